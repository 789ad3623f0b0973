/*
 * Lists a user's saved person entries with name, age type, sex, ID type and ID number, and
 * supports a delete-selection mode. setDataRefresh sets the list and setDelMode switches modes,
 * and each redraws every row. In normal mode a tap opens PersonNewUsuActivity in edit mode for
 * that entry. In delete mode a tap flips the entry's delete flag in the shared list and updates
 * the check icon in place, and the caller reads the flags back through getData.
 */
package com.garnevia.babygo.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garnevia.babygo.R;
import com.garnevia.babygo.module.bean.PersonUsuBean;
import com.garnevia.babygo.ui.activitys.PersonNewUsuActivity;
import com.garnevia.babygo.utils.Constant;

import java.util.List;

public class MyPersonUsualAdapter extends RecyclerView.Adapter {

    private List<PersonUsuBean.ResultBean> personUsuInfos;
    private Activity activity;
    /**
     * Overwritten on every bind with the row just bound, so between binds it holds only the last
     * one; it is read only inside onBindViewHolder.
     */
    private PersonUsuBean.ResultBean personUsuInfo;
    /**
     * False until setDelMode is called; it decides both whether each bind shows the check icon and
     * what a tap does.
     */
    private boolean delMode;

    public MyPersonUsualAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.item_person_usual, null);
        // Inflating with no parent drops the root's XML layout params, so full width and content
        // height are set here explicitly.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        MyPersonUsualHolder myPersonUsualHolder = new MyPersonUsualHolder(view);
        return myPersonUsualHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        personUsuInfo = personUsuInfos.get(position);
        MyPersonUsualHolder personHolder = (MyPersonUsualHolder) holder;
        // The holder's click listener, made once in its constructor, uses this index to find the
        // entry now shown.
        personHolder.setPosition(position);
        // Backgrounds are set only for the age types "成人" and "儿童", each split by whether sex is
        // "男". Any other age type leaves both backgrounds as they were.
        if (personUsuInfo.getAgeType().equals("成人")) {
            if (personUsuInfo.getSex().equals("男")) {
                personHolder.tvChengren.setBackgroundResource(R.drawable.shape_man_left);
                personHolder.tvChengrenSex.setBackgroundResource(R.drawable.shape_man_right);
            } else {
                personHolder.tvChengren.setBackgroundResource(R.drawable.shape_woman_left);
                personHolder.tvChengrenSex.setBackgroundResource(R.drawable.shape_woman_right);
            }
        } else if (personUsuInfo.getAgeType().equals("儿童")) {
            if (personUsuInfo.getSex().equals("男")) {
                personHolder.tvChengren.setBackgroundResource(R.drawable.shape_nine_boy_left);
                personHolder.tvChengrenSex.setBackgroundResource(R.drawable.shape_nine_boy_right);
            } else {
                personHolder.tvChengren.setBackgroundResource(R.drawable.shape_nine_girl_left);
                personHolder.tvChengrenSex.setBackgroundResource(R.drawable.shape_nine_girl_right);
            }
        }
        personHolder.tvChuxingren.setText(personUsuInfo.getName());
        personHolder.tvChengren.setText(personUsuInfo.getAgeType());
        personHolder.tvChengrenSex.setText(personUsuInfo.getSex());
        personHolder.tvIdcardName.setText(personUsuInfo.getType());
        personHolder.tvIdcardCode.setText(personUsuInfo.getIdentityCard());
        // In delete mode the icon mirrors each entry's delete flag, so checks survive scrolling
        // and redraws; outside that mode the icon is hidden.
        if (delMode){
            personHolder.iv_check.setVisibility(View.VISIBLE);
            if (personUsuInfo.isDelete()){
                personHolder.iv_check.setImageResource(R.mipmap.pay_checked);
            }else {
                personHolder.iv_check.setImageResource(R.mipmap.pay_check);
            }
        }else {
            personHolder.iv_check.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return personUsuInfos != null && personUsuInfos.size() > 0 ? personUsuInfos.size() : 0;
    }

    public void setDataRefresh(List<PersonUsuBean.ResultBean> personUsuInfos) {
        this.personUsuInfos = personUsuInfos;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list the adapter holds, so the caller can see the delete flags that taps
     * have set.
     */
    public List<PersonUsuBean.ResultBean> getData() {
        return personUsuInfos;
    }

    public void setDelMode(boolean delMode) {
        this.delMode = delMode;
        notifyDataSetChanged();
    }

    class MyPersonUsualHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_chuxingren)
        TextView tvChuxingren;
        @InjectView(R.id.tv_chengren)
        TextView tvChengren;
        @InjectView(R.id.tv_chengren_sex)
        TextView tvChengrenSex;
        @InjectView(R.id.tv_idcard_name)
        TextView tvIdcardName;
        @InjectView(R.id.tv_idcard_code)
        TextView tvIdcardCode;
        @InjectView(R.id.iv_player_left)
        ImageView iv_check;
        private int position;


        MyPersonUsualHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap in delete mode changes only the bean's flag and this row's icon, with
                    // no notify call, because nothing else in the row depends on the flag.
                    if (delMode){
                        if (!personUsuInfos.get(position).isDelete()){
                            iv_check.setImageResource(R.mipmap.pay_checked);
                            personUsuInfos.get(position).setDelete(true);
                        }else {
                            iv_check.setImageResource(R.mipmap.pay_check);
                            personUsuInfos.get(position).setDelete(false);
                        }
                    }else {
                        Intent intent = new Intent(activity, PersonNewUsuActivity.class);
                        intent.putExtra(Constant.INTENT_PERSON_USU_EDIT, true);
                        // The bean itself is passed alongside a true edit flag under the Constant
                        // keys.
                        intent.putExtra(Constant.INTENT_PERSON_USU_INFO, personUsuInfos.get(position));
                        activity.startActivity(intent);
                    }
                }
            });
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
