/*
 * Shows a bar chart of completed task counts for the last seven days. onCreateView inflates the
 * layout and binds the chart field. It then calls getDatesForLastWeek to fill the shared labels,
 * entries, barColors and maxValue fields, and only after that calls setupChart, which reads those
 * fields to build and style the chart, so that order must hold. Each day gets one bar whose color
 * depends on its count, and how many bars show at once depends on screen orientation.
 */
package com.selmevo.pomodoro_mvp.view.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selmevo.pomodoro_mvp.R;
import com.selmevo.pomodoro_mvp.utils.AxesValueFormatter;
import com.selmevo.pomodoro_mvp.utils.Helper;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ChartFragment extends Fragment {
    /**
     * Filled by the generated binder during ButterKnife.bind; null before binding and after
     * unbind.
     */
    @Bind(R.id.barChart) BarChart chart;
    private ArrayList<BarEntry> entries;
    private ArrayList<String> labels;
    /**
     * One color per day, indexed the same way as entries and sized for the seven passes of the
     * loop.
     */
    private int[] barColors = new int[7];
    /**
     * Largest daily count seen, starting at 1 so the y axis always gets at least one label.
     */
    private int maxValue = 1;

    public static ChartFragment newInstance() {
        return new ChartFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_chart, container, false);
        // Must run before setupChart, which dereferences chart.
        ButterKnife.bind(this, v);
        getDatesForLastWeek();
        setupChart();
        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

    private void setupChart() {
        BarDataSet dataset = new BarDataSet(entries, "# of Calls");
        dataset.setColors(barColors);
        dataset.setValueFormatter(new AxesValueFormatter());
        BarData data = new BarData(labels, dataset);
        chart.setData(data);
        chart.setDescription("");
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setScaleEnabled(false);
        // Moves the view toward the end of the x range, where the most recent days sit.
        chart.moveViewToX(7);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setDrawLabels(false);
        YAxis yAxis = chart.getAxisLeft();
        // One y label per count up to the week's peak; a peak of 5 completed tasks gives 5 labels.
        yAxis.setLabelCount(maxValue, false);
        yAxis.setValueFormatter(new AxesValueFormatter());
        // Portrait shows at most four days at a time, landscape the whole week.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            chart.setVisibleXRangeMaximum(4);
        } else {
            chart.setVisibleXRangeMaximum(7);
        }
    }

    /**
     * Get the last week dates from today backwards
     * and count completed tasks for each date
     */
    private void getDatesForLastWeek() {
        labels = new ArrayList<>();
        entries = new ArrayList<>();
        SimpleDateFormat sdfDate = new SimpleDateFormat("dd.MM.yyyy");
        // i runs from 0 to 6, so the offset i - 6 goes from six days ago to today, and bars run
        // oldest to newest.
        for (int i = 0; i < 7; i++) {
            // A fresh Calendar on each pass keeps every offset relative to now instead of
            // accumulating.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, i - 6);
            String strDate = sdfDate.format(calendar.getTime());
            // The formatted date string is the lookup key for counting that day's completed tasks.
            int taskCount = Helper.getCountOfCompletedTasksByDate(getActivity(), strDate);
            labels.add(strDate);
            entries.add(new BarEntry(taskCount, i));
            setBarColors(i, taskCount);
            if (taskCount > maxValue) {
                maxValue = taskCount;
            }
        }
    }

    private void setBarColors(int index, int value) {
        // Three bands: at most 3, 4 to 7, and above 7; a count of 5 gets the middle color.
        if (value <= 3) {
            barColors[index] = Color.parseColor("#8BC34A");
        } else if (value > 3 && value <= 7) {
            barColors[index] = Color.parseColor("#FFC107");
        } else if (value > 7) {
            barColors[index] = Color.parseColor("#F44336");
        }
    }
}
