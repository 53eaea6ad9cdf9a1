/*
 * Runs a verification-code countdown on a TextView: each tick disables it and shows the remaining
 * seconds, and onFinish restores the prompt text and clickability. It also sets the shared
 * CommonConfig.IsPost flag to "yes" while counting and to "no" when done, so the flag shows
 * whether a countdown is running.
 */
package com.alvetix.driver.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.alvetix.driver.config.CommonConfig;

/**
 * 验证码倒计时
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long
            millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    //计时过程
    @Override
    public void onTick(long millisUntilFinished) {
        //防止计时过程中重复点击
        mTextView.setClickable(false);
        // The remaining time in milliseconds; the division floors it, e.g. 59999 shows 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒后失效");
        CommonConfig.IsPost="yes";

        SpannableString spanableInfo = new SpannableString(mTextView.getText().toString());
        // Colors characters 0 to 2 red: at 59 that is "59", but at a single digit such as 9 it
        // covers "9秒".
        spanableInfo.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spanableInfo);

    }

    //计时完毕的方法
    @Override
    public void onFinish() {
        //重新设置文字
        mTextView.setText("获取验证码");
        //设置可以点击
        mTextView.setClickable(true);
        CommonConfig.IsPost="no";
    }


}
