// Stand-in for the Google Mobile Ads SDK, which is not to be had here: see README.md.
package com.google.android.gms.ads;

/**
 * Lacks onAdOpened, which the Google Mobile Ads AdListener also offers.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdImpression() {
    }

    public void onAdClosed() {
    }
}
