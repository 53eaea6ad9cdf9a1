/*
 * Shows three order-status pages in a ViewPager linked to a TabLayout. The pages are
 * NoTakeOrderFragment, NoUnLoadFragment and OrderFinishFragment. The @BindView fields are filled
 * by KindFragment_ViewBinding and must be bound before initView uses them. initView gives
 * SectionsPagerAdapter the page classes and the title ids, which are matched by index. A single
 * inflated tab view marks the selected tab: the listener clears it from the old tab and attaches
 * it to the new one.
 */
package com.alvetix.driver.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.alvetix.driver.R;
import com.alvetix.driver.adapter.SectionsPagerAdapter;
import com.alvetix.driver.base.BaseFragment;

public class KindFragment extends BaseFragment {

    @BindView(R.id.tabs)
    public TabLayout tabs;
    @BindView(R.id.waybill_Scan)
    public ImageView waybill_Scan;
    @BindView(R.id.view_pager)
    public ViewPager ydViewPager;

    private TextView tabText;
    private RelativeLayout tabItemLayout;
    private SectionsPagerAdapter sectionsPagerAdapter;

    /**
     * Kept in the same order as TAB_TITLES, so entry i is titled by TAB_TITLES[i].
     */
    private final Class[] fragments = new Class[]{
            NoTakeOrderFragment.class,
            NoUnLoadFragment.class,
            OrderFinishFragment.class
    };

    private static final int[] TAB_TITLES = new int[]{
            R.string.tab_text_1,
            R.string.tab_text_2,
            R.string.tab_text_3
    };

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_kind;
    }

    @Override
    protected void initView(View view) {
        // The adapter is reused if the view is rebuilt while this fragment instance lives, and
        // onDestroy clears it.
        if (sectionsPagerAdapter==null){
            sectionsPagerAdapter = new SectionsPagerAdapter(getActivity(), getChildFragmentManager(),
                    fragments, TAB_TITLES);
        }
        // A limit of 3 keeps all three pages alive, so switching tabs never recreates them.
        ydViewPager.setOffscreenPageLimit(3);
        ydViewPager.setAdapter(sectionsPagerAdapter);
        tabs.setupWithViewPager(ydViewPager);
        tabs.addOnTabSelectedListener(new TabTextStyleListener());
        // Tab 0 is already selected after setup, so select() fires onTabReselected. That call puts
        // the custom view on the first tab.
        tabs.getTabAt(0).select();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sectionsPagerAdapter!=null){
            sectionsPagerAdapter=null;
        }
    }

    /**
     * One lazily inflated layout is shared by all tabs. A view can have only one parent, so it
     * must first be detached from the previous tab.
     */
    private void setTabTv(TabLayout.Tab tab) {
        if (tabItemLayout == null) {
            tabItemLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.tab_item_layout, null);
        }
        if (tabText == null) {
            tabText = tabItemLayout.findViewById(R.id.tvTabItemTextTitle);
        }
        tabText.setText(tab.getText());
        tab.setCustomView(tabItemLayout);
    }

    private class TabTextStyleListener implements TabLayout.BaseOnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            setTabTv(tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // TabLayout calls unselect before select, so this detaches the shared view before it
            // is attached to the next tab.
            tab.setCustomView(null);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            setTabTv(tab);
        }
    }
}
