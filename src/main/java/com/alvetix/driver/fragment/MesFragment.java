/*
 * Shows two payment-status pages, NoPayOrderFragment and PayOrderFinishFragment, in a ViewPager
 * tied to a TabLayout. Views are bound by MesFragment_ViewBinding before initView runs. Unlike
 * KindFragment, this class builds a new adapter on every initView and keeps one listener instance
 * in a field. A single inflated tab view moves to whichever tab is selected.
 */
package com.alvetix.driver.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.alvetix.driver.R;
import com.alvetix.driver.adapter.MesPagerAdapter;
import com.alvetix.driver.base.BaseFragment;

public class MesFragment extends BaseFragment {

    private RelativeLayout tabItemLayout;
    private TextView tabText;

    @BindView(R.id.tabs_mes)
    public TabLayout tabs_mes;
    @BindView(R.id.view_pager_mes)
    public ViewPager viewPager;

    private TabTextStyleListener tabTextStyleListener;

    /**
     * Matched by index with TAB_TITLES.
     */
    private Class[] fragments = new Class[]{
            NoPayOrderFragment.class,
            PayOrderFinishFragment.class
    };

    private static final int[] TAB_TITLES = new int[]{
            R.string.tab_text_4,
            R.string.tab_text_5
    };

    private MesPagerAdapter pagerAdapter;

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_mes;
    }

    @Override
    protected void initView(View view) {
        // Built fresh on every initView, so a rebuilt view gets new page state.
        pagerAdapter = new MesPagerAdapter(getActivity(), getChildFragmentManager(), fragments, TAB_TITLES);
        viewPager.setAdapter(pagerAdapter);
        tabs_mes.setupWithViewPager(viewPager);
        // Two pages with a limit of 2 keeps both alive.
        viewPager.setOffscreenPageLimit(2);
        // Reusing one instance matters because TabLayout ignores a listener it already holds. A
        // repeated initView therefore does not register it twice.
        if (tabTextStyleListener== null){
            tabTextStyleListener = new TabTextStyleListener();
        }
        tabs_mes.addOnTabSelectedListener(tabTextStyleListener);
        // Fires onTabReselected on the already-selected first tab, which puts the custom view on
        // it.
        tabs_mes.getTabAt(0).select();
    }

    /**
     * Shares one lazily inflated layout across the tabs, as in KindFragment. Uses
     * mes_tab_item_layout.
     */
    private void setTabTv(TabLayout.Tab tab) {
        if (tabItemLayout == null) {
            tabItemLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.mes_tab_item_layout, null);
        }
        if (tabText == null) {
            tabText = tabItemLayout.findViewById(R.id.tvTabMesItemTextTitle);
        }
        tabText.setText(tab.getText());
        tab.setCustomView(tabItemLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pagerAdapter!=null){
            pagerAdapter=null;
        }
    }

    private class TabTextStyleListener implements TabLayout.BaseOnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
                setTabTv(tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Detaches the shared view so the next selected tab can take it.
            tab.setCustomView(null);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            setTabTv(tab);
        }
    }
}
