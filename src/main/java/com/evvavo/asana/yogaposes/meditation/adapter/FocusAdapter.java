/*
 * Fills a RecyclerView with focus entries and can insert one native ad row among them. loadAd
 * decides whether there is an ad slot, fixes it at row 2, and starts an AdMob or Facebook load
 * through AdManager. getItemCount, getItemViewType and getRealPosition all read adPosition to
 * shift rows around that slot, so any change to it must keep the three in agreement.
 * onCreateViewHolder picks the layout from the view type, and onBindViewHolder fills either an
 * entry row or the ad row from whichever ad object is ready. Clicks on entry rows go through
 * FocusItemClickListener, which maps the row back to an index into items.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.config.RemoteConfigManager;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager;
import com.evvavo.asana.yogaposes.meditation.pojo.focus.FocusEntity;

import java.util.ArrayList;

public class FocusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final String TAG = FocusAdapter.class.getName();

    private Context context;
    private ArrayList<FocusEntity> items;
    /**
     * Read directly by FocusItemClickListener at click time; it may be null, and that class checks
     * for it.
     */
    OnFocusItemClickListener listener;
    private NativeAd nativeAd = null;
    /**
     * Assigned by loadFacebookAd as soon as the request is made, before the ad has loaded, so
     * onBindViewHolder renders it only once isAdLoaded reports true.
     */
    NativeBannerAd nativeBannerAd = null;
    /**
     * Used for the ad row only when there is no loaded Facebook banner.
     */
    UnifiedNativeAd unifiedNativeAd = null;
    /**
     * Adapter row index of the ad slot, or -1 for no slot. loadAd sets it to 2 or -1 and removeAd
     * resets it to -1. Every position check treats a value of 0 or less as "no slot".
     */
    int adPosition = -1;

    public FocusAdapter(Context context, ArrayList<FocusEntity> list, OnFocusItemClickListener onFocusItemClickListener) {
        this.context = context;
        this.items = list;
        this.listener = onFocusItemClickListener;
    }

    private void loadAdmobAd() {
        // This adapter is handed to both listener objects given to AdManager.
        AdManager.getInstance().loadAdmobNativeAd(this.context, new UnifiedAdLoadedListener(this), new AdMobListener(this));
    }

    private void loadFacebookAd() {
        // The banner object is kept even before it loads, because onBindViewHolder tests
        // isAdLoaded on this same reference.
        this.nativeBannerAd = AdManager.getInstance().loadFacebookNativeBanner(this.context, new FacebookAdListener(this));
    }

    /**
     * The ad row is removed only if one was reserved and enough items come before it. With fewer,
     * getItemCount already hides it, so there is nothing to notify.
     */
    public void removeAd() {
        if (adPosition > 0 && items.size() >= adPosition) {
            notifyItemRemoved(adPosition);
            // After the removal is notified, resetting adPosition makes getItemCount drop by one
            // and turns every row back into an entry view type, so the adapter matches the removal
            // just reported.
            adPosition = -1;
        }
    }

    @Override
    public int getItemCount() {
        // With an ad slot and at least adPosition items before it, one extra row is added; a
        // shorter list shows its items alone. Example: adPosition 2 with 5 items gives 6 rows,
        // with 1 item 1 row.
        return adPosition > 0 && items.size() >= adPosition ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // At most one row can be type 1, the ad row. With adPosition -1 no row index matches, so
        // every row is an entry.
        return i == adPosition ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof FocusViewHolder) {
            FocusViewHolder focusViewHolder = (FocusViewHolder) holder;
            // Rows after the ad slot are shifted back by one. For example, with adPosition 2, row
            // 4 binds items[3].
            int realPosition = getRealPosition(i);
            FocusEntity focusEntity = this.items.get(realPosition);
            focusViewHolder.nameText.setText(focusEntity.getName());
            Glide.with(this.context).load(focusEntity.getImageCover()).into(focusViewHolder.coverImage);
            Glide.with(this.context).load(focusEntity.getImagePose()).into(focusViewHolder.poseImage);
            // Color.parseColor throws IllegalArgumentException on a color string it cannot parse.
            // All three property labels share the entity's single color.
            focusViewHolder.property1Text.setTextColor(Color.parseColor(focusEntity.getPropertyColor()));
            focusViewHolder.property2Text.setTextColor(Color.parseColor(focusEntity.getPropertyColor()));
            focusViewHolder.property3Text.setTextColor(Color.parseColor(focusEntity.getPropertyColor()));
            // Only 1 to 3 properties can be shown; an empty list or one longer than 3 hides all
            // three labels. Each case sets every label's visibility because a recycled holder may
            // still show a previous row's state.
            switch (focusEntity.getProperty().size()) {
                case 1:
                    focusViewHolder.property1Text.setVisibility(View.VISIBLE);
                    focusViewHolder.property1Text.setText(focusEntity.getProperty().get(0));
                    focusViewHolder.property2Text.setVisibility(View.GONE);
                    focusViewHolder.property3Text.setVisibility(View.GONE);
                    break;
                case 2:
                    focusViewHolder.property1Text.setVisibility(View.VISIBLE);
                    focusViewHolder.property1Text.setText(focusEntity.getProperty().get(0));
                    focusViewHolder.property2Text.setVisibility(View.VISIBLE);
                    focusViewHolder.property2Text.setText(focusEntity.getProperty().get(1));
                    focusViewHolder.property3Text.setVisibility(View.GONE);
                    break;
                case 3:
                    focusViewHolder.property1Text.setVisibility(View.VISIBLE);
                    focusViewHolder.property1Text.setText(focusEntity.getProperty().get(0));
                    focusViewHolder.property2Text.setVisibility(View.VISIBLE);
                    focusViewHolder.property2Text.setText(focusEntity.getProperty().get(1));
                    focusViewHolder.property3Text.setVisibility(View.VISIBLE);
                    focusViewHolder.property3Text.setText(focusEntity.getProperty().get(2));
                    break;
                default:
                    focusViewHolder.property1Text.setVisibility(View.GONE);
                    focusViewHolder.property2Text.setVisibility(View.GONE);
                    focusViewHolder.property3Text.setVisibility(View.GONE);
                    break;
            }
            // One star child is shown per rating point and the rest are hidden. For example,
            // rating 3 with 5 star children shows the first 3. Every child is set because holders
            // are reused.
            for (int star = 0; star < focusViewHolder.ratingContainer.getChildCount(); star++) {
                if (star < focusEntity.getRating()) {
                    focusViewHolder.ratingContainer.getChildAt(star).setVisibility(View.VISIBLE);
                } else {
                    focusViewHolder.ratingContainer.getChildAt(star).setVisibility(View.GONE);
                }
            }
        } else if ((holder instanceof AdViewHolder) && !AdManager.getInstance().isDisabled() && RemoteConfigManager.getInstance().isAdsEnabled()) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // A loaded Facebook banner takes precedence; otherwise an AdMob ad is used if present;
            // otherwise both ad layouts are hidden.
            if (this.nativeBannerAd != null && this.nativeBannerAd.isAdLoaded()) {
                adViewHolder.fbAdLayout.setVisibility(View.VISIBLE);
                adViewHolder.admobAdView.setVisibility(View.GONE);
                adViewHolder.fbContainer.setVisibility(View.GONE);
                adViewHolder.admobContainer.setVisibility(View.VISIBLE);
                // Clears any earlier registration of the banner before this holder's views are
                // registered for it again, since the same banner can be bound to a recycled
                // holder.
                this.nativeBannerAd.unregisterView();
                AdOptionsView adOptionsView = new AdOptionsView(this.context, this.nativeBannerAd, adViewHolder.fbAdLayout);
                // Header children are cleared before the fresh AdOptionsView is added, so
                // rebinding does not stack options views.
                adViewHolder.admobHeader.removeAllViews();
                adViewHolder.admobHeader.addView(adOptionsView, 0);
                adViewHolder.admobCallToAction.setVisibility(this.nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                adViewHolder.admobCallToAction.setText(this.nativeBannerAd.getAdCallToAction());
                adViewHolder.admobAdvertiserText.setText(this.nativeBannerAd.getAdvertiserName());
                adViewHolder.admobSocialText.setText(this.nativeBannerAd.getAdSocialContext());
                adViewHolder.admobBodyText.setText(this.nativeBannerAd.getSponsoredTranslation());
                // Only the call-to-action button is passed as a clickable view for the banner.
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(adViewHolder.admobCallToAction);
                this.nativeBannerAd.registerViewForInteraction(adViewHolder.fbAdLayout, adViewHolder.admobIconView, clickableViews);
                // Gives the ad card a margin of _10sdp on the left, right and bottom and none on
                // top. requestLayout makes the changed parameters take effect.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) adViewHolder.cardView.getLayoutParams();
                int dimensionPixelOffset = this.context.getResources().getDimensionPixelOffset(R.dimen._10sdp);
                marginLayoutParams.setMargins(dimensionPixelOffset, 0, dimensionPixelOffset, dimensionPixelOffset);
                adViewHolder.cardView.requestLayout();
            } else if (this.unifiedNativeAd != null) {
                adViewHolder.fbAdLayout.setVisibility(View.GONE);
                adViewHolder.admobAdView.setVisibility(View.VISIBLE);
                ((TextView) adViewHolder.admobAdView.getHeadlineView()).setText(this.unifiedNativeAd.getHeadline());
                ((TextView) adViewHolder.admobAdView.getBodyView()).setText(this.unifiedNativeAd.getBody());
                ((Button) adViewHolder.admobAdView.getCallToActionView()).setText(this.unifiedNativeAd.getCallToAction());
                // The icon can be null. In that case the icon view is made INVISIBLE rather than
                // GONE, so it keeps its space in the layout.
                com.google.android.gms.ads.formats.NativeAd.Image icon = this.unifiedNativeAd.getIcon();
                if (icon == null) {
                    adViewHolder.admobAdView.getIconView().setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) adViewHolder.admobAdView.getIconView()).setImageDrawable(icon.getDrawable());
                    adViewHolder.admobAdView.getIconView().setVisibility(View.VISIBLE);
                }
                // Called after the asset views are filled. It ties the ad to the
                // UnifiedNativeAdView whose headline, body, call-to-action and icon views were
                // registered in AdViewHolder.
                adViewHolder.admobAdView.setNativeAd(this.unifiedNativeAd);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) adViewHolder.cardView.getLayoutParams();
                int dimensionPixelOffset = this.context.getResources().getDimensionPixelOffset(R.dimen._10sdp);
                marginLayoutParams.setMargins(dimensionPixelOffset, 0, dimensionPixelOffset, dimensionPixelOffset);
                adViewHolder.cardView.requestLayout();
            } else {
                // No ad is ready, so both ad layouts are hidden.
                adViewHolder.fbAdLayout.setVisibility(View.GONE);
                adViewHolder.admobAdView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 1 inflates the ad layout and any other type inflates the entry layout; this
        // must match getItemViewType.
        return i == 1 ? new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_focus_ad, viewGroup, false)) : new FocusViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_focus, viewGroup, false));
    }

    /**
     * Reserves row 2 whenever AdManager has ads enabled, even if remote config then turns ads off
     * and no load starts. When ads are disabled the slot is cleared. No change notification is
     * sent here.
     */
    public void loadAd() {
        if (!AdManager.getInstance().isDisabled()) {
            this.adPosition = 2;
            if (RemoteConfigManager.getInstance().isAdsEnabled()) {
                String adsType = RemoteConfigManager.getInstance().getAdsType();
                char c = 65535;
                int hashCode = adsType.hashCode();
                // The hash comparison is only a pre-check; equals confirms the exact name. For any
                // other string c keeps its initial value, and the switch takes its default branch.
                if (hashCode != 3260) {
                    if (hashCode == 92668925 && adsType.equals("admob")) {
                        c = 0;
                    }
                } else if (adsType.equals("fb")) {
                    c = 1;
                }
                // Any type other than "admob" falls back to Facebook
                switch (c) {
                    case 0:
                        loadAdmobAd();
                        return;
                    default:
                        loadFacebookAd();
                        return;
                }
            }
        } else {
            this.adPosition = -1;
        }
    }

    /**
     * Maps an adapter row to an index into items. Rows up to adPosition map to themselves, later
     * rows drop one, and with no slot the mapping is unchanged. For example, with adPosition 2,
     * rows 0 and 1 map to 0 and 1, and row 3 maps to 2.
     */
    final int getRealPosition(int i) {
        if (this.adPosition <= 0 || i <= this.adPosition) {
            return i;
        }
        return i - 1;
    }

    public interface OnFocusItemClickListener {
        /**
         * Receives the index into items, not the adapter row.
         */
        void onItemClick(int position);
    }

    /**
     * Holds both the Facebook banner layout and the AdMob UnifiedNativeAdView. onBindViewHolder
     * switches which one is visible.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private NativeAdLayout fbAdLayout;
        private UnifiedNativeAdView admobAdView;
        private LinearLayout fbContainer;
        private LinearLayout admobContainer;
        private RelativeLayout adHeaderContainer;
        private LinearLayout fbHeaderLayout;
        private AdIconView fbIconView;
        private TextView fbTitleText;
        private MediaView fbMediaView;
        private TextView fbBodyText;
        private TextView fbSponsoredText;
        private TextView fbSocialText;
        private Button fbCallToActionButton;
        private RelativeLayout admobHeader;
        private TextView admobBodyText;
        private AdIconView admobIconView;
        private TextView admobAdvertiserText;
        private TextView admobSocialText;
        private Button admobCallToAction;

        AdViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.ad_layout);
            fbAdLayout = view.findViewById(R.id.native_banner_ad_container);
            admobAdView = view.findViewById(R.id.ad_view);
            fbContainer = view.findViewById(R.id.fb_ads_summary);
            admobContainer = view.findViewById(R.id.ad_summary);
            adHeaderContainer = view.findViewById(R.id.ad_header);
            // These lookups are made inside fbContainer and admobContainer, so each id is resolved
            // within its own summary container.
            fbHeaderLayout = fbContainer.findViewById(R.id.ad_choices_container);
            fbIconView = fbContainer.findViewById(R.id.fb_ad_icon);
            fbTitleText = fbContainer.findViewById(R.id.fb_ad_title);
            fbMediaView = fbContainer.findViewById(R.id.ads_img);
            fbBodyText = fbContainer.findViewById(R.id.ads_context);
            fbSponsoredText = fbContainer.findViewById(R.id.ads_body);
            fbSocialText = fbContainer.findViewById(R.id.fb_ad_social_context);
            fbCallToActionButton = fbContainer.findViewById(R.id.fb_ad_call_to_action);
            admobHeader = admobContainer.findViewById(R.id.icon);
            admobBodyText = admobContainer.findViewById(R.id.tvBody);
            admobIconView = admobContainer.findViewById(R.id.banner_ad_icon);
            admobAdvertiserText = admobContainer.findViewById(R.id.banner_ad_advertiser);
            admobSocialText = admobContainer.findViewById(R.id.banner_ad_social_context);
            admobCallToAction = admobContainer.findViewById(R.id.banner_ad_call_to_action);
            // The AdMob asset views come from the ad header and are registered on admobAdView
            // once, here. onBindViewHolder then reaches them through getHeadlineView and the
            // related getters.
            ImageView image = adHeaderContainer.findViewById(R.id.ad_icon);
            TextView title = adHeaderContainer.findViewById(R.id.ad_title);
            TextView social = adHeaderContainer.findViewById(R.id.ad_body);
            Button cta = adHeaderContainer.findViewById(R.id.ad_action);
            admobAdView.setHeadlineView(title);
            admobAdView.setBodyView(social);
            admobAdView.setCallToActionView(cta);
            admobAdView.setIconView(image);
        }
    }

    class FocusViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private ImageView poseImage;
        private TextView nameText;
        private LinearLayout ratingContainer;
        private TextView property1Text;
        private TextView property2Text;
        private TextView property3Text;

        public FocusViewHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.cover_img);
            poseImage = view.findViewById(R.id.pose_img);
            nameText = view.findViewById(R.id.name_txt);
            ratingContainer = view.findViewById(R.id.rating_container);
            property1Text = view.findViewById(R.id.property1_txt);
            property2Text = view.findViewById(R.id.property2_txt);
            property3Text = view.findViewById(R.id.property3_txt);
            // One click listener is created per holder. It reads the holder's position at click
            // time, so recycling needs no rebinding of the listener.
            view.setOnClickListener(new FocusItemClickListener(this, FocusAdapter.this));
        }
    }
}
