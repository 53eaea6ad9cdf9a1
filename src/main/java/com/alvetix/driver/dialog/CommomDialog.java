/*
 * Builds a two-button confirm dialog. The constructor stores the text and listener, the chained
 * setters store the optional title and button labels, and onCreate applies them all when the
 * dialog is first shown, so setter calls after that do not change a dialog already created.
 */
package com.alvetix.driver.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alvetix.driver.R;

/**
 * Confirmation dialog with a text, an optional title and two buttons ("取消" and "确定" unless set).
 * Either button reports to OnCloseListener (true for the positive one) and then dismisses.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private OnCloseListener listener;
    private String positiveName;
    private String negativeName;
    private String title;
    private String content;

    public CommomDialog(Context mContext, String content, OnCloseListener listener) {
        super(mContext, R.style.dialog);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Read in onCreate: set before the dialog is first shown.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommomDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public CommomDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yinsi_dialog_commom);
        // Tapping outside does nothing; the listener is reached only through a button, while the
        // back key still cancels without calling it.
        setCanceledOnTouchOutside(false);

        TextView titleTxt = findViewById(R.id.title);
        TextView submitTxt = findViewById(R.id.submit);
        TextView cancelTxt = findViewById(R.id.cancel);
        ((TextView) findViewById(R.id.content)).setText(content);
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        // An empty or null name falls back to the default label, so passing "" has the same effect
        // as not setting it.
        submitTxt.setText(TextUtils.isEmpty(positiveName) ? "确定" : positiveName);
        cancelTxt.setText(TextUtils.isEmpty(negativeName) ? "取消" : negativeName);
        // The title row is hidden when no title is set, leaving only the content.
        titleTxt.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleTxt.setText(title);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // confirm is true only for the submit view; any other view id, the cancel one
            // included, reports false.
            listener.onClick(this, v.getId() == R.id.submit);
        }
        // Dismissal comes after the callback, so the listener runs while the dialog is still
        // shown.
        dismiss();
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
