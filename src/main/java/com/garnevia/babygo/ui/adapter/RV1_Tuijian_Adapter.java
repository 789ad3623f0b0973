/*
 * Shows recommended activities as rows of the item_header_tuijian_home layout. Data arrives
 * through setRecommendData, which swaps the list and redraws every row; until then the list is
 * null and no rows exist. Each bind loads the image with Picasso, picks which detail block is
 * visible from the activity's type string, and attaches a click that opens
 * RegistrationActivitysDetailActivity for that activity's id. The context must be an Activity
 * because the click starts the detail screen from it.
 */
package com.garnevia.babygo.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.garnevia.babygo.R;
import com.garnevia.babygo.module.bean.NearItemBean;
import com.garnevia.babygo.ui.activitys.RegistrationActivitysDetailActivity;

import java.util.List;

/**
 * 功能：主页面第一个界面的RecyclerView适配器
 */
public class RV1_Tuijian_Adapter extends RecyclerView.Adapter {


    /**
     * Serves both as the Picasso context and as the starting point of the detail screen.
     */
    private Activity context;
    /**
     * Null until setRecommendData is called; getItemCount reports zero meanwhile.
     */
    private List<NearItemBean> recommendData;

    public RV1_Tuijian_Adapter(Activity context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; the RecyclerView attaches the row itself.
        View view = View.inflate(parent.getContext(), R.layout.item_header_tuijian_home, null);
        MyTuijianViewHolder myTuijianViewHolder = new MyTuijianViewHolder(view);

        return myTuijianViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (recommendData != null) {
            final NearItemBean bean = recommendData.get(position);
            // The cast holds because onCreateViewHolder only ever creates MyTuijianViewHolder.
            final MyTuijianViewHolder holder1 = (MyTuijianViewHolder) holder;
            // Picasso loads the image off the UI thread and shows default_image2 if loading fails.
            Picasso.with(context).load(bean.getImage()).error(R.mipmap.default_image2).into(holder1.ivItemRv);
            holder1.tvTitleRv.setText(bean.getName());
            //分别对应三种不同活动的区别
            if (bean.getActivitiesType().equals("预订活动")) {
                // "预订活动" shows ActivityType1 and hides ActivityType2; the distance views then
                // follow whether the distance string is empty.
                holder1.ActivityType1.setVisibility(View.VISIBLE);
                holder1.ActivityType2.setVisibility(View.GONE);
                //分别对应有没有距离
                if (bean.getDistance().equals("")) {
                    // An empty distance hides both the distance text and its icon; any other
                    // distance shows them.
                    holder1.tvDistanceRv.setVisibility(View.GONE);
                    holder1.ivDistanceRv.setVisibility(View.GONE);
                } else {
                    holder1.tvDistanceRv.setVisibility(View.VISIBLE);
                    holder1.ivDistanceRv.setVisibility(View.VISIBLE);
                }
            } else if (bean.getActivitiesType().equals("报名活动")) {
                // "报名活动" shows ActivityType2 instead; an order count of 12 gives the text
                // "累计12人报名".
                holder1.ActivityType1.setVisibility(View.GONE);
                holder1.ActivityType2.setVisibility(View.VISIBLE);
                holder1.peopleNum.setText("累计" + bean.getOrderCount() + "人报名");
                holder1.interviewStatus.setText(bean.isAnAudition());
            } else if (bean.getActivitiesType().equals("权益活动")) {
                // "权益活动" hides both blocks; any other type string changes neither, so a recycled
                // row keeps the visibility from its previous bind.
                holder1.ActivityType1.setVisibility(View.GONE);
                holder1.ActivityType2.setVisibility(View.GONE);
            }

            // A new listener is set on every bind and captures this row's bean, so a recycled row
            // opens the activity it now shows.
            holder1.ItemAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到报名详情
                    Intent go2Detail = new Intent(context,RegistrationActivitysDetailActivity.class);
                    // The activity id travels under the extra key "id".
                    go2Detail.putExtra("id",bean.getId());
                    context.startActivity(go2Detail);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return recommendData == null ? 0 : recommendData.size();
    }



    public List<NearItemBean> getRecommendData() {
        return recommendData;
    }

    /**
     * Replaces the list and redraws all rows; passing null removes every row.
     */
    public void setRecommendData(List<NearItemBean> recommendData) {
        this.recommendData = recommendData;
        notifyDataSetChanged();
    }

    static class MyTuijianViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_item_rv)
        ImageView ivItemRv;
        @InjectView(R.id.tv_title_rv)
        TextView tvTitleRv;
        @InjectView(R.id.tv_price_rv)
        TextView tvPriceRv;
        @InjectView(R.id.tv_distance_rv)
        TextView tvDistanceRv;
        @InjectView(R.id.iv_distance_rv)
        ImageView ivDistanceRv;
        @InjectView(R.id.peopleNum)
        TextView peopleNum;
        @InjectView(R.id.interviewStatus)
        TextView interviewStatus;
        @InjectView(R.id.ActivityType1)
        RelativeLayout ActivityType1;
        @InjectView(R.id.ActivityType2)
        RelativeLayout ActivityType2;
        @InjectView(R.id.ItemAll)
        LinearLayout ItemAll;

        MyTuijianViewHolder(View item) {
            super(item);
            // Fills the annotated fields from item through
            // RV1_Tuijian_Adapter$MyTuijianViewHolder$$ViewInjector; a missing id fails here, when
            // the holder is created.
            ButterKnife.inject(this, item);
        }
    }
}
