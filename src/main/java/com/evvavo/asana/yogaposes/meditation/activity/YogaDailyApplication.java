/*
 * Application class that applies the saved language before the base context is attached, so
 * resources use that locale from the start. The locale comes from AppPrefs.getLanguageCode: a code
 * such as "fr" becomes a French Locale, set on the resources' configuration. In onCreate, the
 * Facebook Audience Network and then AdManager's ads are initialized.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;

import java.util.Locale;

public class YogaDailyApplication extends MultiDexApplication {
    
    private Context updateLocale(Context context) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        String langCode = AppPrefs.getLanguageCode(context);
        Locale locale = new Locale(langCode);
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        Resources appResources = context.getResources();
        Configuration appConfig = appResources.getConfiguration();
        appConfig.setLocale(locale);
        appResources.updateConfiguration(appConfig, appResources.getDisplayMetrics());
        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The locale has to be in place before super.attachBaseContext. The same context object is
        // passed on, with its resources updated.
        base = updateLocale(base);
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        // Admob too, before any Admob load request.
        AdManager.getInstance().initAds(this);
    }
}
