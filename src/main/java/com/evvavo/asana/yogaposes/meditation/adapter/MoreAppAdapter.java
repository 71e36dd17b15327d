/*
 * Shows other apps as rows that hold only an icon loaded with Glide. A click goes through
 * MoreAppClickListener, which opens that app's package and logs the click.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.entity.MoreAppEntity;

import java.util.ArrayList;

public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.MoreAppViewHolder> {
    /**
     * Package-private so MoreAppClickListener can read the context and the list.
     */
    Context context;
    ArrayList<MoreAppEntity> moreApps;

    public MoreAppAdapter(Context context, ArrayList<MoreAppEntity> moreApps) {
        this.context = context;
        this.moreApps = moreApps;
    }

    @Override
    public int getItemCount() {
        return moreApps.size();
    }

    @Override
    public void onBindViewHolder(MoreAppViewHolder moreAppViewHolder, int i) {
        // The icon is loaded from the entity's image URL, with a local drawable passed through
        // placeholder().
        Glide.with(context).load(moreApps.get(i).getImageUrl()).placeholder(R.drawable.placeholder).into(moreAppViewHolder.appIcon);
    }

    @Override
    public MoreAppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MoreAppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_more_app, viewGroup, false));
    }

    class MoreAppViewHolder extends RecyclerView.ViewHolder {
        private ImageView appIcon;

        public MoreAppViewHolder(View view) {
            super(view);
            appIcon = view.findViewById(R.id.app_icon);
            // The listener is created once per holder and reads the layout position when clicked.
            view.setOnClickListener(new MoreAppClickListener(this, MoreAppAdapter.this));
        }
    }
}
