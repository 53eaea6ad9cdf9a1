/*
 * Inflates a layout with a cancel control and a ListView into this view. bindData stores the city
 * beans and shows their labels, and a tap reads the bean at the same position back from the stored
 * list. Both controls forward to a single listener and do nothing while it is null.
 */
package com.alvetix.driver.selectcity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alvetix.driver.R;
import com.alvetix.driver.bean.CityNameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The city picker: a cancel control over the list of cities. Tapping a city reports its name and
 * code to OnCitySelectListener.onCitySelect; cancel reports onSelectCancel.
 */
public class CitySelectView extends LinearLayout {

    private final ListView listView;
    /**
     * Starts empty and the list has no adapter yet, so there are no rows to tap before bindData.
     */
    private List<CityNameBean.DataBean> cities = new ArrayList<>();
    private OnCitySelectListener listener;

    public CitySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_city_select, this);
        listView = findViewById(R.id.lvCitySelect);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The label is the shown name and the value is the code passed on; position
                    // indexes both lists alike because the names were built in list order.
                    listener.onCitySelect(cities.get(position).getDictLabel(), cities.get(position).getDictValue());
                }
            }
        });
        findViewById(R.id.tvCitySelectCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelectCancel();
                }
            }
        });
    }

    public void bindData(List<CityNameBean.DataBean> cities) {
        // The caller's own list is kept, not a copy; a null list fails in the loop below.
        this.cities = cities;
        List<String> names = new ArrayList<>();
        for (CityNameBean.DataBean city : cities) {
            names.add(city.getDictLabel());
        }
        // A new adapter on each call replaces the old rows entirely.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    public void setOnCitySelectListener(OnCitySelectListener listener) {
        this.listener = listener;
    }
}
