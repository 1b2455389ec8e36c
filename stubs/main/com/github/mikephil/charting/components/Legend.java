// Stand-in for the chart library (com.github.mikephil.charting), which no registry here serves.
// The stand-in chart draws no legend; the switch is kept.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
