/*
 * Shows a sliding panel that lists the programs of one explore category. show starts a 300 ms
 * horizontal slide only from INVISIBLE. MoreProgramShowListener then makes the panel visible and
 * calls setData at the end. hide slides the panel out only from VISIBLE, through
 * MoreProgramHideListener. Because show checks for INVISIBLE, a panel that is GONE is never
 * brought in by it.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.adapter.ProgramAdapter;
import com.evvavo.asana.yogaposes.meditation.animation.SlideAnimations;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager;
import com.evvavo.asana.yogaposes.meditation.pojo.explore.CategoryExplore;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;
import com.evvavo.asana.yogaposes.meditation.util.AnimUtils;
import com.evvavo.asana.yogaposes.meditation.util.ExerciseHelper;

import java.util.ArrayList;

public class MoreProgramView extends LinearLayout {
    RecyclerView recyclerView;
    RelativeLayout container;
    Toolbar toolbar;
    private View rootView;
    private Context context;
    private NestedScrollView scrollView;

    /**
     * setData is package-private so the show listener can call it. The banner is requested even
     * for a null or empty category. The title and adapter change only when the category has at
     * least one program id, so an empty category leaves the previous list on screen.
     */
    final void setData(final CategoryExplore explore) {
        AdManager.getInstance().showBanner(this.context, this.container);
        if (explore != null && explore.getPrograms() != null && explore.getPrograms().size() > 0) {
            toolbar.setTitle(explore.getName());
            // ExerciseHelper resolves the ids to entities. The adapter is given the size of that
            // resolved list as its count.
            final ArrayList<ProgramEntity> programs = ExerciseHelper.getProgramsByIds(this.context, explore.getPrograms());
            recyclerView.setAdapter(new ProgramAdapter(context, programs, programs.size(), true));
        }

    }


    public boolean isShowing() {
        return this.getVisibility() == View.VISIBLE;
    }

    private void init(final Context context, AttributeSet attrs) {
        // Inflating with this as root puts the layout's children straight into this LinearLayout.
        this.rootView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_more_program, this);

        this.toolbar = this.rootView.findViewById(R.id.morePrgToolbar);
        this.recyclerView = this.rootView.findViewById(R.id.more_program_recycler);
        this.scrollView = this.rootView.findViewById(R.id.more_program_scrollView);
        this.container = this.rootView.findViewById(R.id.container);

        // The NestedScrollView does the scrolling. The list has nested scrolling turned off and
        // cannot take focus, so it sits inside the scroll view as fixed content.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.setFocusable(false);
        // The decorator is built only for its side effect of adding bounce over-scroll to the
        // scroll view, and the instance is not kept.
        new me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator(new com.evvavo.asana.yogaposes.meditation.view.custom.NestedScrollViewOverScrollAdapter(scrollView));

        this.toolbar.setNavigationOnClickListener(new MoreProgramBackListener(this));
        // Root touches go to MoreProgramTouchListener, which consumes all of them.
        this.rootView.setOnTouchListener(new MoreProgramTouchListener(this));
    }

    public MoreProgramView(Context context) {
        super(context);
        this.context = context;
        this.init(context, null);
    }

    public MoreProgramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init(context, attrs);
    }

    /**
     * From VISIBLE or GONE this call does nothing, and the explore data it was given is not used.
     */
    public void show(final CategoryExplore explore) {
        if (this.getVisibility() == View.INVISIBLE) {
            SlideAnimations.slideInHorizontal(this, AnimUtils.getSlideDistance(this.context), 300L, new MoreProgramShowListener(this, explore));
        }

    }

    /**
     * Only a visible panel slides out. Any other state makes this a no-op.
     */
    public void hide() {
        if (this.getVisibility() == View.VISIBLE) {
            SlideAnimations.slideOutHorizontal(this, AnimUtils.getSlideDistance(this.context), 300L, new MoreProgramHideListener(this));
        }

    }
}
