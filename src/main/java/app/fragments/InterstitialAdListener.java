/*
 * Keeps an interstitial ad ready: each time the owner fragment's ad is closed, a fresh default
 * request is loaded into the same InterstitialAd.
 */
package app.fragments;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class InterstitialAdListener extends AdListener {
    public final QuoteListFragment owner;

    public InterstitialAdListener(QuoteListFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void onAdClosed() {
        AdRequest adRequest = new AdRequest.Builder().build();
        owner.interstitialAd.loadAd(adRequest);
    }
}
