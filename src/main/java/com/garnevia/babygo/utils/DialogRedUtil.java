/*
 * Shows a two-button choice dialog with a title and left and right labels, built from the
 * dialog_red_choose layout, and passes each tap to a listener the caller sets. Callers get the
 * instance from create(), set the listener, then call show(). The click handlers call the listener
 * without a null check, so it must be set before a button is tapped.
 */
package com.garnevia.babygo.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.garnevia.babygo.R;

/**
 * There is one shared instance, and create() always returns it. The listener set last therefore
 * applies to every dialog shown through it, until the dialog shown last closes.
 */
public class DialogRedUtil {

    private static DialogRedUtil mInstance = new DialogRedUtil();
    private AlertDialog mDialog;

    private DialogRedUtil() {
    }

    public static DialogRedUtil create() {
        return mInstance;
    }

    public DialogRedUtil show(Activity activity, String title, String left, String right) {

        final View view = View.inflate(activity, R.layout.dialog_red_choose, null);

        // The inflated layout goes in as the custom title, so it supplies the whole visible
        // content, including both buttons.
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.IosBottomDialog)
                .setCustomTitle(view)
                .create();
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_negative = view.findViewById(R.id.tv_dialog_negative);
        TextView tv_dialog_positive = view.findViewById(R.id.tv_dialog_positive);
        tv_dialog_title.setText(title);
        tv_dialog_negative.setText(left);
        tv_dialog_positive.setText(right);
        tv_dialog_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss(), so it sees the dialog while it is still
                // showing.
                onClickLeftRightListener.clickLeft(v, dialog);
                dialog.dismiss();
            }
        });
        tv_dialog_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLeftRightListener.clickRight(v, dialog);
                dialog.dismiss();
            }
        });
        // When the dialog shown last closes, its listener is let go, so the shared instance keeps
        // no screen alive.
        mDialog = dialog;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Only the latest dialog clears the shared state; an older dialog that closes
                // later leaves the newer dialog's listener in place.
                if (mDialog == dialog) {
                    mDialog = null;
                    onClickLeftRightListener = null;
                }
            }
        });
        dialog.show();

        // Returns the shared instance, so calls can be chained.
        return this;
    }


    /**
     * Each callback gets the tapped view and the dialog, and the dialog is dismissed right after
     * the callback returns.
     */
    public interface OnClickLeftRightListener {
        void clickLeft(View btn_left, AlertDialog dialog);

        void clickRight(View btn_right, AlertDialog dialog);
    }

    private OnClickLeftRightListener onClickLeftRightListener;

    public void setOnClickLeftRightListener(OnClickLeftRightListener onClickLeftRightListener) {
        this.onClickLeftRightListener = onClickLeftRightListener;
    }
}
