package com.evvavo.asana.yogaposes.meditation.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.api.MoreAppApi;
import com.evvavo.asana.yogaposes.meditation.base.BaseFragment;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager;
import com.evvavo.asana.yogaposes.meditation.entity.MoreAppEntity;

import java.util.ArrayList;

/**
 * More-apps tab: featured apps in a row on top, the other apps in a grid below. The list is
 * fetched once when the page is created; MoreAppsCallback fills the views.
 */
public class MoreAppFragment extends BaseFragment {
    TextView moreTitle;
    RelativeLayout adContainer;
    TextView moreLabel;
    TextView emptyLabel;
    RecyclerView topAppsList;
    RecyclerView bottomAppsList;
    ArrayList<MoreAppEntity> topApps = new ArrayList<>();
    ArrayList<MoreAppEntity> bottomApps = new ArrayList<>();

    public MoreAppFragment() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View root) {
        moreTitle = root.findViewById(R.id.moreTitle);
        adContainer = root.findViewById(R.id.adContainer);
        moreLabel = root.findViewById(R.id.moreLabel);
        emptyLabel = root.findViewById(R.id.emptyLabel);
        topAppsList = root.findViewById(R.id.topAppsList);
        bottomAppsList = root.findViewById(R.id.bottomAppsList);
        topAppsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        bottomAppsList.setLayoutManager(new GridLayoutManager(context, 3));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        MoreAppApi.MoreAppApiProvider.getInstance(context).fetchMoreApps().enqueue(new MoreAppsCallback(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more_app;
    }

    @Override
    public void onClick(View v) {
    }

    void loadAdBanner() {
        AdManager.getInstance().showBanner(context, adContainer);
    }
}
