// Stand-in for the Google Mobile Ads SDK's native ad options (c_2, built by c_2.a_2), which are not
// served here: they carry no option.
package com.google.android.gms.ads.formats;

public class c_2 {

    public static class a_2 {

        /** Builds the options. */
        public c_2 a() {
            return new c_2();
        }
    }
}
