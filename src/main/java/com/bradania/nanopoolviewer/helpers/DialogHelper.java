/*
 * Shows a yes/no question in a support-library AlertDialog that is built and shown in one chain.
 * Only the positive button reaches the caller, through the Runnable passed in.
 */
package com.bradania.nanopoolviewer.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogHelper {

    /**
     * Yes runs onYes, No only closes the dialog.
     */
    public static void showAskDialog(Context context, String question, final Runnable onYes) {
        new AlertDialog.Builder(context)
                .setMessage(question)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Called on the main thread from the button click. The dialog closes
                        // itself after any button press, so no dismiss is needed here.
                        onYes.run();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
