/*
 * The header is its own view: the constructor sets the centring, the padding and the idle text,
 * and the pull callbacks only swap the label.
 */
package com.alvetix.driver.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

/**
 * Pull-to-refresh header: a line of text that follows the pull ("下拉刷新", "释放刷新", "正在刷新...").
 */
public class HeaderView extends TextView implements IHeaderView {

    public HeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 12 dp in pixels: at a density of 2.0 that is 24 px above and below.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        reset();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // A fraction below 0.2, such as 0.1, shows "下拉刷新", while 0.5 shows "释放刷新".
        setText(fraction < 0.2f ? "下拉刷新" : "释放刷新");
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        setText("下拉刷新");
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        setText("正在刷新...");
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        // No exit animation runs, so the end is reported at once and the layout can go on.
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        setText("下拉刷新");
    }
}
