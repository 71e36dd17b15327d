// Working replacement for MPAndroidChart's BarChart (the library is not served here): draws one
// bar per entry of its data on the Canvas, with the axes' labels from their formatters, a value
// label over each bar, a visible x window that can be limited, moved and dragged, and the
// no-data text while it has no data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends Chart {
    private BarData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawBarShadow;
    private boolean drawGridBackground;
    private boolean fitBars;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    /** The x value at the left edge of the window. */
    private float viewLeft = -Float.MAX_VALUE;
    private float xMin, xMax, yMin, yMax;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final float density;
    private float lastX;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Pads the x range by half a bar on each side, so the outer bars are shown whole. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Drops the data; the no-data text shows until setData is called again. */
    public void clear() {
        data = null;
        invalidate();
    }

    /** Recomputes the bounds of the data after it changed. */
    public void notifyDataSetChanged() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        if (data != null) {
            for (BarDataSet set : data.getDataSets()) {
                for (BarEntry e : set.getEntries()) {
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        invalidate();
    }

    /** At most range x units are shown at once; the rest is reached by moving the window. */
    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
        invalidate();
    }

    /** Puts the left edge of the window at x, as far as the data reaches. */
    public void moveViewToX(float x) {
        viewLeft = x;
        invalidate();
    }

    /** Undoes moving: the window starts at the first bar again. */
    public void fitScreen() {
        viewLeft = -Float.MAX_VALUE;
        invalidate();
    }

    private boolean hasBars() {
        return data != null && data.getEntryCount() > 0;
    }

    /** The whole x range {from, to} and the window's width in x units. */
    private float[] xWindow() {
        float pad = fitBars ? data.getBarWidth() / 2f : 0.5f;
        float from = xMin - pad;
        float to = xMax + pad;
        float width = Math.min(to - from, visibleXRangeMaximum);
        viewLeft = Math.max(from, Math.min(viewLeft, to - width));
        return new float[]{from, to, width};
    }

    private float toPixelX(float x, float width) {
        return content.left + (x - viewLeft) / width * content.width();
    }

    private float toPixelY(float y, float[] range) {
        return content.bottom - (y - range[0]) / (range[1] - range[0]) * content.height();
    }

    private void usePaint(float textSizeDp, int color, android.graphics.Typeface typeface) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSizeDp * density);
        paint.setColor(color);
        paint.setTypeface(typeface);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasBars()) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, infoPaint);
            return;
        }
        float gap = 4 * density;
        float[] leftRange = axisLeft.getRange(yMin, yMax);
        float[] rightRange = axisRight.getRange(yMin, yMax);
        BarDataSet first = data.getDataSets().get(0);

        // Room for the x labels, the y labels and the value labels over the bars.
        content.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        usePaint(10f, Color.DKGRAY, xAxis.getTypeface());
        float labelHeight = paint.getFontSpacing();
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) content.bottom -= labelHeight + gap;
            else content.top += labelHeight + gap;
        }
        content.left += axisWidth(axisLeft, leftRange, gap);
        content.right -= axisWidth(axisRight, rightRange, gap);
        usePaint(data.getValueTextSize(), data.getValueTextColor(), data.getValueTypeface());
        content.top += paint.getFontSpacing() + gap;
        if (content.width() <= 0 || content.height() <= 0) return;

        float[] window = xWindow();
        float width = window[2];

        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, leftRange, true, gap);
        drawYAxis(canvas, axisRight, rightRange, false, gap);
        drawXAxis(canvas, first, width, labelHeight, gap);

        // The bars and their values, clipped at the sides of the content area.
        canvas.save();
        canvas.clipRect(content.left, 0, content.right, getHeight());
        float half = data.getBarWidth() / 2f;
        for (BarDataSet set : data.getDataSets()) {
            int shown = (int) Math.ceil(set.getEntries().size() * phaseX);
            for (int i = 0; i < shown; i++) {
                BarEntry e = set.getEntries().get(i);
                if (e.getX() + half < viewLeft || e.getX() - half > viewLeft + width) continue;
                float left = toPixelX(e.getX() - half, width);
                float right = toPixelX(e.getX() + half, width);
                if (drawBarShadow) {
                    paint.setColor(Color.argb(40, 0, 0, 0));
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                float base = toPixelY(Math.max(leftRange[0], 0f), leftRange);
                float top = base + (toPixelY(e.getY(), leftRange) - base) * phaseY;
                paint.setColor(set.getColor());
                canvas.drawRect(left, Math.min(base, top), right, Math.max(base, top), paint);
                usePaint(data.getValueTextSize(), data.getValueTextColor(), data.getValueTypeface());
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(data.getValueLabel(e.getY()), (left + right) / 2f, Math.min(base, top) - gap, paint);
                paint.setTextAlign(Paint.Align.LEFT);
            }
        }
        canvas.restore();
    }

    /** The width taken by the labels of a y axis, 0 when it is off. */
    private float axisWidth(YAxis axis, float[] range, float gap) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0f;
        usePaint(10f, Color.DKGRAY, axis.getTypeface());
        float widest = 0f;
        for (float v : axis.getLabelValues(range[0], range[1])) {
            widest = Math.max(widest, paint.measureText(axis.getLabel(v)));
        }
        return widest + gap;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, boolean left, float gap) {
        if (!axis.isEnabled()) return;
        usePaint(10f, Color.DKGRAY, axis.getTypeface());
        paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float edge = left ? content.left : content.right;
        for (float v : axis.getLabelValues(range[0], range[1])) {
            float y = toPixelY(v, range);
            if (axis.isDrawLabelsEnabled()) {
                canvas.drawText(axis.getLabel(v), left ? edge - gap : edge + gap, y + paint.getTextSize() / 3f, paint);
            }
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, y, content.right, y, paint);
                paint.setColor(Color.DKGRAY);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(edge, content.top, edge, content.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, BarDataSet set, float width, float labelHeight, float gap) {
        if (!xAxis.isEnabled()) return;
        usePaint(10f, Color.DKGRAY, xAxis.getTypeface());
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float edge = bottom ? content.bottom : content.top;
        if (xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, edge, content.right, edge, paint);
        }
        // Labels at every whole x of the window, or at each entry's x.
        int count = xAxis.isGranularityEnabled()
                ? (int) Math.floor(viewLeft + width) - (int) Math.ceil(viewLeft) + 1 : set.getEntries().size();
        float offset = xAxis.isCenterAxisLabelsEnabled() ? 0.5f : 0f;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float x = xAxis.isGranularityEnabled() ? (float) Math.ceil(viewLeft) + i : set.getEntries().get(i).getX();
            float px = toPixelX(x + offset, width);
            if (px < content.left - 1 || px > content.right + 1) continue;
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(px, content.top, px, content.bottom, paint);
                paint.setColor(Color.DKGRAY);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                canvas.drawText(xAxis.getLabel(x), px, bottom ? edge + gap + labelHeight * 0.8f : edge - gap, paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Only single-finger dragging of the window is handled here. The library's chart also zooms by
     * pinch or double tap, flings, and highlights tapped bars, and this chart does none of these.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasBars()) return false;
        float[] window = xWindow();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(dragEnabled && window[2] < window[1] - window[0]);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled && event.getPointerCount() == 1) {
                    viewLeft -= (event.getX() - lastX) / content.width() * window[2];
                    invalidate();
                }
                lastX = event.getX();
                return true;
            default:
                return true;
        }
    }
}
