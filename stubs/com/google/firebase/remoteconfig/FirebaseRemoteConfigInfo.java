// Stand-in for Firebase Remote Config's FirebaseRemoteConfigInfo (the remote-config service is not
// rebuilt): a() = getConfigSettings.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {
    private final k settings;

    FirebaseRemoteConfigInfo(k settings) {
        this.settings = settings;
    }

    /** getConfigSettings */
    public k a() {
        return settings;
    }
}
