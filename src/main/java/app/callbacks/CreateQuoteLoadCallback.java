package app.callbacks;

import b.d.b.b.a.k;

import com.elvito.hindiquotes.activities.CreateQuoteActivity;

public final class CreateQuoteLoadCallback extends b.d.b.b.a.c {

	public final CreateQuoteActivity activity;

	@Override
	public void k() {
		// Passes a new e_2 built from a default e_2.a to the activity's interstitialAd; does
		// nothing while that field is still null.
		k interstitialAd = activity.interstitialAd;
		if (interstitialAd != null) {
			interstitialAd.a(new b.d.b.b.a.e_2(new b.d.b.b.a.e_2.a()));
			}
		}

	@SuppressWarnings("WeakerAccess")
	public CreateQuoteLoadCallback(CreateQuoteActivity activity) {
		this.activity = activity;
		}
	}
