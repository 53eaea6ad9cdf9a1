/*
 * Lists orders found by scanning in a RecyclerView. Each start and end place shows its alias, with
 * the full point beneath it, or the point alone when the alias is empty. The take-order button
 * first checks fine location permission. If it is granted, the button opens SelectorCarActivity
 * with the order's id, start coordinates, division codes and points. If it is not, a dialog
 * appears: confirming calls LoacationUtils.getLoacation, and declining still opens the car
 * selector with the same extras. Tapping the rest of the row reports its position to the
 * OnItemListener set by the owner, if one is set.
 */
package com.alvetix.driver.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvetix.driver.R;
import com.alvetix.driver.activity.SelectorCarActivity;
import com.alvetix.driver.bean.ScanOrderBean;
import com.alvetix.driver.dialog.CommomDialog;
import com.alvetix.driver.dialog.SelectCarDialog;
import com.alvetix.driver.util.LoacationUtils;

import java.util.List;

/**
 *首页扫码订单
 */
public class ScanTakeOrderAdapter extends RecyclerView.Adapter<ScanTakeOrderAdapter.ViewHolder> {
    private Activity context;
    private List<ScanOrderBean.DataBean> mDataList;
    private SelectCarDialog dialog;//选择车辆dialog

    public ScanTakeOrderAdapter(Activity context, List<ScanOrderBean.DataBean> mDataList) {
        this.context = context;
        this.mDataList = mDataList;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_scan_take, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;//得到Holder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ScanOrderBean.DataBean dataBean = mDataList.get(position);
        //发货地
        if (!TextUtils.isEmpty(dataBean.getStartAlias())) {
            holder.tvStart_address_name_scan.setText("" + dataBean.getStartAlias());
            holder.tvStart_address_city_scan.setText("" + dataBean.getStartPoint());
        } else {
            holder.tvStart_address_name_scan.setText("" + dataBean.getStartPoint());
            holder.tvStart_address_city_scan.setText("");
        }
        //卸货地
        if (!TextUtils.isEmpty(dataBean.getEndAlias())) {
            holder.tvUnload_address_name_scan.setText("" + dataBean.getEndAlias());
            holder.tvUnload_address_city_scan.setText("" + dataBean.getEndPoint());
        } else {
            holder.tvUnload_address_name_scan.setText("" + dataBean.getEndPoint());
            holder.tvUnload_address_city_scan.setText("");
        }

        holder.tvItem_Scan_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only fine location is checked, and the check runs on every tap, so a permission
                // granted after the list appeared takes effect on the next tap.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    new CommomDialog(context, "用户接单需要授权定位权限", new CommomDialog.OnCloseListener() {

                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // Confirming calls LoacationUtils.getLoacation and does not open the
                            // car selector, so the driver must tap again to take the order.
                            if (confirm) {
                                LoacationUtils.getLoacation(context);
                            } else {
                                // Declining still opens the car selector with the same extras as
                                // the granted branch below, so the two Intent blocks must be kept
                                // in step.
                                String bulkId = String.valueOf(dataBean.getId());
                                Intent intent=new Intent(context, SelectorCarActivity.class);
                                intent.putExtra("bulkId",bulkId);
                                intent.putExtra("longitude",dataBean.getStartLongitude());
                                intent.putExtra("latitude",dataBean.getStartLatitude());
                                intent.putExtra("startCode",dataBean.getStartDivisionCode());
                                intent.putExtra("endCode",dataBean.getEndDivisionCode());
                                intent.putExtra("startPoint",dataBean.getStartPoint());
                                intent.putExtra("endPoint",dataBean.getEndPoint());
                                context.startActivity(intent);
                            }
                        }
                    }).setPositiveButton("同意").setNegativeButton("拒绝").show();

                } else {
                    // bulkId is sent as a String, so an id of 42 goes as "42". The other extras
                    // keep whatever types the bean's getters return.
                    String bulkId = String.valueOf(dataBean.getId());
                    Intent intent=new Intent(context, SelectorCarActivity.class);
                    intent.putExtra("bulkId",bulkId);
                    intent.putExtra("longitude",dataBean.getStartLongitude());
                    intent.putExtra("latitude",dataBean.getStartLatitude());
                    intent.putExtra("startCode",dataBean.getStartDivisionCode());
                    intent.putExtra("endCode",dataBean.getEndDivisionCode());
                    intent.putExtra("startPoint",dataBean.getStartPoint());
                    intent.putExtra("endPoint",dataBean.getEndPoint());
                    context.startActivity(intent);
                }
            }

        });
    }

    /**
     * Null until setOnItemListener is called; row taps are ignored while it is null.
     */
    private ScanTakeOrderAdapter.OnItemListener onItemListener;

    public void setOnItemListener(ScanTakeOrderAdapter.OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * Declared as an inner class, not static, so the row listener can read onItemListener and
     * mDataList from the enclosing adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvItem_Scan_take;
        TextView tvUnload_address_city_scan, tvStart_address_city_scan;
        TextView tvUnload_address_name_scan, tvStart_address_name_scan;
        RelativeLayout rlitem_scan_take;

        public ViewHolder(View view) {
            super(view);
            rlitem_scan_take = view.findViewById(R.id.rlitem_scan_take);
            tvItem_Scan_take = view.findViewById(R.id.tvItem_Scan_take);
            tvUnload_address_city_scan = view.findViewById(R.id.tvUnload_address_city_scan);
            tvStart_address_city_scan = view.findViewById(R.id.tvStart_address_city_scan);
            tvUnload_address_name_scan = view.findViewById(R.id.tvUnload_address_name_scan);
            tvStart_address_name_scan = view.findViewById(R.id.tvStart_address_name_scan);

            // The listener is set once, when the holder is created. The position is therefore read
            // at click time with getLayoutPosition rather than captured during bind.
            rlitem_scan_take.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemListener != null) {
                        // The size check skips the callback when the list is empty. The type
                        // argument passed here is always an empty string.
                        if (mDataList.size() > 0) {
                            onItemListener.onClick(v, getLayoutPosition(), "");
                        }
                    }
                }
            });
        }
    }

    /**
     * Callback for a row tap, given the clicked view, its layout position and a type string; this
     * adapter always passes an empty string as the type.
     */
    public interface OnItemListener {
        void onClick(View view, int position, String type);
    }
}
