/*
 * Lists age choices as single-choice text rows. Each bound row shows its bean's content and
 * selected state. A tap marks only that bean as selected in the shared list, records its index,
 * tells the optional listener and redraws every row. The choice lives in the beans' own flags, so
 * the caller's bean objects carry it too, and selectPostion mirrors it for callers.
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
import com.garnevia.babygo.module.bean.SelectAgeBean;

import java.util.ArrayList;

public class AllAgeAdapter extends RecyclerView.Adapter<AllAgeAdapter.AllAgeItemViewHolder> {

    private Activity mActivity;
    private ArrayList<SelectAgeBean> contentList;
    private boolean isWhere;
    private ISelectCategory listener;
    /**
     * Index of the selected row. It is set on a tap, and also during binding whenever a selected
     * bean is bound, so it stays 0 until one of those happens.
     */
    private int selectPostion;

    public AllAgeAdapter(Activity mActivity, ArrayList<SelectAgeBean> categoryList) {
        this.mActivity = mActivity;
        this.contentList = categoryList;
    }

    @Override
    public AllAgeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AllAgeItemViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_all_category, null));
    }

    @Override
    public void onBindViewHolder(AllAgeItemViewHolder holder, final int position) {
        final SelectAgeBean itemBean = contentList.get(position);
        holder.CategoryName.setText(itemBean.getContent());
        // Lets a selection that is already flagged in the data become selectPostion once that row
        // is bound.
        if (itemBean.isSelect()) {
            selectPostion = position;
        }
        // Set on every bind, because holders are reused and could otherwise keep an earlier row's
        // state.
        holder.CategoryName.setSelected(itemBean.isSelect());
        holder.CategoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with three beans and a tap on index 1, the flags become false, true,
                // false, so at most one bean stays selected.
                for (int i = 0; i < contentList.size(); i++) {
                    SelectAgeBean bean = contentList.get(i);
                    if (i == position) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                }
                selectPostion = position;
                if (listener != null) {
                    listener.onSelect(position);
                }
                // Redraws all rows, not only the tapped one, so the row selected before the tap
                // loses its selected state too.
                notifyDataSetChanged();
                Log.e("test", "position=" + position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty one, so the list shows no rows instead of failing.
        return contentList == null ? 0 : contentList.size();
    }

    public ArrayList<SelectAgeBean> getCategoryList() {
        return contentList;
    }

    /**
     * Swaps only the reference; the rows change only once the adapter is notified.
     */
    public void setCategoryList(ArrayList<SelectAgeBean> categoryList) {
        this.contentList = categoryList;
    }

    public ISelectCategory getListener() {
        return listener;
    }

    public void setListener(ISelectCategory listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped index after the flags and selectPostion are updated, and before the rows
     * are redrawn.
     */
    public interface ISelectCategory {
        void onSelect(int postion);
    }

    public int getSelectPostion() {
        return selectPostion;
    }

    /**
     * Changes only the stored index and no bean's flag; the next bind of a selected bean
     * overwrites it.
     */
    public void setSelectPostion(int selectPostion) {
        this.selectPostion = selectPostion;
    }

    public class AllAgeItemViewHolder extends RecyclerView.ViewHolder {


        @InjectView(R.id.CategoryName)
        TextView CategoryName;

        public AllAgeItemViewHolder(View itemView) {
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
