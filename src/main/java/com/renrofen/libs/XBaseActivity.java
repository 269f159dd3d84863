/*
 * Gives activities one tip dialog at a time: showDialogTip dismisses a tip still showing before it
 * builds the next.
 */
package com.renrofen.libs;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;

/** Base of the launcher's activities: shows tips in a dialog. */
public class XBaseActivity extends FragmentActivity {
    private AlertDialog tipDialog;

    /**
     * style is the theme resource passed to AlertDialog.Builder.
     */
    public void showDialogTip(String message, boolean cancelable, int style) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = new AlertDialog.Builder(this, style)
                .setMessage(message)
                .setCancelable(cancelable)
                .show();
    }
}
