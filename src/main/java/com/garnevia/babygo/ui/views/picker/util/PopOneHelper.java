package com.garnevia.babygo.ui.views.picker.util;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.List;

/**
 * One-column picker over a list of texts; 确定 hands the chosen text to the listener.
 */
public class PopOneHelper extends BasePopHelper {
    private final NumberPicker picker;
    private List<String> listItem;
    private OnClickOkListener onClickOkListener;

    public PopOneHelper(Context context) {
        super(context);
        picker = addColumn(0, 0, 0, null);
    }

    /**
     * The list must not be empty.
     */
    public void setListItem(List<String> listItem) {
        this.listItem = listItem;
        // The old texts go first: the picker refuses a range longer than the texts it shows.
        picker.setDisplayedValues(null);
        picker.setMaxValue(listItem.size() - 1);
        picker.setDisplayedValues(listItem.toArray(new String[listItem.size()]));
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    @Override
    protected void onClickOk() {
        onClickOkListener.onClickOk(listItem.get(picker.getValue()));
    }

    public interface OnClickOkListener {
        void onClickOk(String str);
    }
}
