/*
 * Keeps one loading dialog, and the context that owns it, in a lazy singleton. showLoadingDialog
 * and closeLoadingDialog update both through the static show and close helpers, which
 * LoadingTextDialogUtil shares with its own state. The fields are read and written without
 * locking, and Android dialogs must be used on the main thread, so all calls belong there.
 */
package com.alvetix.driver.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.alvetix.driver.R;

/**
 * One app-wide loading box (a spinner, not cancelable). Showing again on the same screen keeps the
 * one already shown; closing is safe when nothing is shown or its screen is gone.
 */
public class LoadingDialogUtil {

    private static LoadingDialogUtil instance;

    /**
     * owner is the context the current dialog was shown for; show compares it by identity to
     * decide whether to reuse the dialog.
     */
    private Dialog dialog;
    private Context owner;

    public static synchronized LoadingDialogUtil getInstance() {
        if (instance == null) {
            instance = new LoadingDialogUtil();
        }
        return instance;
    }

    public void showLoadingDialog(Context context) {
        dialog = show(context, dialog, owner, false);
        // owner is cleared whenever show returns null, so a later call never matches a screen that
        // has no dialog.
        owner = dialog == null ? null : context;
    }

    public void closeLoadingDialog() {
        close(dialog);
        // Both fields are reset even if dismissing failed, so the next show starts fresh.
        dialog = null;
        owner = null;
    }

    /**
     * Returns the dialog shown for context: the current one when it already shows there, a new
     * one otherwise, or null when context is not a live Activity (a dialog needs its window).
     * Also used by LoadingTextDialogUtil.
     */
    static Dialog show(Context context, Dialog current, Context currentOwner, boolean withText) {
        // Example: two calls from the same showing Activity return the first dialog; a call from
        // another Activity closes it and builds a new one.
        if (current != null && current.isShowing() && currentOwner == context) {
            return current;
        }
        close(current);
        if (!(context instanceof Activity)) {
            return null;
        }
        Activity activity = (Activity) context;
        // A dialog cannot be shown on a finishing or destroyed Activity, so null is returned
        // instead.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        Dialog dialog = new Dialog(activity, R.style.LoadingDialogStyle);
        dialog.setContentView(R.layout.dialog_loading);
        if (withText) {
            dialog.findViewById(R.id.tvLoadingText).setVisibility(View.VISIBLE);
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        try {
            dialog.show();
        } catch (RuntimeException e) {
            // The activity's window is already gone.
            return null;
        }
        return dialog;
    }

    static void close(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (RuntimeException e) {
            // The activity that held it was destroyed, and its window with it.
        }
    }
}
