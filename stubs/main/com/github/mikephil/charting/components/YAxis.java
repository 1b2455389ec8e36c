// Stand-in for the chart library (com.github.mikephil.charting), which no registry here serves:
// whether a Y axis draws its labels, how many, and their formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class YAxis {

    private boolean mDrawLabels = true;
    private int mLabelCount = 6;
    private ValueFormatter mValueFormatter;

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    /**
     * The labels split the axis evenly from its top value down; force is not needed by the plain
     * spacing of this stand-in.
     */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public String getFormattedLabel(float value) {
        return mValueFormatter == null ? String.valueOf(value) : mValueFormatter.getFormattedValue(value);
    }
}
