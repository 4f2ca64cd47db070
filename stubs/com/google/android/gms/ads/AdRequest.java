// Stand-in for the Google Mobile Ads SDK's AdRequest, which is not served here: a plain request.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /** Adds a test device. */
        public Builder b(String deviceId) {
            // Ignores the ID, unlike the real builder.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }

        /** The same as build(). */
        public AdRequest a() {
            return build();
        }
    }
}
