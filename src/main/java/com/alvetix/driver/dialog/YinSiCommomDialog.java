/*
 * Shows a consent dialog whose body text has two green, tappable links, to the service agreement
 * and the privacy policy, and two buttons that report the user's choice. Callers pick a
 * constructor, may chain setTitle, setPositiveButton and setNegativeButton, and then show the
 * dialog. Those setters must run before the first show, because onCreate calls initView only once
 * and initView reads the fields then. Each link span opens ConcealAgreeActivity with its own page
 * address. The submit and cancel buttons pass true or false to OnCloseListener and then always
 * dismiss the dialog.
 */
package com.alvetix.driver.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alvetix.driver.R;
import com.alvetix.driver.activity.ConcealAgreeActivity;
import com.alvetix.driver.util.ActivityUtils;

public class YinSiCommomDialog extends Dialog implements View.OnClickListener {

    /**
     * May be null. The buttons then only dismiss the dialog.
     */
    private OnCloseListener listener;
    /**
     * Null or empty keeps the button text from the layout. The same holds for negativeName, while
     * an empty title hides the title view.
     */
    private String positiveName;
    private String negativeName;
    private String title;
    private Context mContext;
    private String content;
    private TextView contentTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private TextView titleTxt;

    /**
     * This constructor and the protected one keep the platform's default dialog theme. The
     * constructors that take content use R.style.dialog.
     */
    public YinSiCommomDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public YinSiCommomDialog(Context mContext, String content) {
        super(mContext, R.style.dialog);
        this.mContext = mContext;
        this.content = content;
    }

    public YinSiCommomDialog(Context mContext, String content, OnCloseListener listener) {
        super(mContext, R.style.dialog);
        this.mContext = mContext;
        this.content = content;
        this.listener = listener;
    }

    protected YinSiCommomDialog(Context mContext, boolean cancelable, DialogInterface.OnCancelListener listener) {
        super(mContext, cancelable, listener);
        this.mContext = mContext;
    }

    /**
     * Returns this so the setters can be chained. Once onCreate has run, a new value is stored but
     * never shown.
     */
    public YinSiCommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public YinSiCommomDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public YinSiCommomDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yinsi_dialog_commom);
        // Only blocks outside touches. The back key can still cancel the dialog, and that path
        // never calls the listener.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        contentTxt = findViewById(R.id.content);

        titleTxt = findViewById(R.id.title);
        submitTxt = findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);

        SpannableStringBuilder userAgreementLink = new SpannableStringBuilder("《服务协议》");


        // Without LinkMovementMethod the ClickableSpans would draw but would never receive taps.
        contentTxt.setMovementMethod(LinkMovementMethod.getInstance());
        // The span covers the whole bracketed string, range 0 to 6 for its six characters.
        // EXCLUSIVE_EXCLUSIVE keeps text appended next to it from taking on the color or the
        // click.
        userAgreementLink.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.green_07_color)), 0, userAgreementLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userAgreementLink.setSpan(new UserAgreementClick(), 0, userAgreementLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableStringBuilder privacyPolicyLink = new SpannableStringBuilder("《隐私政策》");
        privacyPolicyLink.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.green_07_color)), 0, privacyPolicyLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyPolicyLink.setSpan(new PrivacyPolicyClick(), 0, privacyPolicyLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // append adds after any text the layout already holds, and the spans are copied in with
        // the link strings. The result reads: "You may read <agreement> and <policy> for details;
        // if you agree, tap the accept button below."
        contentTxt.append("\t\t您可阅读");
        contentTxt.append(userAgreementLink);
        contentTxt.append("和");
        contentTxt.append(privacyPolicyLink);
        contentTxt.append("了解详细信息。如果您同意，请点击下面同意并接受按钮接受我们的服务。");


        // TextUtils.isEmpty treats null and "" alike, so an unset name leaves the layout's label.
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
        switch (v.getId()) {
            case R.id.submit:
                if (listener != null) {
                    // The listener runs before dismiss, so the dialog is still showing while it
                    // runs.
                    listener.onClick(this, true);
                }
                this.dismiss();
                break;

            case R.id.cancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                this.dismiss();
                break;
        }
    }

    /**
     * confirm is true for the submit button and false for the cancel button.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    /**
     * Non-static, so it can read the outer dialog's mContext.
     */
    public class UserAgreementClick extends ClickableSpan {

        @Override
        public void onClick(View v) {
            // Hands the user-agreement page address to ConcealAgreeActivity through
            // ActivityUtils.openBundleActivity.
            ActivityUtils.openBundleActivity(mContext, ConcealAgreeActivity.class, "https://agreements.example/user.html");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Skipping super drops the default link color and underline, so the green
            // ForegroundColorSpan shows unchanged.
            ds.setUnderlineText(false);//设置不显示下划线
        }
    }

    public class PrivacyPolicyClick extends ClickableSpan {

        @Override
        public void onClick(View v) {
            // Same as the agreement link, but passes the privacy-policy page address.
            ActivityUtils.openBundleActivity(mContext, ConcealAgreeActivity.class, "https://agreements.example/privacy.html");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);//设置不显示下划线
        }
    }

}
