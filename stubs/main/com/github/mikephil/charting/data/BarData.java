// Stand-in for the chart library (com.github.mikephil.charting), which no registry here serves:
// a data set with the labels under its bars.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData {

    private final List<String> mXLabels;
    private final BarDataSet mDataSet;

    public BarData(List<String> xLabels, BarDataSet dataSet) {
        mXLabels = xLabels;
        mDataSet = dataSet;
    }

    public List<String> getXLabels() {
        return mXLabels;
    }

    public BarDataSet getDataSet() {
        return mDataSet;
    }

    public float getYMax() {
        float max = 0;
        for (BarEntry entry : mDataSet.getEntries()) {
            max = Math.max(max, entry.getVal());
        }
        return max;
    }
}
