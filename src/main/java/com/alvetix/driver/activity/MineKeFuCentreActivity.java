/*
 * Customer service screen. It loads the list of common questions once at startup and offers a
 * button to call the service line and a back button. The list questions is shared with the
 * adapter: each successful load replaces its contents, and the adapter is created on the first
 * load that returns items. A failed or empty load leaves the screen as it was.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvetix.driver.R;
import com.alvetix.driver.adapter.KeFuProblemAdapter;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.QuestionBean;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class MineKeFuCentreActivity extends BaseActivity {

    @BindView(R.id.ivTopOfNaverKefu)
    public ImageView ivTopOfNaverKefu;
    @BindView(R.id.tvTopOfNaverTitleKefu)
    public TextView tvTopOfNaverTitleKefu;
    @BindView(R.id.kefu_problem_recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ivKefutel)
    public ImageView ivKefutel;

    /**
     * Given to the adapter by reference, so its contents are replaced in place rather than the
     * list being reassigned.
     */
    private List<QuestionBean.DataBean> questions = new ArrayList<>();
    private KeFuProblemAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_kefu_centre;
    }

    @Override
    protected void setinitView() {
        tvTopOfNaverTitleKefu.setText("客服中心");
    }

    @Override
    protected void initDate() {
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        // Called after the layout manager is set, so the adapter can attach whenever the answer
        // arrives.
        getData();
    }

    /*
        获取常见问题
     */
    private void getData() {
        HttpService.commonQuestion(new HttpService.ServiceListener() {
            @Override
            public void onResult(String s) {
                QuestionBean questionBean = JsonUtil.fromJson(s, QuestionBean.class);

                // A code other than 200, or null or empty data, changes nothing; onError is empty
                // too, so a failure leaves the current list as it is.
                if (questionBean.getCode() == 200) {
                    if (questionBean.getData() != null && questionBean.getData().size() > 0) {
                        // Cleared before addAll so a repeated load does not list the questions
                        // twice.
                        if (questions.size() > 0) {
                            questions.clear();
                        }
                        questions.addAll(questionBean.getData());
                        // The adapter is created on the first successful load only and reuses
                        // questions after that.
                        if (adapter == null) {
                            adapter = new KeFuProblemAdapter(MineKeFuCentreActivity.this, questions);
                            mRecyclerView.setAdapter(adapter);
                        }
                    }
                }
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    @OnClick({R.id.ivTopOfNaverKefu, R.id.ivKefutel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivKefutel:
                // The call is placed only when CommonUtils.isFastClick() returns true.
                if (CommonUtils.isFastClick()) {
                    // Passes the fixed service number string to CommonUtils.SetCallTel.
                    CommonUtils.SetCallTel(this, "400-000-0000");
                }
                break;
            case R.id.ivTopOfNaverKefu:
                // The back icon closes the screen.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared list when the screen is destroyed.
        if (questions.size() > 0) {
            questions.clear();
        }
    }
}
