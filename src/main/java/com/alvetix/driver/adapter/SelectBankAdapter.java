/*
 * Shows one text row per bank entry with its dictionary label and reports taps on that text to a
 * listener set by the caller. The list is kept by reference, so the owner must call a notify
 * method after changing it; a null list gives zero rows.
 */
package com.alvetix.driver.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvetix.driver.R;
import com.alvetix.driver.bean.BankNameBean;

import java.util.List;

public class SelectBankAdapter extends RecyclerView.Adapter<SelectBankAdapter.ViewHolder> {

    private Activity context;
    private List<BankNameBean.DataBean> mDataList;
    private SelectBankAdapter.OnItemListener onItemListener;

    public void setOnItemListener(SelectBankAdapter.OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * This adapter passes "" as the type argument on every call.
     */
    public interface OnItemListener{
        void onClick(View v,int position,String type);
    }


    public SelectBankAdapter(Activity context, List<BankNameBean.DataBean> dataList){
        this.context = context;
        this.mDataList = dataList;
    }

    @Override
    public int getItemCount() {
        return mDataList == null?0:mDataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_selecte_bank, parent, false);
        return new SelectBankAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Concatenation with "" turns a null label into the text "null" instead of throwing.
        holder.tvItemBankName.setText(""+mDataList.get(position).getDictLabel());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvItemBankName;
        public ViewHolder(View view) {
            super(view);
            tvItemBankName = view.findViewById(R.id.tvItemBankName);
            tvItemBankName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps reach the listener only once it is set and the list is non-empty, with
                    // the row's layout position and an empty type string.
                    if (onItemListener!=null&&mDataList.size()>0){
                        onItemListener.onClick(v,getLayoutPosition(),"");
                    }
                }
            });
        }
    }
}
