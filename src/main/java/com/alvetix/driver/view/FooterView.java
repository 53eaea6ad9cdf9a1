/*
 * Implements the refresh layout's bottom view with one TextView made on first use. Every callback
 * calls getView first, so the label exists whichever callback the library calls first.
 */
package com.alvetix.driver.view;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alvetix.driver.App;
import com.lcodecore.tkrefreshlayout.IBottomView;

/**
 * Load-more footer: a line of text under the list, built on first use from the application context.
 */
public class FooterView implements IBottomView {

    private TextView text;

    @Override
    public View getView() {
        if (text == null) {
            text = new TextView(App.getInstance());
            text.setGravity(Gravity.CENTER);
            int padding = (int) (12 * text.getResources().getDisplayMetrics().density);
            text.setPadding(0, padding, 0, padding);
            // text is assigned before reset runs, so reset's own getView call finds it non-null
            // and does not recurse.
            reset();
        }
        return text;
    }

    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
        getView();
        text.setText("上拉加载更多");
    }

    @Override
    public void startAnim(float maxBottomHeight, float bottomHeight) {
        getView();
        text.setText("正在加载...");
    }

    @Override
    public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {
        getView();
        text.setText("上拉加载更多");
    }

    /**
     * Leaves the label unchanged; it returns to "上拉加载更多" on reset or on the next pull.
     */
    @Override
    public void onFinish() {
    }

    @Override
    public void reset() {
        getView();
        text.setText("上拉加载更多");
    }
}
