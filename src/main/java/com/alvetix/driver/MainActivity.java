package com.alvetix.driver;

import com.alvetix.driver.base.BaseActivity;

/**
 * Home screen after login: a bottom tab bar over the orders, settlement and mine pages.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void setinitView() {
    }

    @Override
    protected void initDate() {
    }
}
