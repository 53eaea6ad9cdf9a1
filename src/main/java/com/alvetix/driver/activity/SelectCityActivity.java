/*
 * Loads the city list from the server, gives it to CitySelectView, and returns the chosen city's
 * name and code as the "type" and "code" result extras. Cancelling closes the screen without a
 * result. The request starts in initDate; the view is bound and its listener set only after a
 * successful, non-empty response arrives.
 */
package com.alvetix.driver.activity;

import android.content.Intent;
import android.util.Log;

import butterknife.BindView;

import com.alvetix.driver.R;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.CityNameBean;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.selectcity.CitySelectView;
import com.alvetix.driver.selectcity.OnCitySelectListener;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.JsonUtil;

import java.util.List;

public class SelectCityActivity extends BaseActivity {
    @BindView(R.id.citySelectView)
    public CitySelectView citySelectView;

    @Override
    protected void initDate() {
        LoadingDialogUtil.getInstance().showLoadingDialog(this);
        HttpService.getCityName(cityListener);
    }

    private void initCity(final List<CityNameBean.DataBean> list) {
        // Data is bound before the select listener is set, and both happen only on a good
        // response.
        citySelectView.bindData(list);
        citySelectView.setOnCitySelectListener(new OnCitySelectListener() {
            @Override
            public void onCitySelect(String name, String code) {
                Intent intent = new Intent();
                intent.putExtra("type", name);
                intent.putExtra("code", code);
                // The name goes in "type" and the code in "code", the same keys the bank picker
                // uses.
                setResult(RESULT_OK, intent);
                SelectCityActivity.this.finish();

            }

            @Override
            public void onSelectCancel() {
                // Finishing without setResult leaves the caller with RESULT_CANCELED.
                SelectCityActivity.this.finish();
            }
        });
    }

    private HttpService.ServiceListener cityListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String body) {
            CityNameBean cityBean = JsonUtil.fromJson(body, CityNameBean.class);
            // A non-200 code or empty data does nothing, so the selector stays unbound.
            if (cityBean.getCode() == 200) {
                if (cityBean.getData() != null && cityBean.getData().size() > 0) {
                    initCity(cityBean.getData());
                }
            }
        }

        @Override
        public void onError(String error) {
            // Errors are only logged; the user gets no message.
            Log.e("onError", error);
        }
    };

    /**
     * Left empty, so this screen sets no title or back handler.
     */
    @Override
    protected void setinitView() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mainselect_city;
    }
}
