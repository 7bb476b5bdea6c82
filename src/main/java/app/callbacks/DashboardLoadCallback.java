package app.callbacks;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.elvito.hindiquotes.activities.DashboardActivity;

public final class DashboardLoadCallback extends AdListener {

	public final DashboardActivity activity;

	@Override
	public void onAdClosed() {
		// Builds a new AdRequest on every call, even when interstitialAd is null and the request
		// goes unused.
		AdRequest adRequest = new AdRequest.Builder().build();
		InterstitialAd interstitialAd = activity.interstitialAd;
		if (interstitialAd != null) {
			interstitialAd.loadAd(adRequest);
			}
		}

	@SuppressWarnings("WeakerAccess")
	public DashboardLoadCallback(DashboardActivity activity) {
		this.activity = activity;
		}
	}
