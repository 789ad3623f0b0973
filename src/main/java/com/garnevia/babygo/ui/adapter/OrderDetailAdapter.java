/*
 * Shows each traveller of an order as one row inflated from item_order_detail. Each holder looks
 * up its three text views once, when it is created, and every bind only writes text into them, so
 * recycled rows reuse those lookups. A null list yields no rows, and a null entry leaves a row's
 * text unchanged.
 */
package com.garnevia.babygo.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevia.babygo.R;
import com.garnevia.babygo.module.bean.OrderDetailBean;

import java.util.List;

/**
 * Lists the travellers of an order, one row per Traveller entry, showing name, role and identity
 * card number.
 */
public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.OrderDetailViewHolder> {

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    Context context;
    /**
     * Held by reference, not copied; both the row count and each bind read it directly.
     */
    List<OrderDetailBean.Traveller> list;

    public OrderDetailAdapter(Context context, List<OrderDetailBean.Traveller> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public OrderDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the row is created detached; the RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_detail, null);

        OrderDetailViewHolder holder = new OrderDetailViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(OrderDetailViewHolder holder, int position) {
        OrderDetailBean.Traveller traveller = list.get(position);

        // A null entry writes nothing, so a recycled row keeps the text of the traveller it showed
        // before.
        if (traveller != null) {
            holder.tv_item_order_detail_name.setText(traveller.getName());

            // Age type A and sex S become "A（S）", using full-width parentheses.
            holder.tv_item_order_detail_role.setText(traveller.getAgeType() + "（" + traveller.getSex() + "）");
            holder.tv_item_order_detail_indentify.setText("身份证：" + traveller.getIdentityCard());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    public class OrderDetailViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_order_detail_name;
        TextView tv_item_order_detail_role;
        TextView tv_item_order_detail_indentify;

        public OrderDetailViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Runs once per holder, so binding never searches the row's view tree again.
         */
        private void initView(View view) {
            this.tv_item_order_detail_name = (TextView) view.findViewById(R.id.tv_item_order_detail_name);
            this.tv_item_order_detail_role = (TextView) view.findViewById(R.id.tv_item_order_detail_role);
            this.tv_item_order_detail_indentify = (TextView) view.findViewById(R.id.tv_item_order_detail_indentify);
        }
    }
}
