/*
 * Runnable that opens the dashboard from the splash launch task's activity and finishes that
 * activity.
 */
package app.callbacks;

import android.content.Intent;

import com.elvito.hindiquotes.activities.DashboardActivity;
import com.elvito.hindiquotes.activities.SplashActivity;

public class SplashNavigator implements Runnable {

	public final SplashActivity.LaunchTask owner;

	public SplashNavigator(SplashActivity.LaunchTask owner) {
		this.owner = owner;
		}

	@Override
	public void run() {
		Intent mainIntent = new Intent(owner.activity, DashboardActivity.class);
		owner.activity.startActivity(mainIntent);
		// Finishing removes the splash screen from the back stack, so Back does not return to it.
		owner.activity.finish();
		}
	}
