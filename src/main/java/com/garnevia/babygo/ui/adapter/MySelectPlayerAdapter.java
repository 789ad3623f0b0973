/*
 * Shows PersonUsuBean.ResultBean entries as tappable rows and reports selection changes to one
 * listener. setDataRefresh keeps the caller's list by reference and redraws; onBindViewHolder
 * paints a row from one entry and stores its position in the holder. A tap, handled in the holder,
 * flips that entry's select flag in the shared list, swaps the check icon and passes the whole
 * list to the listener.
 */
package com.garnevia.babygo.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garnevia.babygo.R;
import com.garnevia.babygo.module.bean.PersonUsuBean;

import java.util.List;

public class MySelectPlayerAdapter extends RecyclerView.Adapter {
    private List<PersonUsuBean.ResultBean> personUsuInfos;
    /**
     * Must be set before the first row tap, since the tap handler calls it directly.
     */
    private OnSelectPlayerListener onSelectPlayerListener;
    private Activity activity;

    public MySelectPlayerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent drops the layout root's size attributes, hence the explicit
        // full-width, wrap-height params below.
        View view = View.inflate(activity, R.layout.item_person_usual, null);
        MyPlayerHolder myPlayerHolder = new MyPlayerHolder(view);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return myPlayerHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyPlayerHolder playerHolder= (MyPlayerHolder) holder;
        PersonUsuBean.ResultBean personUsuInfo = personUsuInfos.get(position);
        // Refreshed on every bind because holders are reused; the tap handler indexes the list
        // with it.
        playerHolder.setPosition(position);
        // The icon follows the entry's flag, so a reused row never shows the previous entry's
        // check mark.
        playerHolder.iv_player_right.setImageResource(personUsuInfo.isSelect() ? R.mipmap.pay_checked : R.mipmap.pay_check);

        // Backgrounds are set only for age types "成人" and "儿童", each split between sex "男" and any
        // other value; other age types set no background here.
        if (personUsuInfo.getAgeType().equals("成人")) {
            if (personUsuInfo.getSex().equals("男")) {
                playerHolder.tvChengren.setBackgroundResource(R.drawable.shape_man_left);
                playerHolder.tvChengrenSex.setBackgroundResource(R.drawable.shape_man_right);
            } else {
                playerHolder.tvChengren.setBackgroundResource(R.drawable.shape_woman_left);
                playerHolder.tvChengrenSex.setBackgroundResource(R.drawable.shape_woman_right);
            }
        } else if (personUsuInfo.getAgeType().equals("儿童")) {
            if (personUsuInfo.getSex().equals("男")) {
                playerHolder.tvChengren.setBackgroundResource(R.drawable.shape_nine_boy_left);
                playerHolder.tvChengrenSex.setBackgroundResource(R.drawable.shape_nine_boy_right);
            } else {
                playerHolder.tvChengren.setBackgroundResource(R.drawable.shape_nine_girl_left);
                playerHolder.tvChengrenSex.setBackgroundResource(R.drawable.shape_nine_girl_right);
            }
        }
        playerHolder.tvChuxingren.setText(personUsuInfo.getName());
        playerHolder.tvChengren.setText(personUsuInfo.getAgeType());
        playerHolder.tvChengrenSex.setText(personUsuInfo.getSex());
        playerHolder.tvIdcardName.setText(personUsuInfo.getType());
        playerHolder.tvIdcardCode.setText(personUsuInfo.getIdentityCard());

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as 0 rows; a list of 3 gives 3.
        return personUsuInfos!=null&&personUsuInfos.size()>0?personUsuInfos.size():0;
    }

    public void setDataRefresh(List<PersonUsuBean.ResultBean> personUsuInfos) {
        this.personUsuInfos = personUsuInfos;
        notifyDataSetChanged();
    }

    public void setOnSelectPlayerListener(OnSelectPlayerListener onSelectPlayerListener) {
        this.onSelectPlayerListener = onSelectPlayerListener;
    }

    class MyPlayerHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.iv_player_left)
        ImageView iv_player_left;
        @InjectView(R.id.iv_player_right)
        ImageView iv_player_right;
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

        private int position;
        MyPlayerHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
            // Set once per holder, not per bind, so every row shows the same left image.
            iv_player_left.setImageResource(R.mipmap.ic_bj);
            iv_player_right.setImageResource(R.mipmap.pay_check);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: an entry with select false turns true and the icon becomes
                    // pay_checked; tapping again reverts both. The listener then receives the full
                    // list and must scan the flags for the chosen entries.
                    if (!personUsuInfos.get(position).isSelect()) {
                        iv_player_right.setImageResource(R.mipmap.pay_checked);
                        personUsuInfos.get(position).setSelect(true);
                    } else {
                        iv_player_right.setImageResource(R.mipmap.pay_check);
                        personUsuInfos.get(position).setSelect(false);
                    }
                    onSelectPlayerListener.getData(personUsuInfos);
                }
            });
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * getData receives the adapter's own list after each toggle, with selected and unselected
     * entries alike.
     */
    public interface OnSelectPlayerListener{
         void getData(List<PersonUsuBean.ResultBean> personUsuInfos);
    }
}
