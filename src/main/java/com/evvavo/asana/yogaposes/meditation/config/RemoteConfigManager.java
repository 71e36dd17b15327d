/*
 * Wraps one FirebaseRemoteConfig instance, set up with developer mode off and defaults from an XML
 * resource, and exposes typed getters for app settings. fetchConfig starts an asynchronous fetch
 * whose listener activates the new values on success. Until then the getters see the defaults or
 * the values activated earlier. Each getter catches any exception and returns a hard-coded
 * fallback instead.
 */
package com.evvavo.asana.yogaposes.meditation.config;

import android.app.Activity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.controller.StaticLibrary;
import com.evvavo.asana.yogaposes.meditation.util.AesDecryptor;

public class RemoteConfigManager {

    private static RemoteConfigManager instance;
    FirebaseRemoteConfig config;

    private RemoteConfigManager() {
        this.config = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        settingsBuilder.setDeveloperModeEnabled(false);
        FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();

        this.config.setConfigSettings(configSettings);
        this.config.setDefaults(R.xml.remote_config_defaults);
    }

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }

        return instance;
    }

    public String getSecondarySecret() {
        try {
            return this.config.getString("key_secret2");
        } catch (Exception e) {
            return "";
        }
    }

    public String getSecret() {
        try {
            return this.config.getString("key_secret");
        } catch (Exception e) {
            // If reading the value throws, an AES decryptor set up with a key and IV from
            // StaticLibrary decrypts another StaticLibrary value and returns that instead.
            AesDecryptor decryptor = new AesDecryptor();

            decryptor.setKeyAndIv(StaticLibrary.getKey(), StaticLibrary.getVector());

            return decryptor.decrypt(StaticLibrary.getBaseUrl());
        }
    }

    /**
     * The value is stored as a string, so a non-numeric value makes parseInt throw and yields 30.
     * AdManager multiplies the result by 1000 to get the minimum gap in milliseconds between
     * interstitials.
     */
    public int getFullAdsDelay() {
        try {
            return Integer.parseInt(this.config.getString("full_ads_delay_time"));
        } catch (Exception e) {
            return 30;
        }
    }

    public boolean isAdsEnabled() {
        try {
            return this.config.getBoolean("ads_enable");
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isFullAdsSplashEnabled() {
        try {
            return this.config.getBoolean("full_ads_splash_enable");
        } catch (Exception e) {
            return false;
        }
    }

    public void fetchConfig(final Activity activity) {
        // The constructor turns developer mode off, so the expiration is 3600 seconds, and a fetch
        // within an hour of the last one can be answered from cached values. Both listeners are
        // scoped to the activity.
        this.config
                .fetch(this.config.getInfo().getConfigSettings().isDeveloperModeEnabled() ? 0L : 3600L)
                .addOnCompleteListener(activity, new ConfigFetchListener(this))
                .addOnFailureListener(activity, new ConfigFailureListener(this));
    }

    /**
     * AdManager uses this value to choose the ad network: "admob", "fb", or any other value, which
     * makes it load or show no interstitial.
     */
    public String getAdsType() {
        try {
            return this.config.getString("ads_type");
        } catch (Exception e) {
            return "fb";
        }
    }
}
