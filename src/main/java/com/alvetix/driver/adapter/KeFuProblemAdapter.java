/*
 * Lists common customer-service questions by title. Tapping a title opens a ProblemDialog with
 * that question's title and content. The list given to the constructor is kept by reference.
 */
package com.alvetix.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvetix.driver.R;
import com.alvetix.driver.bean.QuestionBean;
import com.alvetix.driver.dialog.ProblemDialog;

import java.util.List;

/**
 * @ClassName KeFuProblemAdapter
 * @Description 客服常见问题列表展示
 */
public class KeFuProblemAdapter extends RecyclerView.Adapter<KeFuProblemAdapter.ViewHolder> {

    private Context context;
    private List<QuestionBean.DataBean> mDataList;

    public KeFuProblemAdapter(Context context, List<QuestionBean.DataBean> mDataList) {
        this.context = context;
        this.mDataList = mDataList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_list_problem, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Declared final so the anonymous click listener below can capture this row's question.
        final QuestionBean.DataBean dataBean = mDataList.get(position);
        holder.tvItem_List_title.setText("" + dataBean.getTitle());

        // Each tap builds and shows a new dialog, so tapping twice opens two dialogs.
        holder.tvItem_List_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProblemDialog problemDialog = new ProblemDialog(context,dataBean.getTitle(),dataBean.getContent());
                problemDialog.show();
            }
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvItem_List_title;

        public ViewHolder(View view) {
            super(view);
            tvItem_List_title = view.findViewById(R.id.tvItem_List_title);
        }
    }
}
