/*
 * Shows the driver's profile page (name or masked phone, star rating, avatar and balance) along
 * with entries that open other screens. initData and onRefresh each send two independent requests:
 * the user-detail answer goes to userinfoListener and the bank-info answer to bankInfoListener,
 * and each listener fills its own bound views. EventBus messages re-run one of those requests or
 * reload the avatar from the cached user. Tapping the avatar opens an image picker under
 * SELECT_USER_HEADER_CODE. onActivityResult then uploads the first chosen file, and upLoadListener
 * shows the returned address and passes it on to uploadHeader.
 */
package com.alvetix.driver.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alvetix.driver.R;
import com.alvetix.driver.activity.BingBankActivity;
import com.alvetix.driver.activity.DisputeAppealListActivity;
import com.alvetix.driver.activity.FreightCollectionActivity;
import com.alvetix.driver.activity.MineAuthCenterActivity;
import com.alvetix.driver.activity.MineCarListActivity;
import com.alvetix.driver.activity.MineFeedbackActivity;
import com.alvetix.driver.activity.MineFlowDetailsActivity;
import com.alvetix.driver.activity.MineKeFuCentreActivity;
import com.alvetix.driver.activity.MineSettingActivity;
import com.alvetix.driver.activity.MineWithdrawActivity;
import com.alvetix.driver.base.BaseFragment;
import com.alvetix.driver.bean.BankInfoBean;
import com.alvetix.driver.bean.UserBean;
import com.alvetix.driver.bean.UserInfoBean;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.task.UserTask;
import com.alvetix.driver.util.ActivityUtils;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.JsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Ties the picker launched from the avatar click to its answer in onActivityResult, where any
     * other request code falls through without effect.
     */
    private static final int SELECT_USER_HEADER_CODE = 2105;

    @BindView(R.id.tvMine_Auth)
    public TextView tvMine_Auth;//认证
    @BindView(R.id.tvMineDispute)
    public TextView tvMineDispute;//司机申诉
    @BindView(R.id.tvMineCarList)
    public TextView tvMineCarList;//车型标准
    @BindView(R.id.tvMineFeedback)
    public TextView tvMineFeedback;//问题反馈
    @BindView(R.id.tvMineFreight_collection)
    public TextView tvfreight_collection;//运费归集
    @BindView(R.id.tvMineKeFu)
    public TextView tvMineKeFu;//客服中心
    @BindView(R.id.tvMineWithdraw)
    public TextView tvMineWithdraw;//钱包
    @BindView(R.id.tvMineFlowDetails)
    public TextView tvMineFlowDetails;//流水明细
    @BindView(R.id.tvMineUserName)
    public TextView tvMineUserName; //姓名
    @BindView(R.id.tvMineUserTel)
    public TextView tvMineUserTel; // 司机信息
    @BindView(R.id.mineUserHeader)
    public RoundedImageView mineUserHeader;//头像
    @BindView(R.id.mine_ratingBar)
    public RatingBar mine_ratingBar;//评分
    @BindView(R.id.tvMineUserPrice)
    public TextView tvMineUserPrice;//零钱余额
    @BindView(R.id.llMineAuthPingFen)
    public LinearLayout llMineAuthPingFen;
    @BindView(R.id.ivmine_setting)
    public TextView ivmine_setting;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvMineBingBank)
    public TextView tvMineBingBank;

    /**
     * Handed to CommonUtils.SelectNoImg on each avatar click; nothing in this class adds to it.
     */
    private List<MediaEntity> resule=new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {
        // EventBus throws if the same subscriber registers twice, and the only unregister is in
        // onDestroy, so a repeat initView on the same instance must skip this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A pull gesture calls onRefresh, which repeats both requests from initData.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData(Context context) {
        getUser();
        getUserPrice();
    }


    /**
     * Besides load and refresh, this is re-run on the IsWithdraw event so the balance label is
     * fetched again.
     */
    private void getUserPrice() {
        HttpService.getBindBankInfo(getActivity(),bankInfoListener);
    }

    /**
     * A non-200 code, missing data and a network error all show "0.0". The label never keeps a
     * stale amount from an earlier load. An answer that comes after unbind cleared the label is
     * dropped.
     */
    private HttpService.ServiceListener bankInfoListener=new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            if (tvMineUserPrice == null) {
                return;
            }
            BankInfoBean bankInfoBean= JsonUtil.fromJson(result,BankInfoBean.class);
            if(bankInfoBean.getCode()==200 && bankInfoBean.getData()!=null){
                // The empty-string prefix converts usePrice to its string form for setText.
                tvMineUserPrice.setText("" + bankInfoBean.getData().getUsePrice());
            }else{
                tvMineUserPrice.setText("0.0");
            }
        }

        @Override
        public void onError(String error) {
            if (tvMineUserPrice == null) {
                return;
            }
            tvMineUserPrice.setText("0.0");
        }
    };

    /**
     * The token is read on every call, so a changed token is picked up on the next load; this is
     * also re-run on the IsMineAuth event.
     */
    private void getUser() {
        String token = CommonUtils.getToken();
        HttpService.getUserInfoDetail(userinfoListener, token);
    }

    /**
     * Both callbacks stop the refresh spinner. It is null-checked because unbind clears the view
     * fields and a late response can still arrive; such a late answer shows nothing.
     */
    HttpService.ServiceListener userinfoListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            Log.e("result", result);
            // The spinner is stopped ahead of the header check, so a failed or unusable answer
            // still ends the pull-to-refresh.
            if (swipeRefreshLayout != null) {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
            // Unbind clears every view field together, so a null header stands for the whole
            // layout being gone.
            if (mineUserHeader == null) {
                return;
            }
        UserInfoBean userInfoBean = JsonUtil.fromJson(result, UserInfoBean.class);
            // Any non-200 code or missing data falls back to the bundled default avatar and skips
            // setAuth, leaving name, phone and rating as they were.
            if (userInfoBean.getCode() == 200 && userInfoBean.getData() != null) {
                setAuth(userInfoBean.getData());
                // An empty avatar string gives Glide nothing to load, so the default image is used
                // instead.
                if (!TextUtils.isEmpty(userInfoBean.getData().getAvatar())) {
                    Glide.with(getActivity()).load("" + userInfoBean.getData().getAvatar()).into(mineUserHeader);
                } else {
                    Glide.with(getActivity()).load(R.mipmap.user_header).into(mineUserHeader);
                }
            } else {
                Glide.with(getActivity()).load(R.mipmap.user_header).into(mineUserHeader);
            }
        }

        @Override
        public void onError(String error) {
            if (swipeRefreshLayout != null) {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }
    };

    /**
     * Each case opens one screen or the picker. Most cases are also gated by
     * CommonUtils.isFastClick, while the dispute and car-list entries open on every click that
     * reaches here.
     */
    @OnClick({R.id.tvMine_Auth, R.id.tvMineDispute, R.id.tvMineCarList, R.id.tvMineFeedback, R.id.tvMineFreight_collection,
            R.id.tvMineKeFu, R.id.tvMineWithdraw, R.id.tvMineFlowDetails, R.id.ivmine_setting,R.id.mineUserHeader,R.id.tvMineBingBank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivmine_setting:
                if(CommonUtils.isFastClick()) {
                    ActivityUtils.openActivity(getActivity(), MineSettingActivity.class);
                }
                break;
            case R.id.tvMine_Auth://认证
                if(CommonUtils.isFastClick()) {
                    ActivityUtils.openActivity(getActivity(), MineAuthCenterActivity.class);
                }
                break;
            case R.id.tvMineDispute://司机申诉
                ActivityUtils.openActivity(getActivity(), DisputeAppealListActivity.class);
                break;
            case R.id.tvMineCarList://车型标准
                ActivityUtils.openActivity(getActivity(), MineCarListActivity.class);
                break;
            case R.id.tvMineFeedback://问题反馈
                if(CommonUtils.isFastClick()) {
                    ActivityUtils.openActivity(getActivity(), MineFeedbackActivity.class);
                }
                break;
            case R.id.tvMineFreight_collection://运费归集
                    if(CommonUtils.isFastClick()) {
                        ActivityUtils.openActivity(getActivity(), FreightCollectionActivity.class);
                    }
                break;
            case R.id.tvMineKeFu://客服中心
                if(CommonUtils.isFastClick()) {
                    ActivityUtils.openActivity(getActivity(), MineKeFuCentreActivity.class);
                }
                break;
            case R.id.tvMineWithdraw://钱包
                if(CommonUtils.isFastClick()) {
                    ActivityUtils.openActivity(getActivity(), MineWithdrawActivity.class);
                }
                break;
            case R.id.tvMineFlowDetails://流水明细
                if(CommonUtils.isFastClick()) {
                    ActivityUtils.openActivity(getActivity(), MineFlowDetailsActivity.class);
                }
                break;
            case R.id.mineUserHeader://头像
                if (CommonUtils.isFastClick()) {
                    // Launches the image picker; its answer comes back through onActivityResult
                    // carrying this request code.
                    CommonUtils.SelectNoImg(MineFragment.this,SELECT_USER_HEADER_CODE,resule);
                }
                break;
            case R.id.tvMineBingBank://绑卡
                if(CommonUtils.isFastClick()) {
                    ActivityUtils.openActivity(getActivity(), BingBankActivity.class);
                }
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(PostMessage message) {
        if (message.message.equals("IsMineAuth")) {
            getUser();
        }
        if (message.message.equals("IsHeader")) {
            UserBean userBean = UserTask.getInstance().getUser();
            if (userBean != null) {
                if (!TextUtils.isEmpty(userBean.getAvatar())) {
                    Glide.with(getActivity()).load(userBean.getAvatar()).into(mineUserHeader);
                }
            }
        }

        if(message.message.equals("IsWithdraw")){
            getUserPrice();
        }
    }

    //判断评分
    private void setAuth(UserInfoBean.DataBean dataBean) {
        if (dataBean.getRealResult() != null && dataBean.getRealResult().getID_CARD() == 1) {
            llMineAuthPingFen.setVisibility(View.VISIBLE);
            tvMineUserName.setText(dataBean.getDriverName());
            // Only an 11-character number is masked, keeping the first three and last four
            // characters around four asterisks. For example, 12345678901 becomes 123****8901.
            // Other lengths leave the label as it was.
            if(!TextUtils.isEmpty(dataBean.getPhonenumber()) && dataBean.getPhonenumber().length()==11){
                String phone = dataBean.getPhonenumber().substring(0, 3) + "****" + dataBean.getPhonenumber().substring(7, 11);
                tvMineUserTel.setText("" + phone);
            }
            String mScore = dataBean.getScore();
            if (!TextUtils.isEmpty(mScore)) {
                // Dividing by 20 maps the score onto the rating bar, so "90" gives 4.5 and "100"
                // gives 5.0; an empty score shows full 5 stars.
                float score = Float.valueOf(mScore) / 20;
                mine_ratingBar.setRating(score);
            } else {
                mine_ratingBar.setRating(5);
            }
        } else {
            llMineAuthPingFen.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(dataBean.getPhonenumber()) && dataBean.getPhonenumber().length()==11){
                String phone = dataBean.getPhonenumber().substring(0, 3) + "****" + dataBean.getPhonenumber().substring(7, 11);
                tvMineUserName.setText("" + phone);
            }
            tvMineUserTel.setText("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only RESULT_OK is handled, so a cancelled pick does nothing, and only the first
            // selected entry's local path is uploaded.
            case SELECT_USER_HEADER_CODE://选择头像
                if (resultCode == Activity.RESULT_OK) {
                    List<MediaEntity> result = Phoenix.result(data);
                    String localPath = result.get(0).getLocalPath();
                    File userHeaderFile = new File(localPath);
                    HttpService.upLoadImage(upLoadListener, userHeaderFile);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView; registration spans the fragment's whole life rather
        // than its view's.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        getUser();
        getUserPrice();
    }

    /**
     * The upload's result string is used directly as the image address. It is shown at once and
     * then passed to HttpService.uploadHeader, whose outcome is ignored by the empty nested
     * listener. An upload error changes nothing on screen.
     */
    HttpService.ServiceListener upLoadListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            Glide.with(getActivity()).load(result).into(mineUserHeader);
            HttpService.uploadHeader(new HttpService.ServiceListener() {
                @Override
                public void onResult(String result) {

                }

                @Override
                public void onError(String error) {

                }
            },result);
        }

        @Override
        public void onError(String error) {

        }
    };
}
