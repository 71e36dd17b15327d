/*
 * Banner card for one featured explore item. It loads the item's intro image into the cover, and
 * when the cover is tapped it posts an EventBus event and logs an analytics event chosen by the
 * item's type. A "program" item requests that program's detail by id along with an
 * open_detail_program log, a "premium" item requests the purchase screen along with an
 * open_premium log, and any other type does nothing. The root swallows touches through
 * HotExploreTouchListener.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.explore.HotExplore;
import com.evvavo.asana.yogaposes.meditation.util.AnalyticsLogger;

import org.greenrobot.eventbus.EventBus;

public class HotExploreView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private View rootView;
    private ImageView coverImage;
    /**
     * May be null, in which case no image loads and taps do nothing.
     */
    private HotExplore explore = null;

    public HotExploreView(Context context, HotExplore explore) {
        super(context);

        // Assigned before initView because initView loads the cover image from it straight away.
        this.explore = explore;

        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = layoutInflater.inflate(R.layout.item_hot_explore, this);

        coverImage = rootView.findViewById(R.id.cover_image);
        coverImage.setOnClickListener(this);

        rootView.setOnTouchListener(new HotExploreTouchListener(this));

        loadCoverImage();
    }

    private void loadCoverImage() {
        if (explore != null) {
            Glide.with(context).load(explore.getImageIntro()).into(coverImage);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == coverImage) {
            if (explore != null) {
                // getType must not be null, since equals is called on it; the program id is logged
                // as a string.
                if (explore.getType().equals("program")) {
                    EventBus.getDefault().post(new EventBusEntity("on_open_detail_program", explore.getProgramId()));

                    Bundle params = new Bundle();
                    params.putString("program_id", String.valueOf(explore.getProgramId()));
                    params.putString("open_from", "hot_program");
                    AnalyticsLogger.getInstance(context).logEventWithBundle("open_detail_program", params);
                } else if (explore.getType().equals("premium")) {
                    EventBus.getDefault().post(new EventBusEntity("on_go_to_purchase"));

                    Bundle params = new Bundle();
                    params.putString("open_from", "hot_program");
                    AnalyticsLogger.getInstance(context).logEventWithBundle("open_premium", params);
                }
            }
        }
    }
}
