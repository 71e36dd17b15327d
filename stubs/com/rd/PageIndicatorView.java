// Working replacement for PageIndicatorView (com.rd; the library is not served here): one dot per
// page of the ViewPager it is attached to, the current page's dot highlighted, following the
// pager's scrolling and its adapter's page count.
package com.rd;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {
    private static final int UNSELECTED_COLOR = Color.rgb(189, 189, 189);
    private static final int SELECTED_COLOR = Color.rgb(66, 66, 66);
    private static final float SCALE = 1.4f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argb = new ArgbEvaluator();
    private final float radius;
    private final float spacing;
    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private int count;
    private int selected;
    private float offset;
    private AnimationType animationType = AnimationType.NONE;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (viewPager != null && viewPager.getAdapter() != null) {
                setCount(viewPager.getAdapter().getCount());
            }
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        // The XML attributes are not read, so the library's piv_ attributes, such as colours,
        // radius and viewPager id, have no effect here.
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 8 * density;
    }

    /** Follows pager: one dot per page of its adapter, the current page selected. */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(adapterObserver);
        }
        viewPager = pager;
        observedAdapter = pager.getAdapter();
        pager.addOnPageChangeListener(this);
        if (observedAdapter != null) {
            observedAdapter.registerDataSetObserver(adapterObserver);
            count = observedAdapter.getCount();
        }
        selected = pager.getCurrentItem();
        offset = 0f;
        requestLayout();
        invalidate();
    }

    public void setCount(int count) {
        if (this.count != count) {
            this.count = count;
            requestLayout();
        }
        invalidate();
    }

    public void setAnimationType(AnimationType type) {
        animationType = type;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float big = radius * (animationType == AnimationType.SCALE ? SCALE : 1f);
        int width = (int) (count * 2 * big + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * big) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) return;
        float big = radius * (animationType == AnimationType.SCALE ? SCALE : 1f);
        float step = 2 * big + spacing;
        float start = (getWidth() - count * step + spacing) / 2f + big;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // How much of the selection this dot holds: all of it for the selected page, shared
            // with the next dot while the pager scrolls (unless the type is NONE).
            float share = i == selected ? 1f - offset : i == selected + 1 ? offset : 0f;
            if (animationType == AnimationType.NONE) share = i == selected + Math.round(offset) ? 1f : 0f;
            paint.setColor((Integer) argb.evaluate(share, UNSELECTED_COLOR, SELECTED_COLOR));
            float r = animationType == AnimationType.SCALE ? radius * (1f + (SCALE - 1f) * share) : radius;
            canvas.drawCircle(start + i * step, cy, r, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        selected = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (offset == 0f) {
            selected = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
            selected = viewPager.getCurrentItem();
            offset = 0f;
            invalidate();
        }
    }
}
