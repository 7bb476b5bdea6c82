package app.callbacks;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.elvito.hindiquotes.activities.CreateQuoteActivity;

public final class CreateQuoteLoadCallback extends AdListener {

	public final CreateQuoteActivity activity;

	@Override
	public void onAdClosed() {
		// Passes a new AdRequest built from a default AdRequest.Builder to the activity's
		// interstitialAd; does nothing while that field is still null.
		InterstitialAd interstitialAd = activity.interstitialAd;
		if (interstitialAd != null) {
			interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		}

	@SuppressWarnings("WeakerAccess")
	public CreateQuoteLoadCallback(CreateQuoteActivity activity) {
		this.activity = activity;
		}
	}
