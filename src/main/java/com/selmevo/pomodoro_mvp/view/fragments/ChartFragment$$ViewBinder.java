/*
 * Connects ChartFragment to its layout: bind finds the required bar chart view by id in the source
 * and stores it in the fragment's chart field, and unbind sets that field back to null.
 */
package com.selmevo.pomodoro_mvp.view.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.selmevo.pomodoro_mvp.R;
import com.github.mikephil.charting.charts.BarChart;

/**
 *  Butterknife generated class
 */
public class ChartFragment$$ViewBinder<T extends ChartFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.barChart, "field 'chart'");
    target.chart = finder.castView(view, R.id.barChart, "field 'chart'");
  }

  @Override public void unbind(T target) {
    target.chart = null;
  }
}
