package app.callbacks;

import b.d.b.b.a.k;

import com.elvito.hindiquotes.activities.QuotesActivity;

public class QuotesLoadCallback extends b.d.b.b.a.c {

	public final QuotesActivity activity;

	@Override
	public void k() {
		// Unlike the other load callbacks, there is no null check: interstitialAd must be set
		// before k() runs.
		k ad = activity.interstitialAd;
		b.d.b.b.a.e_2 adRequest = new b.d.b.b.a.e_2(new b.d.b.b.a.e_2.a());
		ad.a(adRequest);
		}

	@SuppressWarnings("WeakerAccess")
	public QuotesLoadCallback(QuotesActivity activity) {
		this.activity = activity;
		}
	}
