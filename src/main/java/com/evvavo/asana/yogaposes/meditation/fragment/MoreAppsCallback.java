/*
 * Retrofit callback for the more-apps list requested by MoreAppFragment. When a response has a
 * body, it splits the enabled apps, minus this app's own package, into the fragment's topApps
 * ("features" type) and bottomApps lists. It then binds each list to a MoreAppAdapter and loads a
 * banner ad. On failure or a null body it shows moreTitle and hides the ad container instead. It
 * writes directly into the fragment's package-visible views and lists.
 */
package com.evvavo.asana.yogaposes.meditation.fragment;

import android.view.View;

import com.evvavo.asana.yogaposes.meditation.adapter.MoreAppAdapter;
import com.evvavo.asana.yogaposes.meditation.entity.MoreAppEntity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MoreAppsCallback implements Callback<ArrayList<MoreAppEntity>> {
    final MoreAppFragment fragment;

    MoreAppsCallback(MoreAppFragment moreAppFragment) {
        this.fragment = moreAppFragment;
    }

    @Override
    public void onFailure(Call<ArrayList<MoreAppEntity>> call, Throwable t) {
        t.printStackTrace();
        fragment.moreTitle.setVisibility(View.VISIBLE);
        fragment.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call<ArrayList<MoreAppEntity>> call, Response<ArrayList<MoreAppEntity>> response) {
        if (response != null && response.body() != null){
            fragment.moreTitle.setVisibility(View.GONE);
            fragment.adContainer.setVisibility(View.VISIBLE);
            // Entries with status false and this app's own package are dropped; every other entry
            // goes into exactly one of the two lists.
            for (MoreAppEntity app : response.body()) {
                if (app.getStatus()){
                    if (app.getPackageName().equals(fragment.context.getPackageName())){
                        continue;
                    }
                    if (app.getType().equals("features")){
                        fragment.topApps.add(app);
                    } else {
                        fragment.bottomApps.add(app);
                    }
                }
            }

            MoreAppAdapter topAppAdapter = new MoreAppAdapter(fragment.context, fragment.topApps);
            fragment.topAppsList.setAdapter(topAppAdapter);

            MoreAppAdapter bottomAppAdapter = new MoreAppAdapter(fragment.context, fragment.bottomApps);
            fragment.bottomAppsList.setAdapter(bottomAppAdapter);

            // Each label shows only when its list has entries; for example, 3 featured apps and 0
            // others leave moreLabel visible and emptyLabel gone.
            fragment.moreLabel.setVisibility(fragment.topApps.size() == 0?View.GONE:View.VISIBLE);
            fragment.emptyLabel.setVisibility(fragment.bottomApps.size() == 0?View.GONE:View.VISIBLE);
            // The banner is loaded only on a successful response, after both lists are bound.
            fragment.loadAdBanner();
        } else {
            fragment.moreTitle.setVisibility(View.VISIBLE);
            fragment.adContainer.setVisibility(View.GONE);
        }
    }
}
