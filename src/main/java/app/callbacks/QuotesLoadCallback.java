package app.callbacks;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.elvito.hindiquotes.activities.QuotesActivity;

public class QuotesLoadCallback extends AdListener {

	public final QuotesActivity activity;

	@Override
	public void onAdClosed() {
		// Unlike the other load callbacks, there is no null check: interstitialAd must be set
		// before onAdClosed() runs.
		InterstitialAd ad = activity.interstitialAd;
		AdRequest adRequest = new AdRequest.Builder().build();
		ad.loadAd(adRequest);
		}

	@SuppressWarnings("WeakerAccess")
	public QuotesLoadCallback(QuotesActivity activity) {
		this.activity = activity;
		}
	}
