/*
 * Builds on CommomDialog: it swaps an empty content for the default notice before passing it up,
 * and narrows the setter return types so that chained calls keep this type.
 */
package com.alvetix.driver.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.alvetix.driver.R;

/**
 * Confirmation dialog with a plain text, a title and two buttons, as CommomDialog. An empty
 * content shows the default notice that the app cannot be used without agreeing to the terms.
 */
public class TiShiCommomDialog extends CommomDialog {

    public TiShiCommomDialog(Context mContext, String content, OnCloseListener listener) {
        // TextUtils.isEmpty treats null and "" alike, so both get the default; the choice is made
        // inline because the super call has to be the first statement.
        super(mContext, TextUtils.isEmpty(content) ? mContext.getString(R.string.tishi_content_text) : content, listener);
    }

    /**
     * Each override only calls the parent setter and returns this, so a chain such as
     * setTitle(...).setPositiveButton(...) stays a TiShiCommomDialog.
     */
    @Override
    public TiShiCommomDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public TiShiCommomDialog setPositiveButton(String name) {
        super.setPositiveButton(name);
        return this;
    }

    @Override
    public TiShiCommomDialog setNegativeButton(String name) {
        super.setNegativeButton(name);
        return this;
    }

    /**
     * Adds no methods; because it extends the parent's listener, an instance can be handed
     * straight to the super constructor.
     */
    public interface OnCloseListener extends CommomDialog.OnCloseListener {
    }
}
