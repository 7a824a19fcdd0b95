/*
 * Stand-in for Google's ad SDK (com.google.android.gms.ads): the banner size constant that the app
 * names, and nothing else.
 */
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * Carries no size; the real BANNER is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
