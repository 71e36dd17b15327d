/*
 * Shows the Focus screen as a vertical list of focus entities taken from ProgramManager's
 * response, and the list's adapter loads its own ad. Tapping an entry opens a ProgramSelectDialog
 * over that entity's programs, and FocusProgramClickListener handles the pick. The fragment is
 * registered with AdManager between onStart and onStop, so it can remove the list's ad when ads
 * become disabled.
 */
package com.evvavo.asana.yogaposes.meditation.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.adapter.FocusAdapter;
import com.evvavo.asana.yogaposes.meditation.base.BaseFragment;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager;
import com.evvavo.asana.yogaposes.meditation.config.ProgramManager;
import com.evvavo.asana.yogaposes.meditation.pojo.focus.FocusEntity;
import com.evvavo.asana.yogaposes.meditation.view.dialog.ProgramSelectDialog;

import java.util.ArrayList;

public class FocusFragment extends BaseFragment implements FocusAdapter.OnFocusItemClickListener, AdManager.AdStateListener {
    private RecyclerView focusList;
    private NestedScrollView scrollView;

    /**
     * Null until loadData finds focus data; onStateChanged checks for that.
     */
    private FocusAdapter focusAdapter;

    public FocusFragment() {
    }

    @Override
    public void onStart() {
        super.onStart();
        AdManager.getInstance().addListener(this);
    }

    @Override
    public void onStop() {
        AdManager.getInstance().removeListener(this);
        super.onStop();
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View root) {
        focusList = root.findViewById(R.id.focusList);
        scrollView = root.findViewById(R.id.scrollView);
        focusList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        focusList.setHasFixedSize(false);
        focusList.setNestedScrollingEnabled(false);
        focusList.setFocusable(false);
        // The decorator attaches a bounce overscroll effect to the scroll view, so the instance
        // does not need to be stored.
        new me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator(new com.evvavo.asana.yogaposes.meditation.view.custom.NestedScrollViewOverScrollAdapter(scrollView));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Both the response and its focus list are checked; if either is missing, no adapter is
        // set and the list stays empty.
        if (ProgramManager.getInstance(context).getResponse() != null && ProgramManager.getInstance(context).getResponse().getFocusResponse() != null){
            focusAdapter = new FocusAdapter(context, (ArrayList<FocusEntity>)ProgramManager.getInstance(context).getResponse().getFocusResponse(), this);
            focusList.setAdapter(focusAdapter);

            // Ad loading is left to the adapter, and onStateChanged undoes it through removeAd.
            focusAdapter.loadAd();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_focus;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(int pos) {
        // The entity is looked up again by position in the current response list, not taken from
        // the adapter.
        FocusEntity entity = ProgramManager.getInstance(context).getResponse().getFocusResponse().get(pos);
        if (entity != null){
            // A dialog opens only when the entity has at least one program; a null or empty list
            // does nothing.
            if (entity.getPrograms() != null && entity.getPrograms().size() > 0) {
                ProgramSelectDialog dialog = new ProgramSelectDialog(context, entity.getPrograms(), new FocusProgramClickListener(this, entity));
                dialog.show();
            }
        }
    }

    @Override
    public void onStateChanged(boolean adDisabled) {
        // Only the switch to disabled acts; enabling ads again does not reload the list's ad.
        if (adDisabled){
            if (focusAdapter != null){
                focusAdapter.removeAd();
            }
        }
    }
}
