package com.selmevo.pomodoro_mvp.utils;

import com.github.mikephil.charting.formatter.ValueFormatter;

// Shows task counts on the bars and the Y axis as whole numbers ("3", not "3.0").
public class AxesValueFormatter implements ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return String.valueOf((int) value);
    }
}
