/*
 * Stand-in for Google's ad SDK (com.google.android.gms.ads): a request that carries nothing, built
 * the way the app builds it. No ad is ever requested.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        /**
         * Drops the id; the real builder keeps it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
