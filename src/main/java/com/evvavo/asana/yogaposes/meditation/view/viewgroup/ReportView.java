/*
 * Shows a report panel: a calorie bar chart with daily, monthly and yearly tabs, a list of the
 * user's programs, a workout track list and a native banner ad. initViews inflates the layout and
 * applies the chart, axis and tab settings once. loadData then requests the ad, fills both lists
 * and calls refreshChart, which picks a loader by selectedTab. Each loader re-reads the stored
 * daily reports from AppPrefs, sums calories into bars and swaps the chart's data. animateIn acts
 * only from INVISIBLE and animateOut only from VISIBLE.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.adapter.ReportProgramAdapter;
import com.evvavo.asana.yogaposes.meditation.adapter.WorkoutTrackAdapter;
import com.evvavo.asana.yogaposes.meditation.animation.SlideAnimations;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager;
import com.evvavo.asana.yogaposes.meditation.entity.DailyReportEntity;
import com.evvavo.asana.yogaposes.meditation.util.AnimUtils;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.view.nativead.FacebookNativeBannerAdsType1;

import java.util.ArrayList;
import java.util.Calendar;

public class ReportView extends LinearLayout implements View.OnClickListener {
    private final static String TAG = ReportView.class.getName();
    Context context;
    private View rootView;

    RecyclerView workoutTrackList;

    LinearLayout programContainer;
    RecyclerView programList;
    private TextView tabDaily, tabMonthly, tabYearly;

    BarChart chart;

    private NestedScrollView scrollView;
    private Toolbar toolbar;

    private Typeface typeface;
    /**
     * Chart mode index: 0 is daily, 1 monthly, 2 yearly. It starts at 0 to match tabDaily being
     * selected in initViews, and it keeps its value across loadData calls, so a reload redraws the
     * last chosen mode.
     */
    private int selectedTab = 0;

    NativeAdLayout adLayout;

    public ReportView(Context context) {
        super(context);
        this.context = context;
        initViews(context, null);
    }

    /**
     * Builds one bar per calendar year, from the first report's year to the last report's year
     * inclusive, each holding that year's summed calories. The range is read from the first and
     * last list entries, so the list must be in chronological order; an empty list throws
     * IndexOutOfBoundsException at get(0).
     */
    private void loadYearlyChart() {
        ArrayList<DailyReportEntity> reports = AppPrefs.getDailyReport(context);

        int startYear = reports.get(0).getYear();
        int endYear = reports.get(reports.size() - 1).getYear();

        int[] xAxisValues;
        float[] yAxisValues;
        // With equal years both branches give length 1, because endYear - startYear + 1 is then 1.
        if (startYear == endYear) {
            xAxisValues = new int[1];
            yAxisValues = new float[1];
        } else {
            xAxisValues = new int[endYear - startYear + 1];
            yAxisValues = new float[endYear - startYear + 1];
        }

        // For years Y to Y+2 the slots become [Y, Y+1, Y+2]; a year with no reports keeps a sum of
        // 0.
        for (int i = startYear; i <= endYear; i++) {
            xAxisValues[i - startYear] = i;
        }

        for (int i = 0; i < xAxisValues.length; i++) {
            for (DailyReportEntity report : reports) {
                if (report.getYear() == xAxisValues[i]) {
                    yAxisValues[i] += report.getCalories();
                }
            }
        }

        ArrayList<BarEntry> values = new ArrayList<>();

        float max = 0;
        // Walking backwards while inserting at index 0 leaves the entries in ascending x order, 0
        // to n-1, and finds the tallest bar on the same pass.
        for (int i = yAxisValues.length - 1; i >= 0; i--) {
            values.add(0, new BarEntry(i, yAxisValues[i]));
            if (yAxisValues[i] > max) {
                max = yAxisValues[i];
            }
        }

        YAxis leftAxis = chart.getAxisLeft();
        // Ten units of headroom above the tallest bar; with no calories the axis runs from 0 to
        // 10.
        leftAxis.setAxisMaximum(max + 10f);

        XAxis xAxis = chart.getXAxis();
        // Bars sit at x equal to their slot index, so the formatter gets the year array to map
        // each index back to its year.
        xAxis.setValueFormatter(new ArrayIndexFormatter(this, xAxisValues));

        BarDataSet set1;

        set1 = new BarDataSet(values, context.getResources().getString(R.string.calories_burned) + " (Kcal)");
        set1.setColor(context.getResources().getColor(R.color.weekdaysTextColor));

        BarData data = new BarData(set1);
        data.setBarWidth(0.7f);
        data.setValueFormatter(new ReportFloatToIntFormatterAlt(this));
        data.setValueTextSize(11f);
        data.setValueTextColor(context.getResources().getColor(R.color.toolbarColor));
        data.setValueTypeface(typeface);

        data.setHighlightEnabled(false);

        // Resets the zoom and visible window, then empties and clears the previous data, so bars
        // from the last mode don't remain when the new data is attached.
        chart.fitScreen();

        if (chart.getData() != null) {
            ((BarData) chart.getData()).clearValues();
        }
        chart.notifyDataSetChanged();
        chart.clear();

        chart.setData(data);

        // Above five bars the chart shows a draggable five-bar window, set after setData. At five
        // or fewer, all bars are fitted and touch is off.
        if (yAxisValues.length > 5) {
            chart.setVisibleXRangeMaximum(5f);
            chart.setHorizontalScrollBarEnabled(true);
            chart.setTouchEnabled(true);
            chart.setDragEnabled(true);

            // Moves the window to the right end so the latest year is in view.
            chart.moveViewToX(yAxisValues.length);
        } else {
            chart.setFitBars(true);
            chart.setHorizontalScrollBarEnabled(false);
            chart.setTouchEnabled(false);
            chart.setDragEnabled(false);
        }

        chart.invalidate();
    }

    /**
     * Tapping the tab that is already selected returns at once, so the chart is not rebuilt.
     * Otherwise exactly one tab is marked selected before refreshChart runs.
     */
    @Override
    public void onClick(View v) {
        if (v == tabDaily) {
            if (tabDaily.isSelected()) return;
            selectedTab = 0;
            tabDaily.setSelected(true);
            tabMonthly.setSelected(false);
            tabYearly.setSelected(false);

            refreshChart();
        } else if (v == tabMonthly) {
            if (tabMonthly.isSelected()) return;
            selectedTab = 1;
            tabDaily.setSelected(false);
            tabMonthly.setSelected(true);
            tabYearly.setSelected(false);

            refreshChart();
        } else if (v == tabYearly) {
            if (tabYearly.isSelected()) return;
            selectedTab = 2;
            tabDaily.setSelected(false);
            tabMonthly.setSelected(false);
            tabYearly.setSelected(true);

            refreshChart();
        }
    }

    /**
     * Inflates the panel layout into this view and applies the chart settings shared by every
     * mode; the loaders only change the data, the formatters and the axis maximum.
     */
    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.pull_up_view_report, this);
        programList = rootView.findViewById(R.id.program_list);
        tabDaily = rootView.findViewById(R.id.tabDaily);
        tabMonthly = rootView.findViewById(R.id.tabMonthly);
        tabYearly = rootView.findViewById(R.id.tabYearly);
        chart = rootView.findViewById(R.id.chart);

        workoutTrackList = rootView.findViewById(R.id.workoutTrackList);

        programContainer = rootView.findViewById(R.id.programContainer);

        scrollView = rootView.findViewById(R.id.scrollView);
        toolbar = rootView.findViewById(R.id.toolbar);

        adLayout = rootView.findViewById(R.id.adLayout);

        // Adds a bounce effect when the scroll view is pulled past either end.
        new me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator(new com.evvavo.asana.yogaposes.meditation.view.custom.NestedScrollViewOverScrollAdapter(scrollView));

        programList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        programList.setHasFixedSize(true);
        // Nested scrolling is off on both lists, so drags scroll the surrounding NestedScrollView
        // as one page.
        programList.setNestedScrollingEnabled(false);
        programList.setFocusable(false);

        workoutTrackList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        workoutTrackList.setHasFixedSize(true);
        workoutTrackList.setNestedScrollingEnabled(false);
        workoutTrackList.setFocusable(false);

        toolbar.setNavigationOnClickListener(new HideOnClickListener(this));

        // Loaded once and reused for axis labels, bar value text and the no-data message; if the
        // asset is missing, createFromAsset throws and construction fails.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/poppins_regular.ttf");

        tabDaily.setSelected(true);
        tabMonthly.setSelected(false);
        tabYearly.setSelected(false);

        chart.setDrawBarShadow(false);
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);

        chart.getLegend().setDrawInside(false);
        chart.getLegend().setEnabled(false);

        chart.setFitBars(true);
        chart.animateXY(1000, 1000, Easing.EaseInOutExpo);

        // The chart shows this text until a loader first calls setData.
        chart.setNoDataText("Loading Data...");
        Paint paint = chart.getPaint(Chart.PAINT_INFO);
        paint.setTextSize(22f);
        paint.setColor(context.getResources().getColor(R.color.weekdaysTextColor));
        paint.setTypeface(typeface);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(typeface);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        xAxis.setCenterAxisLabels(false);
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(typeface);
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setLabelCount(6, false);
        leftAxis.setSpaceTop(20f);
        // The axis always starts at 0; each loader sets its top to the tallest bar plus 10.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter(new ReportValueFormatter(this));

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        tabDaily.setOnClickListener(this);
        tabMonthly.setOnClickListener(this);
        tabYearly.setOnClickListener(this);

        // Touches on the panel's own background stop at ReportTouchConsumer.
        rootView.setOnTouchListener(new ReportTouchConsumer(this));
    }

    private void refreshChart() {
        switch (selectedTab) {
            case 0:
                loadDailyChart();
                break;
            case 1:
                loadMonthlyChart();
                break;
            case 2:
                loadYearlyChart();
                break;
            default:
                loadDailyChart();
        }
    }

    /**
     * Requests a banner ad, rebuilds the chart for the current tab and sets new adapters on both
     * lists. Because each call creates new adapters, stored changes made since the last call are
     * shown.
     */
    final void loadData() {
        new FacebookNativeBannerAdsType1(context, adLayout).loadAd(null);

        refreshChart();

        // The programs section appears only when at least one program is stored; otherwise it is
        // set to GONE so it takes no space.
        if (AppPrefs.getMyProgram(context).size() > 0) {
            programList.setAdapter(new ReportProgramAdapter(context));
            programContainer.setVisibility(VISIBLE);
        } else {
            programContainer.setVisibility(GONE);
        }

        workoutTrackList.setAdapter(new WorkoutTrackAdapter(context));
    }

    /**
     * One bar per stored report, in list order: bar i holds report i's calories and is labelled
     * with a date counted back from today. Empty storage gives no bars and an axis from 0 to 10.
     */
    private void loadDailyChart() {
        ArrayList<DailyReportEntity> reports = AppPrefs.getDailyReport(context);
        ArrayList<BarEntry> values = new ArrayList<>();

        String[] xAxisLabels = new String[reports.size()];
        float max = 0;
        // The label array is as long as the list, so the lower bound works out to 0 and every
        // report is checked for the maximum.
        for (int i = reports.size() - 1; i >= (reports.size() < xAxisLabels.length ? 0 : reports.size() - xAxisLabels.length); i--) {
            if (reports.get(i).getCalories() > max) {
                max = reports.get(i).getCalories();
            }
        }

        // Here id works out to i, so entry i takes report i's calories.
        for (int i = xAxisLabels.length - 1; i >= 0; i--) {
            int id = reports.size() - 1 + i - (xAxisLabels.length - 1);
            if (id < 0) {
                values.add(0, new BarEntry(i, 0));
                continue;
            }
            values.add(0, new BarEntry(i, reports.get(id).getCalories()));
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Labels read day/month: the last bar gets today and each earlier bar one day before.
        // Calendar.MONTH is zero-based, hence the + 1.
        for (int i = xAxisLabels.length - 1; i >= 0; i--) {
            xAxisLabels[i] = calendar.get(Calendar.DAY_OF_MONTH) + "/" + (calendar.get(Calendar.MONTH) + 1);
            calendar.add(Calendar.DATE, -1);
        }

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMaximum(max + 10);

        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new ReportLabelFormatter(this, xAxisLabels));

        BarDataSet set1;

        set1 = new BarDataSet(values, context.getResources().getString(R.string.calories_burned) + " (Kcal)");
        set1.setColor(context.getResources().getColor(R.color.weekdaysTextColor));

        BarData data = new BarData(set1);
        data.setBarWidth(0.7f);
        data.setValueFormatter(new ReportIntValueFormatter(this));
        data.setValueTextSize(11f);
        data.setValueTextColor(context.getResources().getColor(R.color.toolbarColor));
        data.setValueTypeface(typeface);

        data.setHighlightEnabled(false);

        chart.fitScreen();

        if (chart.getData() != null) {
            ((BarData) chart.getData()).clearValues();
        }
        chart.notifyDataSetChanged();
        chart.clear();

        chart.setData(data);

        if (reports.size() > 5) {
            chart.setVisibleXRangeMaximum(5f);
            chart.setHorizontalScrollBarEnabled(true);
            chart.setTouchEnabled(true);
            chart.setDragEnabled(true);

            chart.moveViewToX(reports.size());
        } else {
            chart.setFitBars(true);
            chart.setHorizontalScrollBarEnabled(false);
            chart.setTouchEnabled(false);
            chart.setDragEnabled(false);
        }

        chart.invalidate();
    }

    /**
     * One bar per month, from the first report's month to the last report's month, each summing
     * the calories of reports in that month; months with no reports stay at 0. Like the yearly
     * chart, this needs a non-empty chronological list, and it treats months as 1 to 12.
     */
    private void loadMonthlyChart() {
        ArrayList<DailyReportEntity> reports = AppPrefs.getDailyReport(context);

        int startMonth = reports.get(0).getMonth();
        int startYear = reports.get(0).getYear();
        int endMonth = reports.get(reports.size() - 1).getMonth();
        int endYear = reports.get(reports.size() - 1).getYear();

        String[] xAxisLabels;
        float[] yAxisValues;
        if (startYear == endYear) {
            if (startMonth == endMonth) {
                xAxisLabels = new String[1];
                yAxisValues = new float[1];
            } else {
                xAxisLabels = new String[endMonth - startMonth + 1];
                yAxisValues = new float[endMonth - startMonth + 1];
            }
        } else {
            // Months left in the first year, plus full middle years, plus months of the last year.
            // Start month 11 of year Y and end month 2 of year Y+2 give 2 + 12 + 2 = 16 slots.
            xAxisLabels = new String[(12 - startMonth + 1) + (endYear - startYear - 1) * 12 + endMonth];
            yAxisValues = new float[(12 - startMonth + 1) + (endYear - startYear - 1) * 12 + endMonth];
        }

        int index = 0;
        int currentMonth = startMonth;
        int currentYear = startYear;
        boolean hasNext = true;

        // Steps month by month, wrapping 12 to 1 and bumping the year, and fills each slot's sum
        // and its month/year label.
        while (hasNext) {
            for (DailyReportEntity report : reports) {
                if (report.getMonth() == currentMonth && report.getYear() == currentYear) {
                    yAxisValues[index] += report.getCalories();
                }
            }
            xAxisLabels[index] = currentMonth + "/" + currentYear;

            if (currentMonth == 12) {
                currentMonth = 1;
                currentYear++;
            } else {
                currentMonth++;
            }

            // Stops once the cursor passes endMonth of endYear, so with chronological input the
            // loop fills exactly as many slots as were allocated.
            hasNext = false;
            if (currentYear <= endYear) {
                hasNext = true;
                if (currentYear == endYear && currentMonth > endMonth) {
                    hasNext = false;
                }
            }

            index++;
        }

        ArrayList<BarEntry> values = new ArrayList<>();

        float max = 0;
        for (int i = xAxisLabels.length - 1; i >= 0; i--) {
            values.add(0, new BarEntry(i, yAxisValues[i]));
            if (yAxisValues[i] > max) {
                max = yAxisValues[i];
            }
        }

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMaximum(max + 10);

        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new ReportMonthLabelFormatter(this, xAxisLabels));

        BarDataSet set1;

        set1 = new BarDataSet(values, context.getResources().getString(R.string.calories_burned) + " (Kcal)");
        set1.setColor(context.getResources().getColor(R.color.weekdaysTextColor));

        BarData data = new BarData(set1);
        data.setBarWidth(0.7f);
        data.setValueFormatter(new ReportFloatToIntFormatter(this));
        data.setValueTextSize(11f);
        data.setValueTextColor(context.getResources().getColor(R.color.toolbarColor));
        data.setValueTypeface(typeface);

        data.setHighlightEnabled(false);

        chart.fitScreen();

        if (chart.getData() != null) {
            ((BarData) chart.getData()).clearValues();
        }
        chart.notifyDataSetChanged();
        chart.clear();

        chart.setData(data);

        if (yAxisValues.length > 5) {
            chart.setVisibleXRangeMaximum(5f);
            chart.setHorizontalScrollBarEnabled(true);
            chart.setTouchEnabled(true);
            chart.setDragEnabled(true);

            chart.moveViewToX(yAxisValues.length);
        } else {
            chart.setFitBars(true);
            chart.setHorizontalScrollBarEnabled(false);
            chart.setTouchEnabled(false);
            chart.setDragEnabled(false);
        }

        chart.invalidate();
    }

    public ReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context, attrs);
    }

    /**
     * INVISIBLE and GONE both count as not visible.
     */
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Slides in only from INVISIBLE; a panel that is GONE or already visible is left as it is.
     */
    public void animateIn() {
        if (getVisibility() == INVISIBLE) {
            SlideAnimations.slideInHorizontal(this, AnimUtils.getSlideDistance(context), 300L, new ReportShowListener(this));
        }
    }

    /**
     * An interstitial is requested only while the panel is on screen.
     */
    public void animateOut() {
        // Unlike animateIn, no animation starts in this method; ReportHideCallback is handed to
        // AdManager.showInterstitial, and what happens next is left to that callback.
        if (getVisibility() == VISIBLE) {
            AdManager.getInstance().showInterstitial(context, false, new ReportHideCallback(this));
        }
    }
}
