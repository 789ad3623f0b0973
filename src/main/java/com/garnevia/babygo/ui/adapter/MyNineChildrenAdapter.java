/*
 * Shows the children of a person record as two-part tags, one pill for sex and one for age, both
 * coloured by gender. The list comes only from setDataRefresh, which swaps it in and redraws; rows
 * have no click handling.
 */
package com.garnevia.babygo.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garnevia.babygo.R;
import com.garnevia.babygo.module.bean.PersonInfoBean;
import com.garnevia.babygo.ui.activitys.MainActivity;
import com.garnevia.babygo.utils.TimeUtils;

import java.util.List;

public class MyNineChildrenAdapter extends RecyclerView.Adapter {

    private List<PersonInfoBean.ResultBean.ChildrensBean> childrenInfos;
    private Activity activity;

    /**
     * Takes a MainActivity but keeps it only as an Activity, which is used to inflate rows.
     */
    public MyNineChildrenAdapter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.item_nine_children, null);
        NineViewHolder nineViewHolder = new NineViewHolder(view);
        return nineViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        long birthday = childrenInfos.get(position).getBirthday();
        // TimeUtils turns the birthday value into an age number, and concatenating it with an
        // empty string makes it text. The age suffix is appended when the text is set.
        String age = "" + TimeUtils.getAgeBylong(birthday);
        String sex;
        // Only the exact string "female" gets the girl backgrounds and label; any other value gets
        // the boy ones. Both branches set both backgrounds, so a recycled row never keeps the
        // other gender's colours.
        if (childrenInfos.get(position).getGender().equals("female")) {
            ((NineViewHolder) holder).tvNineSex.setBackgroundResource(R.drawable.shape_nine_girl_left);
            ((NineViewHolder) holder).tvNineAge.setBackgroundResource(R.drawable.shape_nine_girl_right);
            sex = "女孩";
        } else {
            ((NineViewHolder) holder).tvNineSex.setBackgroundResource(R.drawable.shape_nine_boy_left);
            ((NineViewHolder) holder).tvNineAge.setBackgroundResource(R.drawable.shape_nine_boy_right);
            sex = "男孩";
        }
        ((NineViewHolder) holder).tvNineSex.setText(sex);
        ((NineViewHolder) holder).tvNineAge.setText(age + "岁");
    }

    @Override
    public int getItemCount() {
        return childrenInfos != null && childrenInfos.size() > 0 ? childrenInfos.size() : 0;
    }

    public void setDataRefresh(List<PersonInfoBean.ResultBean.ChildrensBean> childrenInfos) {
        this.childrenInfos = childrenInfos;
        notifyDataSetChanged();
    }

    /**
     * Static because it needs nothing from the adapter; ButterKnife binds both tags once per
     * holder.
     */
    static class NineViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_nine_sex)
        TextView tvNineSex;
        @InjectView(R.id.tv_nine_age)
        TextView tvNineAge;

        NineViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
