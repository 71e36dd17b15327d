/*
 * Settings panel that inflates its layout, routes every row to onClick and keeps two switches in
 * step with stored preferences. onClick branches on the tapped view: the toggle rows flip their
 * switches, and other rows either launch intents (speech engine data and settings, a store search,
 * sharing, email feedback, a privacy page) or open the language and rating dialogs. A language
 * chosen in the dialog reaches setLocale through SettingLocaleListener, and the app restarts at
 * SplashActivity when the code differs. initViews does not set the switch states; syncSwitches
 * copies the stored flags onto them.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.materialfeedback.materialratedialog.b_2;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.activity.SplashActivity;
import com.evvavo.asana.yogaposes.meditation.animation.SlideAnimations;
import com.evvavo.asana.yogaposes.meditation.util.AnimUtils;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.ToastHelper;
import com.evvavo.asana.yogaposes.meditation.view.dialog.ChangeLanguageDialog;

public class SettingView extends LinearLayout implements View.OnClickListener {
    Context context;
    private View rootView;

    private Toolbar toolbar;

    private LinearLayout musicRow, ttsRow;
    private Switch musicSwitch, ttsSwitch;

    private TextView languageItem;
    private TextView ttsInstallItem, ttsMarketItem, ttsSettingsItem;
    private TextView shareItem;
    private TextView rateItem, feedbackItem, privacyItem;

    private ScrollView scrollView;

    public SettingView(Context context) {
        super(context);
        this.context = context;
        initViews(context, null);
    }

    /**
     * Sets both switches from AppPrefs; setChecked fires the registered change listeners only when
     * a switch's state actually changes.
     */
    final void syncSwitches() {
        musicSwitch.setChecked(AppPrefs.isBackgroundMusicEnabled(context));
        ttsSwitch.setChecked(AppPrefs.isTtsEnabled(context));
    }

    /**
     * A null newLocale throws here. When the code differs, the context must be an Activity because
     * it is cast to finish it, and the new code is stored before SplashActivity starts with
     * CLEAR_TOP. Picking the current language only shows a toast.
     */
    final void setLocale(String newLocale) {
        if (!newLocale.equals(AppPrefs.getLanguageCode(context))) {
            ((Activity) context).finish();
            Intent intent = new Intent(context, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            AppPrefs.setLanguageCode(context, newLocale);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.language_was_set_before), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Slides in only from INVISIBLE, over 300 ms, with SettingAnimatorListener attached.
     */
    public void animateIn() {
        if (getVisibility() == INVISIBLE) {
            SlideAnimations.slideInHorizontal(this, AnimUtils.getSlideDistance(context), 300L, new SettingAnimatorListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        // The music branch only flips the switch and writes nothing to AppPrefs itself; any stored
        // change comes from SettingMusicSwitchListener, set in initViews.
        if (v == musicRow) {
            if (AppPrefs.isBackgroundMusicEnabled(context)) {
                musicSwitch.setChecked(false);
            } else {
                musicSwitch.setChecked(true);
            }
        } else if (v == ttsRow) {
            // The speech branch writes the flag first and then updates the switch, which also
            // fires SettingTtsSwitchListener when the state changes.
            if (AppPrefs.isTtsEnabled(context)) {
                AppPrefs.setTtsEnabled(context, false);
                ttsSwitch.setChecked(false);
            } else {
                AppPrefs.setTtsEnabled(context, true);
                ttsSwitch.setChecked(true);
            }
        } else if (v == ttsInstallItem) {
            // If no activity handles the install action, the exception is logged and the user sees
            // nothing.
            try {
                Intent installIntent = new Intent();
                installIntent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
                context.startActivity(installIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (v == ttsMarketItem) {
            try {
                // Tries the store app's search first, and falls back to the same search in a
                // browser when no app handles the market scheme.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=text to speech")));
            } catch (android.content.ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/search?q=text to speech")));
            }
        } else if (v == ttsSettingsItem) {
            try {
                Intent settingsIntent = new Intent();
                settingsIntent.setAction("com.android.settings.TTS_SETTINGS");
                context.startActivity(settingsIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (v == languageItem) {
            ChangeLanguageDialog changeLanguageDialog = new ChangeLanguageDialog(context);
            changeLanguageDialog.setListener(new SettingLocaleListener(this));
            changeLanguageDialog.show();
        } else if (v == shareItem) {
            // Shares plain text holding the store page link, built from this app's package name.
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
            context.startActivity(Intent.createChooser(share, "Share using"));
        } else if (v == rateItem) {
            // The rating dialog opens only while AppPrefs reports the app as not rated; after
            // that, a toast is shown instead.
            if (!AppPrefs.getRated(context)) {
                b_2 rateDialog = new b_2(context, new SettingRateListener(this));
                rateDialog.show();
            } else {
                Toast.makeText(context, R.string.rated_before, Toast.LENGTH_SHORT).show();
            }
        } else if (v == feedbackItem) {
            String[] TO = {"support@developer.example"};
            // The mailto selector limits the chooser to email apps, while the ACTION_SEND intent
            // carries the recipient, subject and body.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_EMAIL, TO);
            i.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Yoga Beginner - Android App");
            i.putExtra(Intent.EXTRA_TEXT, "Body text here");
            i.setSelector(emailIntent);
            context.startActivity(Intent.createChooser(i, "Send email..."));
        } else if (v == privacyItem) {
            // Any exception while opening the page is caught and reported with a long error toast.
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy.html"));
                context.startActivity(browserIntent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastHelper.showLongToast(context,
                        context.getResources().getString(R.string.error_occur));
            }
        }
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Looks up every row and switch, adds overscroll to the scroll view and routes all ten
     * clickable rows through onClick.
     */
    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.pull_up_view_setting, this);
        toolbar = rootView.findViewById(R.id.toolbar);
        musicRow = rootView.findViewById(R.id.firstToggleRow);
        musicSwitch = rootView.findViewById(R.id.firstSwitch);
        ttsRow = rootView.findViewById(R.id.secondToggleRow);
        ttsSwitch = rootView.findViewById(R.id.secondSwitch);
        languageItem = rootView.findViewById(R.id.languageItem);
        ttsInstallItem = rootView.findViewById(R.id.ttsInstallItem);
        ttsMarketItem = rootView.findViewById(R.id.ttsMarketItem);
        ttsSettingsItem = rootView.findViewById(R.id.ttsSettingsItem);
        shareItem = rootView.findViewById(R.id.shareItem);
        rateItem = rootView.findViewById(R.id.rateItem);
        feedbackItem = rootView.findViewById(R.id.feedbackItem);
        privacyItem = rootView.findViewById(R.id.privacyItem);
        scrollView = rootView.findViewById(R.id.scrollView);

        toolbar.setNavigationOnClickListener(new SettingClickListener(this));

        me.everything.android.ui.overscroll.OverScrollDecoratorHelper.setUpOverScroll(scrollView);

        // Touches on the panel's background go to SettingTouchListener.
        rootView.setOnTouchListener(new SettingTouchListener(this));

        musicRow.setOnClickListener(this);
        ttsRow.setOnClickListener(this);
        languageItem.setOnClickListener(this);
        ttsInstallItem.setOnClickListener(this);
        ttsMarketItem.setOnClickListener(this);
        ttsSettingsItem.setOnClickListener(this);
        shareItem.setOnClickListener(this);
        rateItem.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        privacyItem.setOnClickListener(this);

        musicSwitch.setOnCheckedChangeListener(new SettingMusicSwitchListener(this));

        ttsSwitch.setOnCheckedChangeListener(new SettingTtsSwitchListener(this));
    }

    /**
     * Used for inflation from XML; the setup is the same as in the one-argument constructor.
     */
    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context, attrs);
    }

    /**
     * Slides out only from VISIBLE, over 300 ms, with SettingHideListener attached.
     */
    public void animateOut() {
        if (getVisibility() == VISIBLE) {
            SlideAnimations.slideOutHorizontal(this, AnimUtils.getSlideDistance(context), 300L, new SettingHideListener(this));
        }
    }
}
