package com.alvetix.driver.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alvetix.driver.R;

/**
 * Confirmation dialog with a plain text, a title and two buttons. Either button reports to
 * OnCloseListener (true for the positive one) and then dismisses. An empty content shows the
 * default notice that the app cannot be used without agreeing to the terms.
 */
public class TiShiCommomDialog extends Dialog implements View.OnClickListener {

    private OnCloseListener listener;
    private String positiveName;
    private String negativeName;
    private String title;
    private String content;

    public TiShiCommomDialog(Context mContext, String content, OnCloseListener listener) {
        super(mContext, R.style.dialog);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Read in onCreate: set before the dialog is first shown.
     */
    public TiShiCommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public TiShiCommomDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public TiShiCommomDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yinsi_dialog_commom);
        setCanceledOnTouchOutside(false);

        TextView titleTxt = (TextView) findViewById(R.id.title);
        TextView contentTxt = (TextView) findViewById(R.id.content);
        TextView submitTxt = (TextView) findViewById(R.id.submit);
        TextView cancelTxt = (TextView) findViewById(R.id.cancel);
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);

        if (TextUtils.isEmpty(content)) {
            contentTxt.setText(R.string.tishi_content_text);
        } else {
            contentTxt.setText(content);
        }
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setVisibility(View.VISIBLE);
            titleTxt.setText(title);
        } else {
            titleTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        boolean confirm = v.getId() == R.id.submit;
        if (listener != null) {
            listener.onClick(this, confirm);
        }
        dismiss();
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
