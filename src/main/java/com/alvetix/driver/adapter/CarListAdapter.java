/*
 * Shows a list of cars, one row per entry, with the plate number, a trailer plate that appears
 * only when present, and a vehicle type label. The label is not in the row data: each bind reads
 * the "CarList" JSON from shared preferences, parses it into CarTypeBean and picks the entry whose
 * dict value equals the row's vehicle type. The list given to the constructor is kept by reference
 * and read on every count and bind.
 */
package com.alvetix.driver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvetix.driver.R;
import com.alvetix.driver.bean.CarListBean;
import com.alvetix.driver.bean.CarTypeBean;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.SharedPreferencesUtil;

import java.util.List;

/**
 * @ClassName CarListAdapter
 * @Description 车列表适配器
 */
public class CarListAdapter extends RecyclerView.Adapter<CarListAdapter.ViewHolder> {

    private Context context;
    private List<CarListBean.DataBean> mDataList;

    public CarListAdapter(Context context, List<CarListBean.DataBean> mDataList) {
        this.context = context;
        this.mDataList = mDataList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_list_car, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CarListBean.DataBean carListBean = mDataList.get(position);
        String trailerPlateNo = carListBean.getTrailerPlateNo();
        String vehicleType = carListBean.getVehicleType();

        holder.tvitem_car_number.setText(""+ carListBean.getPlateNo());
        // Both branches set the visibility, so a recycled row never keeps the trailer line of the
        // row it showed before.
        if (!TextUtils.isEmpty(trailerPlateNo)) {
            holder.tvItem_guacar_number.setVisibility(View.VISIBLE);
            holder.tvItem_guacar_number.setText(""+trailerPlateNo);
        }else{
            holder.tvItem_guacar_number.setVisibility(View.GONE);
        }
        // Concatenating with "" turns a null vehicle type into the text "null", which matches only
        // a dict value of "null"; otherwise the label stays empty.
        String carLabel = selectCarlabel("" + vehicleType);
        holder.tvItem_car_type.setText(""+carLabel);

    }

    /**
     * Returns "" when the stored JSON is empty, its code is not 200, its data is empty or no entry
     * matches, and the first match wins. For vehicle type "2" and entries with dict values "1" and
     * "2", the second entry's label is returned. The JSON is parsed again on every bind.
     */
    private String selectCarlabel(String vehicleType) {
        String carLabel="";
        String carListJson = SharedPreferencesUtil.getString(context, "CarList", "");
        if(!TextUtils.isEmpty(carListJson)){
            CarTypeBean carTypeBean = JsonUtil.fromJson(carListJson, CarTypeBean.class);
            if(carTypeBean.getCode()==200){
                if(carTypeBean.getData()!=null&&carTypeBean.getData().size()>0){
                    for (int i = 0; i < carTypeBean.getData().size(); i++) {
                        if(carTypeBean.getData().get(i).getDictValue().equals(vehicleType)){
                            carLabel=carTypeBean.getData().get(i).getDictLabel();
                            break;
                        }
                    }
                }
            }
        }
        return carLabel;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvitem_car_number, tvItem_guacar_number, tvItem_car_type;

        public ViewHolder(View view) {
            super(view);
            tvitem_car_number =  view.findViewById(R.id.tvitem_car_number);
            tvItem_guacar_number = view.findViewById(R.id.tvItem_guacar_number);
            tvItem_car_type = view.findViewById(R.id.tvItem_car_type);
        }
    }
}
