package com.garnevia.babygo.ui.views.picker.util;

import android.content.Context;

import java.util.Calendar;

/**
 * Birthday picker (year from 1900 to this year, month, day); 确定 hands the date on as
 * yyyy-MM-dd.
 */
public class PopBirthHelper extends BasePopHelper {
    private OnClickOkListener onClickOkListener;

    public PopBirthHelper(Context context) {
        super(context);
        addDateColumns(1900, Calendar.getInstance().get(Calendar.YEAR));
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    @Override
    protected void onClickOk() {
        onClickOkListener.onClickOk(getDate());
    }

    public interface OnClickOkListener {
        void onClickOk(String birthday);
    }
}
