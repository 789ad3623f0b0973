/*
 * Lists Products entries, one row each, with name, sex, age range and a status label that can lead
 * to choosing a quantity. The caller passes values that apply to every row through the setters
 * (end date, isOver, status text, momo, joinType, cardType); binding reads them and no setter
 * notifies the adapter, so they need to be set before rows are bound. The detail click hands the
 * item plus those values to DialogUtil.show, and the status click hands them to
 * SelectQuantityActivity.show when signing up is possible.
 */
package com.garnevia.babygo.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garnevia.babygo.R;
import com.garnevia.babygo.module.bean.Products;
import com.garnevia.babygo.ui.activitys.SelectQuantityActivity;
import com.garnevia.babygo.utils.Constant;
import com.garnevia.babygo.utils.DialogUtil;
import com.garnevia.babygo.utils.TimeUtils;

import java.util.ArrayList;


public class RoleAdapter extends RecyclerView.Adapter<RoleAdapter.RoleViewHolder> {
    private ArrayList<Products> productses;
    private Activity mActivity;
    /**
     * Forwarded unchanged to DialogUtil.show and SelectQuantityActivity.show, and parsed by
     * TimeUtils only for a log line.
     */
    String endDate;
    /**
     * When true, every row shows the Status text instead of its own state, and clicking a row
     * whose isNum is "立即报名" only toasts that text.
     */
    private boolean isOver;
    /**
     * Adapter-wide string, distinct from the holder's Status view: in onBindViewHolder, bare
     * Status is this string and holder.Status is the view.
     */
    private String Status;

    /**
     * momo, joinType and cardType are only forwarded to the detail dialog and the quantity screen.
     */
    String momo;
    String joinType;
    String cardType;

    public RoleAdapter(ArrayList<Products> productses, Activity mActivity) {
        this.productses = productses;
        this.mActivity = mActivity;
    }

    @Override
    public RoleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent; the RecyclerView attaches the row.
        return new RoleViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_role, null));
    }

    @Override
    public void onBindViewHolder(RoleViewHolder holder, int position) {
        final Products item = productses.get(position);
        holder.itemName.setText(item.getName());
        // AGE_TYPE_CUSTOM shows the item's range, so begin age 3 and end age 6 give "年龄：3~6岁"; any
        // other age type shows the AllAge string resource.
        if (item.getAgeType().equals(Constant.AGE_TYPE_CUSTOM)) {
            holder.itemDescribe.setText("性别：" + item.getSex() + "  年龄：" + item.getBeginAge() + "~" + item.getEndAge() + "岁");
        } else {
            holder.itemDescribe.setText("性别：" + item.getSex() + "  年龄：" + mActivity.getString(R.string.AllAge));
        }

        // Opens DialogUtil.show with this item's fields plus the adapter's endDate, momo, joinType
        // and cardType.
        holder.roleDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogUtil.show(mActivity, String.valueOf(item.getId()), item.getName(), endDate, item.getMemo(),item.getNum(),item.getBeginAge(),item.getEndAge(),item.getAgeType(),momo,joinType,item.getSex(),cardType);
            }
        });


        // The parsed end time is only logged; whether the activity has expired comes solely from
        // isOver as set by the caller.
        long longFrom = TimeUtils.getLongFromString(endDate);//报名活动结束的时间戳
        Log.d("RoleAdapter", ">-----longFrom:" + longFrom + "-----isOver:" + isOver);
        if (isOver) {//当前时间是否已经超过后台给定的结束时间
            //TextView显示设置的文字
            holder.Status.setText(Status);
        } else {
            //活动报名人数是有上限的，如果满人了就不会点击了
            holder.Status.setText(item.isNum());

        }
        // Only an item whose isNum equals "立即报名" can go on. isOver and Status are read again at
        // click time, because the listener reads the fields when clicked rather than when bound.
        holder.Status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("立即报名".equals(item.isNum())) {
                    //判断是否过期，过期则不能点击
                    if (isOver) {
                        Toast.makeText(mActivity, Status, Toast.LENGTH_SHORT).show();
                    } else {//跳转 选择报名人数
                        SelectQuantityActivity.show(mActivity, String.valueOf(item.getId()), item.getName(), endDate,  item.getBeginAge(), item.getEndAge(),item.getAgeType(),momo,joinType,item.getSex(),cardType);
                    }

                } else {
                    //满人
                    Toast.makeText(mActivity, "人数已满", Toast.LENGTH_SHORT).show();
                }

            }
        });

        //"立即报名".equals(item.isNum()) 活动人数还没满的情况下,我们才有点击的資格
        holder.Status.setSelected((!isOver && "立即报名".equals(item.isNum())));
    }

    /**
     * None of these setters refresh rows. Labels bound earlier keep the values read at bind time,
     * while both click listeners read endDate, isOver, Status, momo, joinType and cardType when
     * clicked.
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setMomo(String momo) {
        this.momo = momo;
    }

    public void setJoinType(String joinType) {
        this.joinType = joinType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public boolean isOver() {
        return isOver;
    }

    public void setOver(boolean over) {
        isOver = over;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return productses == null ? 0 : productses.size();
    }

    public class RoleViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.itemName)
        TextView itemName;

        @InjectView(R.id.itemDescribe)
        TextView itemDescribe;

        @InjectView(R.id.roleDetail)
        TextView roleDetail;

        @InjectView(R.id.Status)
        TextView Status;

        public RoleViewHolder(View itemView) {
            super(itemView);
            // The four fields are filled by RoleAdapter$RoleViewHolder$$ViewInjector; a missing id
            // fails when the holder is created.
            ButterKnife.inject(this, itemView);
        }
    }
}
