// Stand-in for the Google Mobile Ads SDK's AdListener, which is not served here: both callbacks do
// nothing unless overridden.
package com.google.android.gms.ads;

public class AdListener {

    /** The ad was closed. */
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
