// Stand-in for com.github.mikephil.charting.charts.LineChart (MPAndroidChart 1.x with its h3c additions; not served): draws the lines, filled bands, grid and labels of a LineData; no touch handling.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import java.util.List;
import java.util.Locale;

public class LineChart extends View {
    /** the paint that fills the inside of the data-point circles */
    public static final int PAINT_CIRCLES_INNER = 10;

    private static final int Y_LABEL_COUNT = 6;

    private final XLabels xLabels = new XLabels();
    private final YLabels yLabels = new YLabels();
    private final SparseArray<Paint> paints = new SparseArray<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private LineData data;
    private String unit = "";
    private String description = "";
    private String noDataText = "";
    private boolean startAtZero = true;
    private boolean drawYValues = true;
    private boolean customMode;
    private int customAxisColor = Color.GRAY;
    private int customMarkColor = Color.LTGRAY;
    private boolean drawVerticalGrid = true;
    private boolean drawLegend = true;
    private boolean drawBorder = true;
    private boolean highlightEnabled = true;
    private boolean touchEnabled = true;
    private boolean fixedYRange;
    private float yMin, yMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(1f);
        textPaint.setTextSize(10 * density);
        Paint inner = new Paint(Paint.ANTI_ALIAS_FLAG);
        inner.setColor(Color.WHITE);
        paints.put(PAINT_CIRCLES_INNER, inner);
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
    }

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public void setDrawYValues(boolean drawYValues) {
        this.drawYValues = drawYValues;
    }

    public YLabels getYLabels() {
        return yLabels;
    }

    public XLabels getXLabels() {
        return xLabels;
    }

    /** The leading x labels (up to the last non-blank one) are spread evenly over the x axis, each with a mark line. */
    public void setCustomMode() {
        this.customMode = true;
    }

    /** Colours of the x axis line and of the mark lines in custom mode. */
    public void setCustomXColor(int axisColor, int markColor) {
        this.customAxisColor = axisColor;
        this.customMarkColor = markColor;
    }

    public void setDrawVerticalGrid(boolean drawVerticalGrid) {
        this.drawVerticalGrid = drawVerticalGrid;
    }

    public void setGridColor(int color) {
        gridPaint.setColor(color);
    }

    public void setDrawLegend(boolean drawLegend) {
        this.drawLegend = drawLegend;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText == null ? "" : noDataText;
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
    }

    public Paint getPaint(int which) {
        return paints.get(which);
    }

    public void setPaint(Paint p, int which) {
        paints.put(which, p);
    }

    /** A y range the chart always covers (widened further if the data go beyond it). */
    public void setYRange(float minY, float maxY, boolean invalidate) {
        fixedYRange = true;
        yMin = minY;
        yMax = maxY;
        if (invalidate) {
            invalidate();
        }
    }

    public void setData(LineData data) {
        this.data = data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSets().isEmpty()) {
            if (!noDataText.isEmpty()) {
                textPaint.setColor(Color.GRAY);
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        // value range
        float lo = Float.MAX_VALUE, hi = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getYVals()) {
                lo = Math.min(lo, e.getVal());
                hi = Math.max(hi, e.getVal());
            }
        }
        if (lo > hi) {
            lo = 0;
            hi = 1;
        }
        if (fixedYRange) {
            lo = Math.min(lo, yMin);
            hi = Math.max(hi, yMax);
        }
        if (startAtZero && lo > 0) {
            lo = 0;
        }
        if (hi - lo < 1e-3f) {
            hi = lo + 1;
        }
        hi += (hi - lo) * 0.05f;
        int xRange = Math.max(1, data.getXVals().size() - 1);

        // content area
        textPaint.setTextAlign(Paint.Align.LEFT);
        float labelWidth = textPaint.measureText(format(hi) + unit) + 6 * density;
        float left = getPaddingLeft() + labelWidth;
        float top = getPaddingTop() + textPaint.getTextSize();
        float right = getWidth() - getPaddingRight() - 8 * density;
        float bottom = getHeight() - getPaddingBottom() - textPaint.getTextSize() * 2;
        if (right <= left || bottom <= top) {
            return;
        }
        Frame f = new Frame(left, top, right, bottom, lo, hi, xRange);

        // horizontal grid and y labels
        textPaint.setColor(yLabels.getTextColor());
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            float v = lo + (hi - lo) * i / (Y_LABEL_COUNT - 1);
            float y = f.y(v);
            canvas.drawLine(left, y, right, y, gridPaint);
            canvas.drawText(format(v) + unit, left - 3 * density, y + textPaint.getTextSize() / 3, textPaint);
        }

        // x labels, with vertical lines
        drawXLabels(canvas, f);
        if (drawBorder) {
            canvas.drawLine(left, top, left, bottom, gridPaint);
            canvas.drawLine(right, top, right, bottom, gridPaint);
            canvas.drawLine(left, top, right, top, gridPaint);
        }

        for (LineDataSet set : data.getDataSets()) {
            drawSet(canvas, f, set);
        }

        if (!description.isEmpty()) {
            textPaint.setColor(Color.GRAY);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, right, getHeight() - getPaddingBottom() - 2 * density, textPaint);
        }
    }

    private void drawXLabels(Canvas canvas, Frame f) {
        List<String> labels = data.getXVals();
        textPaint.setColor(xLabels.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float baseline = f.bottom + textPaint.getTextSize() * 1.4f;
        Paint markPaint = new Paint(gridPaint);
        if (customMode) {
            int last = -1;
            for (int i = 0; i < labels.size(); i++) {
                if (labels.get(i) != null && !labels.get(i).isEmpty()) last = i;
            }
            int count = Math.max(2, last + 1);
            markPaint.setColor(customMarkColor);
            for (int i = 0; i < count && i < labels.size(); i++) {
                float x = f.left + (f.right - f.left) * i / (count - 1);
                if (drawVerticalGrid) canvas.drawLine(x, f.top, x, f.bottom, markPaint);
                String label = labels.get(i);
                if (label != null && !label.isEmpty()) canvas.drawText(label, x, baseline, textPaint);
            }
            Paint axis = new Paint(gridPaint);
            axis.setColor(customAxisColor);
            canvas.drawLine(f.left, f.bottom, f.right, f.bottom, axis);
            return;
        }
        // one label per index where there is room for it
        float widest = 0;
        for (String label : labels) {
            if (label != null) widest = Math.max(widest, textPaint.measureText(label));
        }
        float perIndex = (f.right - f.left) / f.xRange;
        int step = Math.max(1, (int) Math.ceil((widest + 4 * density) / Math.max(perIndex, 1e-3f)));
        for (int i = 0; i < labels.size(); i += step) {
            float x = f.x(i);
            if (drawVerticalGrid) canvas.drawLine(x, f.top, x, f.bottom, markPaint);
            String label = labels.get(i);
            if (label != null && !label.isEmpty()) canvas.drawText(label, x, baseline, textPaint);
        }
        canvas.drawLine(f.left, f.bottom, f.right, f.bottom, gridPaint);
    }

    private void drawSet(Canvas canvas, Frame f, LineDataSet set) {
        List<Entry> entries = set.getYVals();
        if (entries.isEmpty()) {
            return;
        }
        Path line = path(f, entries, set.isDrawCubicEnabled(), set.getCubicIntensity());
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            List<Entry> lower = set.getH3cEntries();
            if (lower != null && !lower.isEmpty()) {
                // back along the lower edge, from its last point to its first
                for (int i = lower.size() - 1; i >= 0; i--) {
                    Entry e = lower.get(i);
                    fill.lineTo(f.x(e.getXIndex()), f.y(e.getVal()));
                }
            } else {
                fill.lineTo(f.x(entries.get(entries.size() - 1).getXIndex()), f.bottom);
                fill.lineTo(f.x(entries.get(0).getXIndex()), f.bottom);
            }
            fill.close();
            fillPaint.setColor(set.getFillColor());
            fillPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, fillPaint);
        }
        if (set.getLineWidth() > 0 && Color.alpha(set.getColor()) > 0) {
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(line, linePaint);
        }
        if (set.isDrawCirclesEnabled()) {
            float radius = set.getCircleSize() * density;
            Paint inner = paints.get(PAINT_CIRCLES_INNER);
            circlePaint.setColor(set.getCircleColor());
            for (Entry e : entries) {
                float x = f.x(e.getXIndex()), y = f.y(e.getVal());
                canvas.drawCircle(x, y, radius, circlePaint);
                if (inner != null) canvas.drawCircle(x, y, radius / 2, inner);
            }
        }
        if (drawYValues) {
            textPaint.setColor(set.getColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : entries) {
                canvas.drawText(format(e.getVal()), f.x(e.getXIndex()), f.y(e.getVal()) - 4 * density, textPaint);
            }
        }
    }

    /** Straight segments, or Bezier curves whose control points lean intensity toward the neighbours. */
    private static Path path(Frame f, List<Entry> entries, boolean cubic, float intensity) {
        Path path = new Path();
        Entry first = entries.get(0);
        path.moveTo(f.x(first.getXIndex()), f.y(first.getVal()));
        for (int i = 1; i < entries.size(); i++) {
            Entry cur = entries.get(i);
            float x = f.x(cur.getXIndex()), y = f.y(cur.getVal());
            if (!cubic) {
                path.lineTo(x, y);
                continue;
            }
            Entry prevPrev = entries.get(Math.max(0, i - 2));
            Entry prev = entries.get(i - 1);
            Entry next = entries.get(Math.min(entries.size() - 1, i + 1));
            float c1x = f.x(prev.getXIndex()) + (f.x(cur.getXIndex()) - f.x(prevPrev.getXIndex())) * intensity;
            float c1y = f.y(prev.getVal()) + (f.y(cur.getVal()) - f.y(prevPrev.getVal())) * intensity;
            float c2x = x - (f.x(next.getXIndex()) - f.x(prev.getXIndex())) * intensity;
            float c2y = y - (f.y(next.getVal()) - f.y(prev.getVal())) * intensity;
            path.cubicTo(c1x, c1y, c2x, c2y, x, y);
        }
        return path;
    }

    private static String format(float v) {
        return Math.abs(v - Math.round(v)) < 0.05f ? String.valueOf(Math.round(v)) : String.format(Locale.US, "%.1f", v);
    }

    /** Maps x indices and values into the content area. */
    private static class Frame {
        final float left, top, right, bottom, lo, hi;
        final int xRange;

        Frame(float left, float top, float right, float bottom, float lo, float hi, int xRange) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.lo = lo;
            this.hi = hi;
            this.xRange = xRange;
        }

        float x(int index) {
            return left + (right - left) * index / xRange;
        }

        float y(float value) {
            return bottom - (bottom - top) * (value - lo) / (hi - lo);
        }
    }
}
