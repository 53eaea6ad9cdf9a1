/*
 * Mirrors LoadingDialogUtil with a separate singleton and state, passing withText true so that the
 * text line is made visible; the two boxes can therefore be shown at the same time without
 * replacing each other.
 */
package com.alvetix.driver.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Loading box with the text "识别中..." (shown while a picture is read). Same rules as
 * LoadingDialogUtil, with its own dialog.
 */
public class LoadingTextDialogUtil {

    private static LoadingTextDialogUtil instance;

    private Dialog dialog;
    private Context owner;

    public static synchronized LoadingTextDialogUtil getInstance() {
        if (instance == null) {
            instance = new LoadingTextDialogUtil();
        }
        return instance;
    }

    public void showLoadingDialog(Context context) {
        dialog = LoadingDialogUtil.show(context, dialog, owner, true);
        owner = dialog == null ? null : context;
    }

    public void closeLoadingDialog() {
        // Fields are cleared even when nothing was showing.
        LoadingDialogUtil.close(dialog);
        dialog = null;
        owner = null;
    }
}
