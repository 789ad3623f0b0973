package com.garnevia.babygo.ui.views.picker.util;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date and time picker starting at now; 确定 hands on the date as yyyy-MM-dd and the time as
 * HH:mm.
 */
public class PopDateHelper extends BasePopHelper {
    private final NumberPicker hour;
    private final NumberPicker minute;
    private OnClickOkListener onClickOkListener;

    public PopDateHelper(Context context) {
        super(context);
        addDateColumns(1900, 2100);
        Calendar now = Calendar.getInstance();
        hour = addColumn(0, 23, now.get(Calendar.HOUR_OF_DAY), "时");
        minute = addColumn(0, 59, now.get(Calendar.MINUTE), "分");
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    @Override
    protected void onClickOk() {
        onClickOkListener.onClickOk(getDate(), String.format(Locale.US, "%02d:%02d", hour.getValue(), minute.getValue()));
    }

    public interface OnClickOkListener {
        void onClickOk(String date, String time);
    }
}
