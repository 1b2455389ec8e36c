// Stand-in for the chart library (com.github.mikephil.charting), which no registry here serves:
// the bars with their colours and the formatter of their values.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class BarDataSet {

    private final List<BarEntry> mEntries;
    private int[] mColors = {Color.GRAY};
    private ValueFormatter mValueFormatter;

    /**
     * The label names the set in a legend, which this stand-in does not draw.
     */
    public BarDataSet(List<BarEntry> entries, String label) {
        mEntries = entries;
    }

    public List<BarEntry> getEntries() {
        return mEntries;
    }

    public void setColors(int[] colors) {
        mColors = colors;
    }

    /**
     * Colours repeat when there are fewer colours than bars.
     */
    public int getColor(int index) {
        return mColors[index % mColors.length];
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public String getFormattedValue(float value) {
        return mValueFormatter == null ? String.valueOf(value) : mValueFormatter.getFormattedValue(value);
    }
}
