/*
 * Lists program entries in a RecyclerView. Each row shows an image loaded by Picasso, a title, and
 * a creation date formatted by TimeUtils, and a tap opens the entry's URL with an ACTION_VIEW
 * intent. Data arrives only through setDataRefresh, which replaces the list and redraws; until
 * then the list is null and the adapter reports no rows.
 */
package com.garnevia.babygo.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.garnevia.babygo.R;
import com.garnevia.babygo.module.bean.JiemuInfoBean;
import com.garnevia.babygo.utils.TimeUtils;

import java.util.List;

public class MyJiemuAdapter extends RecyclerView.Adapter {

    private List<JiemuInfoBean.ResultBean> jiemuInfos;
    private Activity activity;

    public MyJiemuAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.item_jiemu, null);
        MyJiemuHolder myJiemuHolder = new MyJiemuHolder(view);
        return myJiemuHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyJiemuHolder jiemuHolder = (MyJiemuHolder) holder;
        JiemuInfoBean.ResultBean jiemuInfo = jiemuInfos.get(position);
        Picasso.with(activity).load(jiemuInfo.getImage()).into(jiemuHolder.ivJiemuImg);
        jiemuHolder.tvJiemuTitle.setText(jiemuInfo.getTitle());
        String time = TimeUtils.getBirthdayFormat(jiemuInfo.getCreateDate());
        jiemuHolder.tvJiemuTime.setText(time);
        // The holder's click listener was built once in its constructor, so this stored index is
        // what points it at the row now bound to it.
        jiemuHolder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty one both give zero rows.
        return jiemuInfos != null && jiemuInfos.size() > 0 ? jiemuInfos.size() : 0;
    }

    public void setDataRefresh(List<JiemuInfoBean.ResultBean> jiemuInfos) {
        this.jiemuInfos = jiemuInfos;
        notifyDataSetChanged();
    }

    class MyJiemuHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_jiemu_img)
        ImageView ivJiemuImg;
        @InjectView(R.id.tv_jiemu_title)
        TextView tvJiemuTitle;
        @InjectView(R.id.tv_jiemu_time)
        TextView tvJiemuTime;
        /**
         * Updated on every bind; a click reads jiemuInfos at this index, so the adapter's current
         * list must still hold that row.
         */
        private int position;

        MyJiemuHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL string is parsed as is, and the system picks an app that can view
                    // it.
                    Uri uri = Uri.parse(jiemuInfos.get(position).getUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                }
            });
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
