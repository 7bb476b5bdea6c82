package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.PrefsManager;

/**
 * Small helpers shared by the screens: status bar colour, interstitial timing, runtime
 * permissions and sharing text.
 */
public final class AppUtils {
    private static final int PERMISSION_REQUEST_CODE = 1;

    private AppUtils() {
    }

    // Colours the status bar; before API 21 the status bar keeps its colour.
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    // An interstitial is due once ten quotes have been opened since the last one.
    public static boolean isInterstitialDue(Context context) {
        return PrefsManager.getInstance(context).getQuotesOpenedCount() >= 10;
    }

    // Runtime permissions apply from API 23 (M).
    public static boolean needsRuntimePermissions() {
        return Build.VERSION.SDK_INT >= 23;
    }

    // Asks for the permission while it is missing and returns true; returns false once granted.
    public static boolean requestPermissionIfMissing(Activity activity, String permission, int rationaleText) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            Toast.makeText(activity, rationaleText, Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION_REQUEST_CODE);
        return true;
    }

    // Shares the text through the app chooser.
    public static void shareText(Context context, String subject, String text) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(sendIntent, subject);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
