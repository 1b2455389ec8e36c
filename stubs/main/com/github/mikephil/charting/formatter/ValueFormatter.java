// Stand-in for the chart library (com.github.mikephil.charting), which no registry here serves:
// turns a bar value or a Y axis label value into its text.
package com.github.mikephil.charting.formatter;

public interface ValueFormatter {

    String getFormattedValue(float value);
}
