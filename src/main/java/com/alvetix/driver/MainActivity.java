/*
 * Hosts the three bottom-tab pages in one frame. It switches pages by hiding every attached
 * fragment, then showing or adding the one for the checked tab. The tab's view id, as text, is the
 * fragment tag, so a page is found again on later switches. At start it also fires the three
 * dictionary requests, and it answers the location permission request that the orders page makes
 * through this screen.
 */
package com.alvetix.driver;

import android.content.pm.PackageManager;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.fragment.KindFragment;
import com.alvetix.driver.fragment.MesFragment;
import com.alvetix.driver.fragment.MineFragment;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.LoacationUtils;

/**
 * Home screen after login: a bottom tab bar over the orders, settlement and mine pages. Each page
 * is made on its tab's first visit and then kept, hidden while another tab shows.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void setinitView() {
        RadioGroup tabs = findViewById(R.id.main_tab_group);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showPage(checkedId);
            }
        });
        // Shows the tab checked in the layout at start; with none checked the id is -1, newPage
        // returns null and the frame stays empty.
        showPage(tabs.getCheckedRadioButtonId());
    }

    /**
     * Caches the vehicle dictionaries (HttpService keeps each reply), which the vehicle list and the
     * plate lookup read to turn codes into labels.
     */
    @Override
    protected void initDate() {
        HttpService.getCarType(dictionaryListener);
        HttpService.getEnergyType(dictionaryListener);
        HttpService.getCarColorType(dictionaryListener);
    }

    /**
     * Assigned at construction, before onCreate calls initDate, so it exists when the requests go
     * out. Both callbacks do nothing, so a failed dictionary request is silent.
     */
    private final HttpService.ServiceListener dictionaryListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String json) {
        }

        @Override
        public void onError(String msg) {
        }
    };

    /**
     * The orders page asks for the location permission through this screen (LoacationUtils, code
     * 2005); once it is granted the fixes start.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. An empty result, as from a cancelled request, starts
        // nothing.
        if (requestCode == 2005 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            LoacationUtils.getLoacation(this);
        }
    }

    /** The page of a tab, made new. */
    private Fragment newPage(int tabId) {
        // These ids must match the radio buttons in activity_main; any other id yields null and no
        // page is added.
        switch (tabId) {
            case R.id.main_tab_order:
                return new KindFragment();
            case R.id.main_tab_settle:
                return new MesFragment();
            case R.id.main_tab_mine:
                return new MineFragment();
            default:
                return null;
        }
    }

    private void showPage(int tabId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every attached fragment is hidden first, so exactly one page is visible after the
        // commit, even when the tapped tab's page was already showing.
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            transaction.hide(page);
        }
        // One page per tab: a found page is only shown again, so its state survives switching
        // away. Pages the fragment manager restores after recreation are found here too instead of
        // being added twice.
        Fragment page = getSupportFragmentManager().findFragmentByTag(String.valueOf(tabId));
        if (page != null) {
            transaction.show(page);
        } else if ((page = newPage(tabId)) != null) {
            transaction.add(R.id.main_frame, page, String.valueOf(tabId));
        }
        // commitNow applies the change at once, so the next switch already sees a just-added page
        // when it lists fragments and looks up tags.
        transaction.commitNow();
    }
}
