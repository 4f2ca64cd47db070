// Stand-in for the Google Mobile Ads SDK's MobileAds, which is not served here: it keeps the app id.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private static String appId;

    public static void initialize(Context context, String appId) {
        MobileAds.appId = appId;
    }
}
