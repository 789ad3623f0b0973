/*
 * Shows nearby NearItemBean entries in a RecyclerView. setData swaps in a list and redraws,
 * getData hands back that same list, and onBindViewHolder fills a row: image via Picasso, title,
 * an age description built from the age fields, distance with its unit, the status, the order
 * count and the audition text. Tapping the row's itemClick area starts
 * RegistrationActivitysDetailActivity with the entry's id under the extra "id".
 */
package com.garnevia.babygo.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.garnevia.babygo.R;
import com.garnevia.babygo.module.bean.NearItemBean;
import com.garnevia.babygo.ui.activitys.RegistrationActivitysDetailActivity;
import com.garnevia.babygo.utils.Constant;

import java.util.ArrayList;

public class NearAdapter extends RecyclerView.Adapter<NearAdapter.NearViewHolder> {

    private Activity context;
    /**
     * Null until setData; getItemCount reports 0 until then.
     */
    private ArrayList<NearItemBean> data;

    public NearAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public NearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the full-width, wrap-height params are set by hand.
        View view = context.getLayoutInflater().inflate(R.layout.item_exercise, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new NearViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NearViewHolder holder, int position) {
        final NearItemBean bean = data.get(position);
        Picasso.with(context).load(bean.getImage()).error(R.mipmap.default_image).into(holder.nearIcon);
        holder.itemTitle.setText(bean.getName());
        String describe;
        // Builds "category | age text". AGE_TYPE_ALL and any age type other than AGE_TYPE_CUSTOM
        // both give the AllAge string resource. For a custom range, beginAge "13" yields "13岁以上"
        // and ignores endAge; otherwise the range reads begin-end. Example: category X, custom,
        // begin "3", end "6" gives "X | 3-6岁".
        if (bean.getAgeType().equals(Constant.AGE_TYPE_ALL)) {
            describe = bean.getProductCategoryName() + " | " + context.getString(R.string.AllAge);
        } else {
            if (bean.getAgeType().equals(Constant.AGE_TYPE_CUSTOM)) {
                if (bean.getBeginAge().equals("13")) {
                    describe = bean.getProductCategoryName() + " | " + "13岁以上";
                } else {
                    describe = bean.getProductCategoryName() + " | " + bean.getBeginAge() + "-" + bean.getEndAge() + "岁";
                }
            } else {
                describe = bean.getProductCategoryName() + " | " + context.getString(R.string.AllAge);
            }
        }
        holder.itemDescribe.setText(describe);
        // Distance and unit are joined with no space, e.g. "1.2" and "km" give "1.2km".
        holder.itemDistance.setText(bean.getDistance() + bean.getDistanceUnit());
        holder.nearStatus.setText(bean.getStatus());
        // The status text is always shown, but only "已结束" and "报名中" change its colour and
        // background; any other status gets the layout's plain #333333 text with no background.
        if (bean.getStatus().equals("已结束")) {
            holder.nearStatus.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.nearStatus.setBackgroundResource(R.drawable.shape_near_status1);
        } else if (bean.getStatus().equals("报名中")) {
            holder.nearStatus.setTextColor(context.getResources().getColor(R.color.white));
            holder.nearStatus.setBackgroundResource(R.drawable.shape_near_status);
        } else {
            holder.nearStatus.setTextColor(context.getResources().getColor(R.color.color_333333));
            holder.nearStatus.setBackgroundResource(0);
        }

        // Example: an order count of 5 reads "累计5人报名".
        holder.OrderNum.setText("累计" + bean.getOrderCount() + "人报名");
        holder.interviewStatus.setText(bean.isAnAudition());
        // The listener is replaced on each bind and captures this row's bean, so a reused row
        // opens its current entry.
        holder.itemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent go2Detail = new Intent(context, RegistrationActivitysDetailActivity.class);
                go2Detail.putExtra("id", bean.getId());
                context.startActivity(go2Detail);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Returns the adapter's own list, so edits to it change what is shown once a notify call or
     * setData follows.
     */
    public ArrayList<NearItemBean> getData() {
        return data;
    }

    /**
     * Keeps the reference without copying and redraws every row.
     */
    public void setData(ArrayList<NearItemBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public class NearViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.nearIcon)
        ImageView nearIcon;
        @InjectView(R.id.nearStatus)
        TextView nearStatus;
        @InjectView(R.id.itemTitle)
        TextView itemTitle;
        @InjectView(R.id.itemDescribe)
        TextView itemDescribe;
        @InjectView(R.id.itemDistance)
        TextView itemDistance;
        @InjectView(R.id.itemPrice)
        TextView itemPrice;
        @InjectView(R.id.itemClick)
        LinearLayout itemClick;
        @InjectView(R.id.OrderNum)
        TextView OrderNum;
        @InjectView(R.id.interviewStatus)
        TextView interviewStatus;

        public NearViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * Prints each injected view through its own toString, in declaration order.
         */
        @Override
        public String toString() {
            return "NearViewHolder{" +
                    "nearIcon=" + nearIcon +
                    ", nearStatus=" + nearStatus +
                    ", itemTitle=" + itemTitle +
                    ", itemDescribe=" + itemDescribe +
                    ", itemDistance=" + itemDistance +
                    ", itemPrice=" + itemPrice +
                    ", itemClick=" + itemClick +
                    ", OrderNum=" + OrderNum +
                    ", interviewStatus=" + interviewStatus +
                    '}';
        }
    }
}
