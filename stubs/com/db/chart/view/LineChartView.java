// Stand-in for WilliamChart 2.x (com.db.chart.view.LineChartView), not served by any registry, with the members the
// equalizer calls: axes on/off, label positions, font size, label spacing, the Y range, label colour, its line sets,
// show and notifyDataUpdate. It draws each set as a straight or smoothed line on a Canvas, with the X labels below.
package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.db.chart.model.LineSet;
import com.db.chart.renderer.AxisRenderer;

import java.util.ArrayList;
import java.util.List;

public class LineChartView extends View {

    private final List<LineSet> data = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private boolean hasXAxis = true;
    private boolean hasYAxis = true;
    private AxisRenderer.LabelPosition xLabels = AxisRenderer.LabelPosition.OUTSIDE;
    private AxisRenderer.LabelPosition yLabels = AxisRenderer.LabelPosition.OUTSIDE;
    private float labelsSpacing;
    private boolean hasBorderValues;
    private float minValue;
    private float maxValue;
    private boolean shown;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(0xFF000000);
        labelPaint.setColor(0xFF000000);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public LineChartView setXAxis(boolean bool) {
        hasXAxis = bool;
        return this;
    }

    public LineChartView setYAxis(boolean bool) {
        hasYAxis = bool;
        return this;
    }

    public LineChartView setXLabels(AxisRenderer.LabelPosition position) {
        xLabels = position;
        return this;
    }

    public LineChartView setYLabels(AxisRenderer.LabelPosition position) {
        yLabels = position;
        return this;
    }

    public LineChartView setFontSize(int size) {
        labelPaint.setTextSize(size);
        return this;
    }

    /** Space between the labels and the chart area. */
    public LineChartView setAxisLabelsSpacing(float spacing) {
        labelsSpacing = spacing;
        return this;
    }

    /** The Y range drawn, instead of the data's own minimum and maximum. */
    public LineChartView setAxisBorderValues(int minValue, int maxValue) {
        if (minValue >= maxValue) {
            throw new IllegalArgumentException("Minimum border value must be lower than the maximum");
        }
        hasBorderValues = true;
        this.minValue = minValue;
        this.maxValue = maxValue;
        return this;
    }

    /**
     * In this stub this also colours the axis lines; WilliamChart colours the axes separately
     * through setAxisColor.
     */
    public LineChartView setLabelsColor(int color) {
        labelPaint.setColor(color);
        axisPaint.setColor(color);
        return this;
    }

    public void addData(LineSet set) {
        data.add(set);
    }

    /** Draws the chart from now on. */
    public void show() {
        shown = true;
        invalidate();
    }

    /** The sets' values changed: redraw. */
    public void notifyDataUpdate() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!shown || data.isEmpty()) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        float labelHeight = metrics.descent - metrics.ascent;
        // Labels are drawn only in the OUTSIDE position, so INSIDE acts like NONE in this stub,
        // while WilliamChart draws INSIDE labels within the chart area.
        if (xLabels == AxisRenderer.LabelPosition.OUTSIDE) {
            bottom -= labelHeight + labelsSpacing;
        }
        if (yLabels == AxisRenderer.LabelPosition.OUTSIDE) {
            left += labelPaint.measureText(format(maxValue())) + labelsSpacing;
        }
        if (right <= left || bottom <= top) {
            return;
        }
        float min = minValue();
        float max = maxValue();
        float range = max > min ? max - min : 1f;

        if (hasXAxis) {
            canvas.drawLine(left, bottom, right, bottom, axisPaint);
        }
        if (hasYAxis) {
            canvas.drawLine(left, top, left, bottom, axisPaint);
        }
        // Only the top and bottom of the Y range are labelled here; WilliamChart labels each step
        // of the range between them.
        if (yLabels == AxisRenderer.LabelPosition.OUTSIDE) {
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(format(max), left - labelsSpacing, top - metrics.ascent, labelPaint);
            canvas.drawText(format(min), left - labelsSpacing, bottom, labelPaint);
            labelPaint.setTextAlign(Paint.Align.CENTER);
        }

        for (LineSet set : data) {
            int count = set.size();
            if (count == 0) {
                continue;
            }
            float step = (right - left) / count;
            float[] xs = new float[count];
            float[] ys = new float[count];
            for (int i = 0; i < count; i++) {
                xs[i] = left + step * (i + 0.5f);
                float value = Math.max(min, Math.min(max, set.getValue(i)));
                ys[i] = bottom - (value - min) / range * (bottom - top);
            }
            path.reset();
            path.moveTo(xs[0], ys[0]);
            for (int i = 1; i < count; i++) {
                if (set.isSmooth()) {
                    float midX = (xs[i - 1] + xs[i]) / 2f;
                    path.cubicTo(midX, ys[i - 1], midX, ys[i], xs[i], ys[i]);
                } else {
                    path.lineTo(xs[i], ys[i]);
                }
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getThickness());
            canvas.drawPath(path, linePaint);

            if (xLabels == AxisRenderer.LabelPosition.OUTSIDE) {
                float baseline = bottom + labelsSpacing - metrics.ascent;
                for (int i = 0; i < count; i++) {
                    canvas.drawText(set.getLabel(i), xs[i], baseline, labelPaint);
                }
            }
        }
    }

    private float minValue() {
        if (hasBorderValues) {
            return minValue;
        }
        float min = Float.MAX_VALUE;
        for (LineSet set : data) {
            for (int i = 0; i < set.size(); i++) {
                min = Math.min(min, set.getValue(i));
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    private float maxValue() {
        if (hasBorderValues) {
            return maxValue;
        }
        float max = -Float.MAX_VALUE;
        for (LineSet set : data) {
            for (int i = 0; i < set.size(); i++) {
                max = Math.max(max, set.getValue(i));
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    private static String format(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
