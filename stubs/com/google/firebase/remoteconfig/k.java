// Stand-in for Firebase Remote Config's settings class (the remote-config service is not
// rebuilt), under the library's obfuscated names: k = FirebaseRemoteConfigSettings, c() =
// isDeveloperModeEnabled, k.a_2 = its Builder with a(boolean) = setDeveloperModeEnabled and a() =
// build.
package com.google.firebase.remoteconfig;

public class k {
    private final boolean developerMode;

    k(boolean developerMode) {
        this.developerMode = developerMode;
    }

    /** isDeveloperModeEnabled */
    public boolean c() {
        return developerMode;
    }

    public static class a_2 {
        private boolean developerMode;

        /** setDeveloperModeEnabled */
        public a_2 a(boolean enabled) {
            developerMode = enabled;
            return this;
        }

        /** build */
        public k a() {
            return new k(developerMode);
        }
    }
}
