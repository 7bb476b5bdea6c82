/*
 * Dialog click listener that does nothing on any click, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener() {
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
