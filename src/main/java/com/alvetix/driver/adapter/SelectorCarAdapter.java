/*
 * Lists the driver's vehicles with plate number, optional trailer plate and a vehicle-type label,
 * and tracks one selected vehicle whose id getSelectorCar returns. Each bind looks up the type
 * label in a JSON dictionary cached in shared preferences under "CarList". Rows whose enable is
 * not 1 hide the check box and show the unavailable text, and tapping them shows a toast instead
 * of moving the selection.
 */
package com.alvetix.driver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvetix.driver.R;
import com.alvetix.driver.bean.CarListBean;
import com.alvetix.driver.bean.CarTypeBean;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.SharedPreferencesUtil;
import com.alvetix.driver.util.ToastUtils;

import java.util.List;

/**
 * Single-choice vehicle list. Only vehicles with enable == 1 can be picked by tapping, and the
 * first of them starts as selected (row 0 when none is).
 */
public class SelectorCarAdapter extends RecyclerView.Adapter<SelectorCarAdapter.ViewHolder> {
    /**  选中的条目下标  */
    private int currentIndex = 0;
    private List<CarListBean.DataBean> mDataList;
    private Context context;
    public SelectorCarAdapter(Context context, List<CarListBean.DataBean> dataList){
        this.context = context;
        this.mDataList = dataList;
        // Unlike getItemCount, this loop calls size() directly, so dataList must not be null.
        // Example: enable values [0, 1, 1] set currentIndex to 1.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getEnable() == 1) {
                currentIndex = i;
                break;
            }
        }
    }
    @Override
    public int getItemCount() {
        return mDataList==null?0:mDataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_selector_car, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CarListBean.DataBean dataBean = mDataList.get(position);
        holder.tvitem_car_number.setText(""+dataBean.getPlateNo());
        // The check box ignores taps, so selection changes only through the row listener, which
        // applies the enable test.
        holder.checkBox.setClickable(false);
        // TextUtils.isEmpty counts both null and "" as no trailer, so the trailer field is hidden
        // in either case.
        if(!TextUtils.isEmpty(dataBean.getTrailerPlateNo())){
            holder.tvitem_guacar_number.setVisibility(View.VISIBLE);
            holder.tvitem_guacar_number.setText(""+dataBean.getTrailerPlateNo());
        }else{
            holder.tvitem_guacar_number.setVisibility(View.GONE);
        }

        if(dataBean.getEnable()==1){
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.tvitem_car_nohave.setVisibility(View.GONE);
        }else{
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.tvitem_car_nohave.setVisibility(View.VISIBLE);
        }
        // Set in both branches because a recycled holder keeps its old check state.
        if (currentIndex == position) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // The type is turned into text for comparison with dictValue, e.g. vehicleType 3 matches
        // an entry whose dictValue is "3".
        String carType = ""+dataBean.getVehicleType();
        String label = selectCarlabel(carType);

        holder.tvitem_car_carType.setText(""+label);
        holder.rl_selector_car.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //如果此车辆可用才可以选中
                if(dataBean.getEnable()==1){
                    // Saves the old index, moves the selection, then rebinds both rows; e.g.
                    // tapping row 2 while row 0 is selected rebinds rows 2 and 0.
                    int previousIndex = currentIndex;
                    currentIndex = position;
                    notifyItemChanged(currentIndex);
                    if (previousIndex >= 0) {
                        notifyItemChanged(previousIndex);
                    }
                }else{
                    // currentIndex stays as it was when a disabled row is tapped.
                    ToastUtils.showMessage(context,"此车辆不可用");
                }

            }
        });
    }

    /**
     * Parses the cached JSON on each call and returns the label of the first entry whose dictValue
     * equals type. It returns "" when nothing is cached, the code is not 200, the data list is
     * null or empty, or no entry matches.
     */
    private String selectCarlabel(String type) {
        String carlist = SharedPreferencesUtil.getString(context, "CarList", "");
        if(!TextUtils.isEmpty(carlist)){
            CarTypeBean carTypeBean = JsonUtil.fromJson(carlist, CarTypeBean.class);
            if(carTypeBean.getCode()==200){
                if(carTypeBean.getData() != null
                        && carTypeBean.getData().size()>0){
                    for(int i=0;i<carTypeBean.getData().size();i++){
                        if(carTypeBean.getData().get(i).getDictValue().equals(type)){
                            return  carTypeBean.getData().get(i).getDictLabel();
                        }
                    }
                }
            }
        }
            return "";
    }

    /**
     * Needs at least one row: on an empty list, get(currentIndex) with index 0 throws
     * IndexOutOfBoundsException.
     */
    public String getSelectorCar() {
       return String.valueOf(mDataList.get(currentIndex).getId());
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        TextView tvitem_car_number;
        TextView tvitem_guacar_number;
        TextView tvitem_car_carType;
        TextView tvitem_car_nohave;
        RelativeLayout rl_selector_car;

        public ViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.item_selector_car);
            rl_selector_car = view.findViewById(R.id.rl_selector_car);
            tvitem_car_number = view.findViewById(R.id.tvitem_car_number);
            tvitem_guacar_number = view.findViewById(R.id.tvitem_guacar_number);
            tvitem_car_carType = view.findViewById(R.id.tvitem_car_carType);
            tvitem_car_nohave = view.findViewById(R.id.tvitem_car_nohave);
        }
    }
}
