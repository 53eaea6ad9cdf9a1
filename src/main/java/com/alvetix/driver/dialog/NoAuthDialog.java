/*
 * Shows a one-message dialog whose confirm button opens target through
 * ActivityUtils.openBundleActivity and hands it the type string. One class covers every
 * missing-step prompt by changing content, buttonText, type and target.
 */
package com.alvetix.driver.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvetix.driver.R;
import com.alvetix.driver.util.ActivityUtils;

/**
 * Tells the user that a step is missing (authentication, a vehicle). Its button opens the target
 * screen with the "type" extra and dismisses; cancel only dismisses.
 */
public class NoAuthDialog extends Dialog implements View.OnClickListener {

    /**
     * Keeps the constructor's context, because starting target on a click needs one.
     */
    private final Context mContext;
    private final String content;
    private final String buttonText;
    private final String type;
    private final Class<?> target;

    public NoAuthDialog(Context context, String content, String buttonText, String type, Class<?> target) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.content = content;
        this.buttonText = buttonText;
        this.type = type;
        this.target = target;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as CommomDialog, with the title row always hidden.
        setContentView(R.layout.yinsi_dialog_commom);

        findViewById(R.id.title).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.content)).setText(content);
        TextView submitTxt = findViewById(R.id.submit);
        TextView cancelTxt = findViewById(R.id.cancel);
        submitTxt.setText(buttonText);
        cancelTxt.setText(R.string.cancel_text);
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            ActivityUtils.openBundleActivity(mContext, target, type);
        }
        // Dismisses after either button, and also after target has been opened.
        dismiss();
    }
}
