// Stand-in for the chart library (com.github.mikephil.charting), which no registry here serves:
// one bar's value at its position on the X axis.
package com.github.mikephil.charting.data;

public class BarEntry {

    private final float mVal;
    private final int mXIndex;

    public BarEntry(float val, int xIndex) {
        mVal = val;
        mXIndex = xIndex;
    }

    public float getVal() {
        return mVal;
    }

    public int getXIndex() {
        return mXIndex;
    }
}
