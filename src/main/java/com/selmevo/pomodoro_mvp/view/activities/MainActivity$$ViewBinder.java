/*
 * Finds the five views behind MainActivity's Bind fields in the given source and assigns each one
 * cast to its field's type; unbind nulls the same fields.
 */
package com.selmevo.pomodoro_mvp.view.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmevo.pomodoro_mvp.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing ID fails the binding; the string argument names the
   * field for that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnEatTomato, "field 'btnEatTomato'");
    target.btnEatTomato = finder.castView(view, R.id.btnEatTomato, "field 'btnEatTomato'");
    view = finder.findRequiredView(source, R.id.btnStatistic, "field 'btnStatistic'");
    target.btnStatistic = finder.castView(view, R.id.btnStatistic, "field 'btnStatistic'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.etTask, "field 'etTask'");
    target.etTask = finder.castView(view, R.id.etTask, "field 'etTask'");
    view = finder.findRequiredView(source, R.id.ivTomato, "field 'ivTomato'");
    target.ivTomato = finder.castView(view, R.id.ivTomato, "field 'ivTomato'");
  }

  /**
   * Clears the references so the target holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.btnEatTomato = null;
    target.btnStatistic = null;
    target.tvTime = null;
    target.etTask = null;
    target.ivTomato = null;
  }
}
