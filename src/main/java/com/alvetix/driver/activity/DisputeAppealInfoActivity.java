/*
 * Shows a static dispute appeal info layout under the dispute appeal title with a back action, and
 * loads no data.
 */
package com.alvetix.driver.activity;

import com.alvetix.driver.R;
import com.alvetix.driver.base.BaseActivity;

public class DisputeAppealInfoActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_dispute_appeal_info;
    }

    @Override
    protected void initDate() {

    }

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle(getResources().getString(R.string.dispute_appeal_text));
    }
}
