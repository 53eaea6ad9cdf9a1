/*
 * Binds notice rows for a RecyclerView from a list of RowsBean, showing the content, a time and an
 * unread dot. Each bind attaches a click listener that sends a GET for that row's notice id, with
 * the token from CommonUtils as the Authorization header. On a reply with code 200 the same bean
 * object is flagged read, every row is rebound and a PostMessage is posted on the default
 * EventBus. A network error or any other code shows a toast instead. The constructor stores the
 * list reference as given, so changes the owner makes show only after the adapter is notified.
 */
package com.alvetix.driver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvetix.driver.R;
import com.alvetix.driver.bean.ReadMessageBean;
import com.alvetix.driver.bean.ReadOneMessageBean;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息列表的适配器
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {
    /**
     * Shows notices. Tapping a row asks the server to mark that notice read and, on success,
     * marks it read here, which hides its unread dot.
     */
    private Context context;
    /**
     * Stored as passed; a null list counts as empty, so no row is bound.
     */
    private List<ReadMessageBean.RowsBean> mDataList;

    public MessageListAdapter(Context context, List<ReadMessageBean.RowsBean> mDataList) {
        this.context = context;
        this.mDataList = mDataList;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public MessageListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_message, parent, false);
        MessageListAdapter.ViewHolder holder = new MessageListAdapter.ViewHolder(view);
        return holder;//得到Holder
    }

    @Override
    public void onBindViewHolder(final MessageListAdapter.ViewHolder holder, int position) {
        final ReadMessageBean.RowsBean rowsBean = mDataList.get(position);
        holder.tvItem_message_content.setText("" + rowsBean.getNoticeContent());
        //设置状态为已读未读
        if (rowsBean.getIsRead().equals("0")) {//0-未读
            holder.tvItem_message_time.setText("" + rowsBean.getCreateTime());//设置创建时间
            holder.ivItem_message_read_tag.setVisibility(View.VISIBLE);
        } else {
            //设置更新时间
            if (rowsBean.getUpdateTime() == null) {//如果更新时间为空，设置创建时间
                holder.tvItem_message_time.setText("" + rowsBean.getCreateTime());
            } else {//否则设置成更新时间
                holder.tvItem_message_time.setText("" + rowsBean.getUpdateTime());
            }
            holder.ivItem_message_read_tag.setVisibility(View.GONE);
        }
        //给Item设置点击事件(点击未读，把未读设置为已读)
        holder.rlItemListMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //调接口，传消息id，完成标为已读
                String token = CommonUtils.getToken();
                // The notice id is appended as the last path segment, so a notice with id 7 ends
                // the request path with /notice/7.
                OkHttpUtils.get()
                        .url("https://transport.driver-app.example/prod-api/wlhy/driver/notice/" + rowsBean.getNoticeId())
                        .addHeader("content-type", "application/json")
                        .addHeader("Authorization",token)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // The shared loading dialog is closed on failure as well as on
                                // success. The toast then shows the exception's message.
                                LoadingDialogUtil.getInstance().closeLoadingDialog();
                                ToastUtils.showMessage(context,e.getMessage());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LoadingDialogUtil.getInstance().closeLoadingDialog();
                                // An empty body ends the handling with no toast and no change to
                                // the row.
                                if (TextUtils.isEmpty(response)) {
                                    return;
                                }
                                ReadOneMessageBean oneMessageBean = JsonUtil.fromJson(response, ReadOneMessageBean.class);
                                // Code 200 is the only success case. Any other code toasts the
                                // server's msg, and the "" + prefix turns a null msg into the text
                                // "null".
                                if (oneMessageBean.getCode()==200){
                                    // The notice itself is marked read, so whichever row shows it
                                    // drops the dot, now and when bound again.
                                    rowsBean.setIsRead("1");
                                    notifyDataSetChanged();
                                    // Posts a PostMessage carrying "isRead" on the default
                                    // EventBus, so subscribers outside this adapter learn that a
                                    // notice was read.
                                    EventBus.getDefault().post(new PostMessage("isRead"));
                                }else {
                                    ToastUtils.showMessage(context,""+oneMessageBean.getMsg());
                                }
                            }
                        });
            }
        });

    }

    /**
     * Each row view is looked up once per holder, so a bind only sets text, visibility and the
     * click listener.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvItem_message_time;
        private TextView tvItem_message_content;
        private ImageView ivItem_message_read_tag;
        private RelativeLayout rlItemListMessage;
        public ViewHolder(View view) {
            super(view);
            tvItem_message_time = view.findViewById(R.id.tvItem_message_time);
            tvItem_message_content = view.findViewById(R.id.tvItem_message_content);
            ivItem_message_read_tag = view.findViewById(R.id.ivItem_message_read_tag);
            rlItemListMessage = view.findViewById(R.id.rlItemListMessage);
        }
    }
}
