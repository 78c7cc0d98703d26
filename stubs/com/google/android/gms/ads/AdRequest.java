// Stand-in for Google Mobile Ads, which no public registry serves: no ad is ever requested or loaded.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
