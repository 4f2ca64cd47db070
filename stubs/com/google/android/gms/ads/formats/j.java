// Stand-in for the Google Mobile Ads SDK's native ad under its obfuscated name j, which is not served
// here: the same test ad as UnifiedNativeAd, with its loaded-listener b_2.
package com.google.android.gms.ads.formats;

public class j extends UnifiedNativeAd {

    public j(String headline) {
        super(headline);
    }

    public interface b_2 {
        void a(j ad);
    }
}
