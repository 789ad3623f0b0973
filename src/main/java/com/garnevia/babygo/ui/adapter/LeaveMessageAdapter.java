/*
 * Shows leave-message items in a RecyclerView, one row per bean from the list given to the
 * constructor. Each bind fills a row with a gender tag, a circular avatar loaded through Picasso,
 * the member name, time, content and at most one reply. It also sets a click that opens
 * LeaveMessageDetailActivity with the whole bean. The adapter keeps the caller's list by reference
 * and has no setter, so the caller must notify the adapter after changing that list.
 */
package com.garnevia.babygo.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.garnevia.babygo.R;
import com.garnevia.babygo.module.bean.LeaveMessageItemBean;
import com.garnevia.babygo.module.bean.ReplyContent;
import com.garnevia.babygo.ui.activitys.LeaveMessageDetailActivity;
import com.garnevia.babygo.ui.view.CircleImageTransformation;

import java.util.ArrayList;

public class LeaveMessageAdapter extends RecyclerView.Adapter<LeaveMessageAdapter.LeaveMessageItemViewHolder> {


    private Activity activity;
    /**
     * Read on every bind and count; a null list counts as zero rows.
     */
    private ArrayList<LeaveMessageItemBean> list;

    public LeaveMessageAdapter(Activity activity, ArrayList<LeaveMessageItemBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public LeaveMessageItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null root drops the layout params declared on the item's root view,
        // which leaves the RecyclerView's layout manager to size the row with its defaults.
        View view = View.inflate(activity, R.layout.item_leave_message, null);

        return new LeaveMessageItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LeaveMessageItemViewHolder holder, int position) {
        final LeaveMessageItemBean item = list.get(position);
        Log.e("test", "item="+item);
        // Only the exact string "male" picks the male tag and green background; any other gender
        // value, in any letter case, takes the other tag and colour. The same flag later chooses
        // the avatar's error drawable.
        boolean isMan = false;
        if(item.getGender().equals("male")) {
            isMan = true;
            holder.CustomTab.setText("潮爸");
            holder.CustomTab.setBackgroundResource(R.drawable.shape_bg_green);
        } else {
            isMan = false;
            holder.CustomTab.setText("辣妈");
            holder.CustomTab.setBackgroundResource(R.drawable.shape_bg_ff4019);
        }

        // A new listener is set on every bind so that it captures the item at the current
        // position; when the row is reused, the next bind replaces it.
        holder.ItemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent go2Detail = new Intent(activity, LeaveMessageDetailActivity.class);
                // The whole bean is sent under the key "bean", not just an identifier.
                go2Detail.putExtra("bean", item);
                activity.startActivity(go2Detail);
            }
        });
        // An empty image URL skips loading and puts back the layout's head_m, so a reused row
        // drops the previous avatar. When a load fails, the error drawable is chosen by gender.
        if (!item.getMemberImg().equals("")){
            Picasso.with(activity).load(item.getMemberImg())
                    .error(isMan ? R.drawable.head_m : R.drawable.head_w)
                    .transform(new CircleImageTransformation()).into(holder.headImage);
        } else {
            Picasso.with(activity).cancelRequest(holder.headImage);
            holder.headImage.setImageResource(R.drawable.head_m);
        }
        holder.CustomName.setText(item.getMembername());
        holder.MessageTime.setText(item.getCreateDate());
        Log.e("test", "留言内容=" + item.getContent());
        holder.MessageContent.setText(item.getContent());
        // A null or empty reply list hides the reply block; otherwise only the first reply's text
        // and time are shown. Visibility is set in both branches so a recycled row never keeps a
        // reply from another message.
        if (item.getReplyContent() != null && item.getReplyContent().size()>0){
            holder.ReplyItem.setVisibility(View.VISIBLE);
            ReplyContent temp = item.getReplyContent().get(0);
            holder.ReplyContent.setText(temp.getRecontent());
            holder.ReplyTime.setText(temp.getRecreateDate());
        }else {
            holder.ReplyItem.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the row's views, which ButterKnife binds from the item layout's ids when the holder is
     * built, so each lookup happens once per holder rather than once per bind.
     */
    public class LeaveMessageItemViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.headImage)
        ImageView headImage;
        @InjectView(R.id.CustomName)
        TextView CustomName;
        @InjectView(R.id.CustomTab)
        TextView CustomTab;
        @InjectView(R.id.MessageTime)
        TextView MessageTime;
        @InjectView(R.id.MessageContent)
        TextView MessageContent;
        @InjectView(R.id.ReplyItem)
        LinearLayout ReplyItem;
        @InjectView(R.id.ReplyTime)
        TextView ReplyTime;
        @InjectView(R.id.ReplyContent)
        TextView ReplyContent;
        @InjectView(R.id.ItemAll)
        LinearLayout ItemAll;

        public LeaveMessageItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        @Override
        public String toString() {
            return "LeaveMessageItemViewHolder{" +
                    "headImage=" + headImage +
                    ", CustomName=" + CustomName +
                    ", CustomTab=" + CustomTab +
                    ", MessageTime=" + MessageTime +
                    ", MessageContent=" + MessageContent +
                    ", ReplyItem=" + ReplyItem +
                    ", ReplyTime=" + ReplyTime +
                    ", ReplyContent=" + ReplyContent +
                    '}';
        }
    }
}
