// Stands in for com.google.android.gms.ads.AdRequest of the Google Mobile Ads SDK (not available
// to this build): an empty ad request made through its Builder.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest(Builder builder) {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
