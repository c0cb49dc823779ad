// Stand-in for the AdMob SDK (com.google.android.gms.ads), which no registry here serves; see README.
package com.google.android.gms.ads;

/** An ad request. No ad network is asked here, so the test devices it names change nothing. */
public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
