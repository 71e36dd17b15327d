/*
 * Retrofit callback for the start request, one of the splash steps that end in proceedIfReady.
 * Both paths set their flags before calling proceedIfReady, so that call sees the final state of
 * this step; the paths differ only in whether showExitDialog is set.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import com.google.gson.Gson;
import com.evvavo.asana.yogaposes.meditation.pojo.startapp.StartAppResponse;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.SecureStringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the start payload. A decoded payload is stored where ProgramManager reads it; a
 * transport failure, an empty body or a payload that does not decode sets showExitDialog. Either
 * way the start config counts as loaded and the splash is asked to go on.
 */
class StartResponseCallback implements Callback<String> {
    final SplashActivity activity;

    StartResponseCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        t.printStackTrace();
        // showExitDialog is set before configLoaded, so proceedIfReady never sees the config
        // loaded without the error flag.
        activity.showExitDialog = true;
        activity.configLoaded = true;
        activity.proceedIfReady();
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Stays null unless decoding and parsing both succeed, and null is what selects the
        // exit-dialog branch below.
        StartAppResponse startAppResponse = null;
        // Retrofit gives a null body for unsuccessful responses, so this also covers non-2xx
        // replies.
        if (response != null && response.body() != null) {
            try {
                // The body goes through decryptString before being parsed; a failed decrypt
                // gives "", which parses to null.
                startAppResponse = new Gson().fromJson(SecureStringUtils.decryptString(response.body()), StartAppResponse.class);
            } catch (Exception e) {
                // A decrypt or JSON failure is only logged; startAppResponse stays null and the
                // exit-dialog branch is taken.
                e.printStackTrace();
            }
        }
        if (startAppResponse != null) {
            // Stored before ProgramManager is first asked for, as it reads the payload only once.
            AppPrefs.setDataTemp(activity, startAppResponse);
        } else {
            activity.showExitDialog = true;
        }
        // Marked loaded only after the payload is stored, so proceedIfReady can rely on it being
        // there.
        activity.configLoaded = true;
        activity.proceedIfReady();
    }
}
