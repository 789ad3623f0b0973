/*
 * Lists categories from ListingItemBean items as single-choice text rows. Binding shows each
 * item's name and selected flag. A tap makes the tapped item the only selected one, reports its
 * index to an optional listener and redraws the list. Unlike the age list it keeps no selected
 * index, so the flags in the list are the only record of the choice.
 */
package com.garnevia.babygo.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garnevia.babygo.R;
import com.garnevia.babygo.module.bean.ListingItemBean;
import com.garnevia.babygo.module.bean.SelectAgeBean;

import java.util.ArrayList;

public class AllCategoryAdapter extends RecyclerView.Adapter<AllCategoryAdapter.AllCategoryItemViewHolder> {

    private Activity mActivity;
    private ArrayList<ListingItemBean> categoryList;
    private ArrayList<SelectAgeBean> contentList;
    private boolean isWhere;
    private ISelectCategory listener;

    public AllCategoryAdapter(Activity mActivity, ArrayList<ListingItemBean> categoryList) {
        this.mActivity = mActivity;
        this.categoryList = categoryList;
    }

    @Override
    public AllCategoryItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AllCategoryItemViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_all_category, null));
    }

    @Override
    public void onBindViewHolder(AllCategoryItemViewHolder holder, final int position) {
        // The row text comes from getName; the click listener below captures the position from
        // this bind.
        final ListingItemBean itemBean = categoryList.get(position);
        holder.CategoryName.setText(itemBean.getName());
        holder.CategoryName.setSelected(itemBean.isSelect());
        holder.CategoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with four items and index 3 tapped, only index 3 stays flagged. Tapping
                // a row that is already selected leaves the same flags but still calls the
                // listener and redraws.
                for (int i = 0; i < categoryList.size(); i++) {
                    ListingItemBean bean = categoryList.get(i);
                    if(i == position){
                        bean.setSelect(true);
                    }else{
                        bean.setSelect(false);
                    }
                }
                // The listener is optional; with none set, a tap only changes the flags and
                // redraws the rows.
                if(listener != null){
                    listener.onSelect(position);
                }
                notifyDataSetChanged();
                Log.e("test","position="+position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty one, so the list shows no rows.
        return categoryList==null?0:categoryList.size();
    }

    public ArrayList<ListingItemBean> getCategoryList() {
        return categoryList;
    }

    /**
     * Replaces only the list reference; the rows change only once the adapter is notified.
     */
    public void setCategoryList(ArrayList<ListingItemBean> categoryList) {
        this.categoryList = categoryList;
    }

    public ISelectCategory getListener() {
        return listener;
    }

    public void setListener(ISelectCategory listener) {
        this.listener = listener;
    }

    /**
     * onSelect gets the position that was captured when the tapped row was last bound.
     */
    public interface ISelectCategory{
        void onSelect(int postion);
    }

    public class AllCategoryItemViewHolder extends RecyclerView.ViewHolder{


        @InjectView(R.id.CategoryName)
        TextView CategoryName;

        public AllCategoryItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        @Override
        public String toString() {
            return "AllCategoryItemViewHolder{" +
                    "CategoryName=" + CategoryName +
                    '}';
        }
    }
}
