// Stand-in for the chart library (com.github.mikephil.charting), which no registry here serves:
// a plain bar chart that keeps what it is given and draws one bar per entry in its colour, the
// values and the Y axis labels through their formatters, and the labels under the bars, in the
// visible range and at the position set. No touch, zoom, highlight or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend mLegend = new Legend();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private BarData mData;
    private String mDescription = "";
    private boolean mHighlightPerDragEnabled = true;
    private boolean mHighlightPerTapEnabled = true;
    private boolean mScaleEnabled = true;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mViewX = 0;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    /**
     * In this stub the flag is only stored and never read, whereas in the library it turns pinch
     * and double-tap zoom on or off.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /**
     * Puts the left edge of the view at bar x, as far as the visible range lets it go.
     */
    public void moveViewToX(float x) {
        mViewX = x;
        invalidate();
    }

    /**
     * Here the order does not matter because the range is read at query and draw time, unlike the
     * library, where this takes effect only after data is set.
     */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * This stub works out the index from the stored range and position alone, with no layout,
     * unlike the library, which reads it from the chart's viewport.
     */
    public int getLowestVisibleXIndex() {
        int count = mData.getDataSet().getEntries().size();
        int visible = (int) Math.min(count, mVisibleXRangeMaximum);
        return Math.max(0, Math.min((int) mViewX, count - visible));
    }

    public int getHighestVisibleXIndex() {
        int count = mData.getDataSet().getEntries().size();
        return Math.min(count, getLowestVisibleXIndex() + (int) mVisibleXRangeMaximum) - 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        float text = mPaint.getTextSize();
        float left = mAxisLeft.isDrawLabelsEnabled() ? 3 * text : text;
        float right = getWidth() - (mAxisRight.isDrawLabelsEnabled() ? 3 * text : text);
        float top = 2 * text;
        float bottom = getHeight() - 2 * text;
        int labelCount = Math.max(1, mAxisLeft.getLabelCount());
        float yMax = Math.max(mData.getYMax(), labelCount);

        mPaint.setColor(Color.DKGRAY);
        canvas.drawText(mDescription, right - mPaint.measureText(mDescription), getHeight(), mPaint);
        // Y labels from the top value down, evenly spaced, through each axis' formatter.
        for (int i = 1; i <= labelCount; i++) {
            float value = yMax * i / labelCount;
            float y = bottom - (bottom - top) * value / yMax;
            if (mAxisLeft.isDrawLabelsEnabled()) {
                canvas.drawText(mAxisLeft.getFormattedLabel(value), 0, y, mPaint);
            }
            if (mAxisRight.isDrawLabelsEnabled()) {
                canvas.drawText(mAxisRight.getFormattedLabel(value), right + text / 2, y, mPaint);
            }
        }
        canvas.drawLine(left, bottom, right, bottom, mPaint);

        BarDataSet dataSet = mData.getDataSet();
        List<BarEntry> entries = dataSet.getEntries();
        int first = getLowestVisibleXIndex();
        int last = getHighestVisibleXIndex();
        float slot = (right - left) / (last - first + 1);
        for (int i = first; i <= last; i++) {
            BarEntry entry = entries.get(i);
            float x = left + slot * (entry.getXIndex() - first);
            float barTop = bottom - (bottom - top) * entry.getVal() / yMax;
            mPaint.setColor(dataSet.getColor(i));
            canvas.drawRect(x + slot * 0.1f, barTop, x + slot * 0.9f, bottom, mPaint);
            mPaint.setColor(Color.DKGRAY);
            drawCentered(canvas, dataSet.getFormattedValue(entry.getVal()), x + slot / 2, barTop - text / 2);
            drawCentered(canvas, mData.getXLabels().get(entry.getXIndex()), x + slot / 2, bottom + text * 1.5f);
        }
    }

    private void drawCentered(Canvas canvas, String text, float x, float y) {
        canvas.drawText(text, x - mPaint.measureText(text) / 2, y, mPaint);
    }
}
