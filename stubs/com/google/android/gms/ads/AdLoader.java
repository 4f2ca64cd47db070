// Stand-in for the Google Mobile Ads SDK's AdLoader, which is not served here: each request is
// answered with plain test native ads, handed over one by one on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.c_2;
import com.google.android.gms.ads.formats.j;

public class AdLoader {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Builder builder;
    private int pending;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /** Hands count native ads to the native-ad listeners, each in its own main-looper message. */
    public void loadAds(AdRequest request, int count) {
        pending += count;
        for (int n = 1; n <= count; n++) {
            // Ads are built locally here, headlined "Test ad 1", "Test ad 2" and so on, whereas
            // the real AdLoader fetches them from the network and may fail.
            final j ad = new j("Test ad " + n);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    pending--;
                    if (builder.unifiedListener != null) {
                        builder.unifiedListener.onUnifiedNativeAdLoaded(ad);
                    }
                    if (builder.listener != null) {
                        builder.listener.a(ad);
                    }
                }
            });
        }
    }

    /** True until the last requested ad has been handed over. */
    public boolean isLoading() {
        return pending > 0;
    }

    /** The same as isLoading(). */
    public boolean a() {
        return isLoading();
    }

    public static class Builder {

        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener;
        private j.b_2 listener;

        /**
         * Ignores the context and ad unit ID, which the real builder uses to make its requests.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            unifiedListener = listener;
            return this;
        }

        public Builder a(j.b_2 listener) {
            this.listener = listener;
            return this;
        }

        /** Every request is filled, so the listener's failure callback is never called. */
        public Builder withAdListener(AdListener adListener) {
            return this;
        }

        public Builder a(c_2 options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }

        /** The same as build(). */
        public AdLoader a() {
            return build();
        }
    }
}
