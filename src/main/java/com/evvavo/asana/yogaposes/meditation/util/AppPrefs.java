/*
 * Static accessors over one private SharedPreferences file. Flags, the language code, lists of
 * programs, plans and daily reports, and a cached StartAppResponse are stored under fixed keys.
 * Each setter opens the file, writes one key and calls apply(), which updates the in-memory copy
 * at once and writes to disk in the background. List and object values are stored as Gson JSON
 * strings and rebuilt with type tokens so their element types come back. Getters fall back to
 * defaults, an empty list, or a new object when a key was never written.
 */
package com.evvavo.asana.yogaposes.meditation.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.evvavo.asana.yogaposes.meditation.entity.DailyReportEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.MyPlanEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.startapp.StartAppResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

public class AppPrefs {
    /**
     * Every method reads and writes this single file; changing the name leaves previously saved
     * values unreachable.
     */
    private static final String PREFS_NAME = "com.evvavo.asana.yogaposes.meditation";
    /**
     * Each value is found only by these exact key strings, so renaming one loses what was stored
     * under the old key.
     */
    private static final String BACKGROUND_SOUND_PREF = "enable_background_music";
    private static final String PREF_LANGUAGE_CODE = "language_code";
    private static final String PREF_FIRST_LAUNCH = "first_launch";
    private static final String PREF_PREMIUM_USER = "premium_user";
    private static final String PREF_TTS = "enable_tts";
    private static final String KEY_REPORT = "daily_report";
    private static final String KEY_MY_PLAN_LIST = "my_plan_list";
    private static final String KEY_MY_PROGRAM = "my_program";
    private static final String KEY_TEMP_DATA = "data_temp";
    private static final String KEY_RATED = "rated";

    public static void setBackgroundMusicEnabled(Context context, boolean enabled) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(BACKGROUND_SOUND_PREF, enabled);
        editor.apply();
    }

    public static void setTtsEnabled(Context context, boolean enabled) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PREF_TTS, enabled);
        editor.apply();
    }

    public static void setFirstLaunch(Context context, boolean enabled) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PREF_FIRST_LAUNCH, enabled);
        editor.apply();
    }

    public static void setPremiumUser(Context context, boolean enabled) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PREF_PREMIUM_USER, enabled);
        editor.apply();
    }

    /**
     * Decodes a fresh list on every call, so changes to it persist only after setMyProgram. A
     * missing key yields an empty list.
     */
    public static ArrayList<ProgramEntity> getMyProgram(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String json = prefs.getString(KEY_MY_PROGRAM, null);
        if (json != null) {
            Type listType = new ProgramListToken().getType();
            return new Gson().fromJson(json, listType);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Activity.MODE_PRIVATE is the same constant inherited from Context, so this opens the same
     * file as the other methods. The value is false until setRated is called.
     */
    public static Boolean getRated(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE).getBoolean(KEY_RATED, false);
    }

    /**
     * Defaults to true when never set, so background music is on for a new install.
     */
    public static boolean isBackgroundMusicEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(BACKGROUND_SOUND_PREF, true);
    }

    /**
     * Defaults to true, so spoken cues are on until turned off.
     */
    public static boolean isTtsEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(PREF_TTS, true);
    }

    /**
     * Reports true until setFirstLaunch(false) has been stored.
     */
    public static boolean isFirstLaunch(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(PREF_FIRST_LAUNCH, true);
    }

    /**
     * Defaults to false when never set.
     */
    public static boolean isPremiumUser(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(PREF_PREMIUM_USER, false);
    }

    public static String getLanguageCode(final Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The fallback is not stored. Until setLanguageCode runs, the result follows the device
        // locale at each call, for example "en".
        return prefs.getString(PREF_LANGUAGE_CODE, Locale.getDefault().getLanguage());
    }

    /**
     * Returns an empty list when no report was ever saved.
     */
    public static ArrayList<DailyReportEntity> getDailyReport(final Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String json = prefs.getString(KEY_REPORT, null);
        if (json != null) {
            Type listType = new DailyReportListToken().getType();
            return new Gson().fromJson(json, listType);
        } else {
            return new ArrayList<>();
        }
    }

    public static void setMyProgram(Context context, ArrayList<ProgramEntity> list) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Gson writes a null list as the text "null", which getMyProgram then decodes back to null
        // rather than to an empty list.
        editor.putString(KEY_MY_PROGRAM, new Gson().toJson(list));
        editor.apply();
    }

    public static ArrayList<MyPlanEntity> getMyPlanList(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String json = prefs.getString(KEY_MY_PLAN_LIST, null);
        if (json != null) {
            Type listType = new MyPlanListToken().getType();
            return new Gson().fromJson(json, listType);
        } else {
            return new ArrayList<>();
        }
    }

    public static void setLanguageCode(final Context context, String language) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_LANGUAGE_CODE, language);
        editor.apply();
    }

    public static void setRated(Context context, boolean rated) {
        SharedPreferences sharedPref = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Same file and key pattern as the other setters; put and apply are chained.
        editor.putBoolean(KEY_RATED, rated).apply();
    }

    public static void setDailyReport(final Context context, ArrayList<DailyReportEntity> list) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_REPORT, new Gson().toJson(list));
        editor.apply();
    }

    /**
     * Returns a new empty StartAppResponse instead of null when nothing is cached.
     */
    public static StartAppResponse getDataTemp(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String json = prefs.getString(KEY_TEMP_DATA, null);
        if (json != null) {
            Type type = new StartAppResponseToken().getType();
            return new Gson().fromJson(json, type);
        } else {
            return new StartAppResponse();
        }
    }

    public static void setMyPlanList(Context context, ArrayList<MyPlanEntity> list) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_MY_PLAN_LIST, new Gson().toJson(list));
        editor.apply();
    }

    public static void setDataTemp(Context context, StartAppResponse catalog) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Overwrites the whole cached object on each call.
        editor.putString(KEY_TEMP_DATA, new Gson().toJson(catalog));
        editor.apply();
    }
}
