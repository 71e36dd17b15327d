package com.evvavo.asana.yogaposes.meditation.controller;

/**
 * Fixed settings: the AES key and vector of the backend's encrypted payloads, the backend's base
 * URLs (encrypted with that key and vector, decrypted by AesDecryptor before use) and the ad unit
 * ids handed to the ad SDKs. Both URLs point at the backend stand-in (stubs/backend) on this
 * machine's loopback, port 28080.
 */
public class StaticLibrary {

    public static String getKey() {
        return "yoga-daily-local-backend-key-256";
    }

    public static String getVector() {
        return "local-backend-iv";
    }

    /** API base URL, used when remote config's key_secret can't be read. */
    public static String getBaseUrl() {
        return "QRIPmvQy2Gwbi2zvpBYW+kmKbJq2bezImz3w6jZ8nOs=";
    }

    /** Base URL of more_app.json. */
    public static String getMoreAppUrl() {
        return "QRIPmvQy2Gwbi2zvpBYW+kmKbJq2bezImz3w6jZ8nOs=";
    }

    public static String getAppIdAdmod() {
        return "local-admob-app";
    }

    public static String getAdmobNativeId() {
        return "local-admob-native";
    }

    public static String getAdmobInterestitialId() {
        return "local-admob-interstitial";
    }

    public static String getAdmobRewardedId() {
        return "local-admob-rewarded";
    }

    public static String getAdmobBannerId() {
        return "local-admob-banner";
    }

    public static String getFacebookFullAdsId() {
        return "local-fb-interstitial";
    }

    public static String getFacebookNativeBannerId() {
        return "local-fb-native-banner";
    }

    public static String getFacebookBannerId() {
        return "local-fb-banner";
    }

    public static String getFacebookNativeId() {
        return "local-fb-native";
    }
}
