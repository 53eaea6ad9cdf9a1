/*
 * Lets a driver pick a star rating and submit it. Rating changes are cached in mRating, and a
 * click on the submit view shows a loading dialog and sends that value through
 * HttpService.setMark, along with the intent's "type" extra. The response comes back in
 * markListener. A code of 200 broadcasts a PostMessage over EventBus, shows the server message and
 * closes the screen; any other code only shows the message.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvetix.driver.R;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.DriverMarkBean;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class AppraiseActivity extends BaseActivity {
    @BindView(R.id.tvAppraiseNext)
    public TextView tvAppraiseNext;
    @BindView(R.id.appraise_ratingBar)
    public RatingBar appraise_ratingBar;

    @Override
    protected void initDate() {
        // The rating is cached on every change, so the value sent on submit is the last one set,
        // whether by the user or by code.
        appraise_ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar,
                                        float rating, boolean fromUser) {
                mRating = rating;
            }
        });
    }

    /**
     * A field initializer runs at construction, before initDate, despite its position. If the bar
     * is never touched, 0 is submitted.
     */
    private float mRating = 0;

    @OnClick({R.id.tvAppraiseNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAppraiseNext:
                LoadingDialogUtil.getInstance().showLoadingDialog(this);
                // The first argument is the intent's "type" string extra, which may be null if the
                // starting intent did not supply it.
                HttpService.setMark(getIntent().getStringExtra("type"), mRating, markListener);
                break;
        }
    }

    @Override
    protected void setinitView() {
        setCenterTitle(getResources().getString(R.string.tab_text_7));
        backClick();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_appraise;
    }

    HttpService.ServiceListener markListener = new HttpService.ServiceListener() {

        @Override
        public void onResult(String result) {
            DriverMarkBean bean = JsonUtil.fromJson(result, DriverMarkBean.class);
            // Success is judged only by the parsed code equalling 200. For example, a response
            // with code 500 takes the else branch and just shows its message, leaving the screen
            // open.
            if (bean.getCode() == 200) {
                // Posted before finish so that subscribers learn of the new rating while this
                // screen is still closing.
                EventBus.getDefault().post(new PostMessage("pinged"));
                ToastUtils.showMessage(AppraiseActivity.this, bean.getMsg());
                finish();
            } else {
                ToastUtils.showMessage(AppraiseActivity.this, bean.getMsg());
            }
        }

        @Override
        public void onError(String error) {

        }
    };
}
