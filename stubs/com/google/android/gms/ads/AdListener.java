// Stand-in for Google Mobile Ads, which no public registry serves: no ad is ever loaded, so the stand-ins never call these.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
