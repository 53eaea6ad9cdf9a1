/*
 * Activity screen that only supplies its layout resource to the base class, leaving both
 * initialization hooks empty.
 */
package com.alvetix.driver.activity;

import com.alvetix.driver.R;
import com.alvetix.driver.base.BaseActivity;

public class AddGuaMedallionActivity extends BaseActivity {
    @Override
    protected void initDate() {
    }

    @Override
    protected void setinitView() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_medallion;
    }

}
