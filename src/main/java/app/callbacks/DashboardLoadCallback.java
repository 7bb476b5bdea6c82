package app.callbacks;

import b.d.b.b.a.k;

import com.elvito.hindiquotes.activities.DashboardActivity;

public final class DashboardLoadCallback extends b.d.b.b.a.c {

	public final DashboardActivity activity;

	@Override
	public void k() {
		// Builds a new e_2 on every call, even when interstitialAd is null and the request goes
		// unused.
		b.d.b.b.a.e_2 ads = new b.d.b.b.a.e_2(new b.d.b.b.a.e_2.a());
		k interstitialAd = activity.interstitialAd;
		if (interstitialAd != null) {
			interstitialAd.a(ads);
			}
		}

	@SuppressWarnings("WeakerAccess")
	public DashboardLoadCallback(DashboardActivity activity) {
		this.activity = activity;
		}
	}
