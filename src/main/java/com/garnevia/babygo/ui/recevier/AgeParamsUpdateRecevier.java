package com.garnevia.babygo.ui.recevier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the broadcast sent when a new age filter has been chosen (action
 * Constant.UpdateDataForAgeAction; the choice itself is in Constant.ActivitysAgeParams) and
 * hands it to its listener.
 */
public class AgeParamsUpdateRecevier extends BroadcastReceiver {
    private RecevierListener listener;

    public void setListener(RecevierListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onMessage(context, intent);
    }

    public interface RecevierListener {
        void onMessage(Context context, Intent intent);
    }
}
