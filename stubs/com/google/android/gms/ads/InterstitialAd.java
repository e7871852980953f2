// Stand-in for the Google Mobile Ads SDK, which is not to be had here: see README.md.
// Loading answers later on the main looper: an empty ad unit id fails with error code 1 (invalid
// request), any other loads. Showing reports the impression, then closes as if the person closed it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private String adUnitId = "";
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /**
     * Can be set again here, unlike Google Mobile Ads, which throws on a second ad unit id.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId.isEmpty()) {
                    listener.onAdFailedToLoad(1);
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void show() {
        listener.onAdImpression();
        listener.onAdClosed();
    }
}
