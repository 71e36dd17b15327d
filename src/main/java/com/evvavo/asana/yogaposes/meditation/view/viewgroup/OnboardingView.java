/*
 * Presents a three-page onboarding pager with next, skip and finish controls, and reports
 * completion to an OnboardingListener. init wires the buttons and the page-change callback, but
 * the pages exist only after addPages builds them, so addPages must run before the controls can
 * move anywhere. Page index 2 is the last page: selecting it swaps the indicator, skip and next
 * for the finish button, and only a finish tap reaches the listener.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.adapter.OnboardingPagerAdapter;

public class OnboardingView extends RelativeLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Stays null until setOnboardingListener is called, and finish taps are ignored while it is
     * null.
     */
    private OnboardingView.OnboardingListener listener;
    private ViewPager viewPager;
    private PageIndicatorView indicator;
    private View rootView;
    private TextView skipView;
    private TextView nextView;
    private Button finishButton;
    /**
     * Kept because addPages inflates pages and loads images after construction.
     */
    private Context context;


    private void init(final Context context, AttributeSet attrs) {
        this.rootView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_onboarding, this);
        this.viewPager = this.rootView.findViewById(R.id.view_pager);
        this.skipView = this.rootView.findViewById(R.id.skipButton);
        this.indicator = this.rootView.findViewById(R.id.pageIndicatorView);
        this.finishButton = this.rootView.findViewById(R.id.finishButton);
        this.nextView = this.rootView.findViewById(R.id.nextButton);
        // Finish starts hidden. onPageSelected shows it only on page 2.
        this.finishButton.setVisibility(View.GONE);
        this.viewPager.addOnPageChangeListener(this);
        this.nextView.setOnClickListener(this);
        this.skipView.setOnClickListener(this);
        this.finishButton.setOnClickListener(this);
        this.rootView.setOnTouchListener(new OnboardingTouchConsumer(this));
    }

    /**
     * Builds the pages in the order 0, 1, 2. The fixed indices in onClick and onPageSelected rely
     * on this order.
     */
    public void addPages() {
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(this.context);
        // Pages are inflated without a parent and handed to the adapter.
        ViewGroup page = (ViewGroup)inflater.inflate(R.layout.adapter_page_image, null);
        // The first page's image goes through OnboardingImageTarget, which receives this view and
        // the page, instead of being loaded straight into an ImageView like the other two pages.
        com.bumptech.glide.Glide.with(this.context).load(Integer.valueOf(R.drawable.gif_page_1)).into(new OnboardingImageTarget(this, page));
        adapter.addPage(page);
        page = (ViewGroup)inflater.inflate(R.layout.adapter_page_focus, null);
        com.bumptech.glide.Glide.with(this.context).load(Integer.valueOf(R.drawable.img_onboarding_page_2)).into((ImageView)page.findViewById(R.id.img_page_focus));
        adapter.addPage(page);
        page = (ViewGroup)inflater.inflate(R.layout.adapter_page_health, null);
        com.bumptech.glide.Glide.with(this.context).load(Integer.valueOf(R.drawable.img_onboarding_page_3)).into((ImageView)page.findViewById(R.id.img_page_health));
        adapter.addPage(page);
        // A limit of 3 covers all three pages, so none of the loaded pages is destroyed while
        // paging.
        this.viewPager.setOffscreenPageLimit(3);
        this.viewPager.setAdapter(adapter);
        // The indicator is bound after the adapter has been set on the pager.
        this.indicator.setViewPager(this.viewPager);
    }

    /**
     * Next moves from page 0 to 1 and from 1 to 2, and does nothing on page 2. Skip jumps to page
     * 2 from any page. For example, on page 0 next shows page 1, while skip shows page 2, where
     * onPageSelected reveals finish.
     */
    public void onClick(View view) {
        if (view == this.nextView) {
            if (this.viewPager.getCurrentItem() == 0) {
                this.viewPager.setCurrentItem(1);
            } else if (this.viewPager.getCurrentItem() == 1) {
                this.viewPager.setCurrentItem(2);
            }
        } else if (view == this.skipView) {
            this.viewPager.setCurrentItem(2);
        } else if (view == this.finishButton && this.listener != null) {
            this.listener.onFinish();
        }

    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        // 2 is the index of the last of the three pages that addPages adds.
        if (position == 2) {
            this.finishButton.setVisibility(View.VISIBLE);
            this.indicator.setVisibility(View.GONE);
            this.skipView.setVisibility(View.GONE);
            this.nextView.setVisibility(View.GONE);
        } else {
            this.indicator.setVisibility(View.VISIBLE);
            this.finishButton.setVisibility(View.GONE);
            this.skipView.setVisibility(View.VISIBLE);
            this.nextView.setVisibility(View.VISIBLE);
        }

    }

    public void onPageScrollStateChanged(int state) {
    }

    public void setOnboardingListener(OnboardingView.OnboardingListener listener) {
        this.listener = listener;
    }

    public OnboardingView(final Context context) {
        super(context);
        this.context = context;
        this.init(context, null);
    }

    public OnboardingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init(context, attrs);
    }

    public boolean isShowing() {
        return this.getVisibility() == View.VISIBLE;
    }

    public interface OnboardingListener {
        void onFinish();
    }
}
