// Stand-in for the Google Mobile Ads SDK's InterstitialAd, which is not served here: every request is
// filled at once, and showing the ad closes it on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Counts as loaded at once, without the network fetch that the real InterstitialAd makes
        // asynchronously.
        loaded = true;
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return loaded;
    }

    /** Shows the ad; its closing reaches the listener that is set when the main looper runs it. */
    public void c() {
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                adListener.a();
            }
        });
    }
}
