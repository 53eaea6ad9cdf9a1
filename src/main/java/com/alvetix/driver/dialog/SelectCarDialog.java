/*
 * Only the dialog style is set here; isShow and Cannel forward to Dialog.isShowing and dismiss, so
 * screens can query and close it by these names.
 */
package com.alvetix.driver.dialog;

import android.app.Dialog;
import android.content.Context;

import com.alvetix.driver.R;

/**
 * The vehicle choice dialog of a bulk order: the screens only ask whether it shows and close it.
 */
public class SelectCarDialog extends Dialog {

    public SelectCarDialog(Context context) {
        super(context, R.style.dialog);
    }

    public boolean isShow() {
        return isShowing();
    }

    public void Cannel() {
        dismiss();
    }
}
