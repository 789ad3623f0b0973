/*
 * Builds and shows three kinds of AlertDialog from static overloads: a list for picking a product,
 * an activity-info dialog with a sign-up button, and a one-button notice. On a tap, the first two
 * check the activity end time through TimeUtils.getLongFromString. If that time has not passed,
 * they open SelectQuantityActivity with the activity details; otherwise they show a toast saying
 * the activity has ended.
 */
package com.garnevia.babygo.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.garnevia.babygo.R;
import com.garnevia.babygo.module.bean.Products;
import com.garnevia.babygo.ui.activitys.SelectQuantityActivity;

import java.util.List;

public class DialogUtil {

    /**
     * names supplies the list labels and productses the matching products, matched by position:
     * tapping row i reads productses.get(i), so both must be in the same order and productses must
     * have at least as many entries.
     */
    public static void show(final Context context, String[] names, final List<Products> productses, final String endDate, final int beginAge, final int endAge, final String ageType, final String momo, final String joinType, final String cardType) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Products products = productses.get(which);
                        String id = String.valueOf(products.getId());
                        String name = products.getName();
                        // getLongFromString returns 0 for an unparsable endDate, so such a date
                        // always counts as over.
                        boolean isOver = System.currentTimeMillis() > TimeUtils.getLongFromString(endDate);
                        if (isOver) {
                            Toast.makeText(context, "活动已经结束", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Calling equals on the literal sends a null isNum() to the else branch,
                        // so that product opens normally.
                        if ("人数已满".equals(products.isNum())) {
                            Toast.makeText(context, "人数已满", Toast.LENGTH_SHORT).show();

                        } else {
                            // The age range and sex passed on come from the tapped product.
                            SelectQuantityActivity.show(context, id, name, endDate, products.getBeginAge(), products.getEndAge(), ageType, momo, joinType, products.getSex(), cardType);
                        }

                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * momo fills the info text, while momo2 is the value passed on to SelectQuantityActivity.
     */
    public static void show(final Context context, String id, String name, String endData, String momo, boolean has, int beginAge, int endAge, String ageType, String momo2, String joinType, String sex, String cardType) {
        Log.d("dialog_debug", "---------------momo2:" + momo2);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_activity_info, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(context).setCustomTitle(view).create();
        View ivDialogDismiss = view.findViewById(R.id.iv_dialog_dismiss);
        ivDialogDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        TextView tv = (TextView) view.findViewById(R.id.tv_dialog_info_momo);
        tv.setText(momo);
        View btnDialogGotoSignup = view.findViewById(R.id.btn_goto_signup);
        btnDialogGotoSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isOver = System.currentTimeMillis() > TimeUtils.getLongFromString(endData);
                if (isOver) {
                    Toast.makeText(context, "活动已经结束", Toast.LENGTH_SHORT).show();
                    return;
                }
                // When has is false, the tap shows the same ended toast as an expired date.
                if (has) {
                    SelectQuantityActivity.show(context, id, name, endData, beginAge, endAge, ageType, momo2, joinType, sex, cardType);
                    // The info dialog closes only after the next screen is started; after either
                    // toast it stays open.
                    alertDialog.dismiss();
                } else {
                    Toast.makeText(context, "活动已经结束", Toast.LENGTH_SHORT).show();
                    return;
                }

            }
        });
        // A transparent window background lets the layout's own shape show, and the title feature
        // is dropped before show(), as requestWindowFeature requires.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
    }

    /**
     * Shows content in the dialog_dulplidata layout; its only control dismisses the dialog.
     */
    public static void show(Context context, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_dulplidata, null);
        TextView tvDulplidataContent = view.findViewById(R.id.tv_dulplidata_content);
        tvDulplidataContent.setText(content);
        final AlertDialog alertDialog = new AlertDialog.Builder(context).setCustomTitle(view).create();
        View tvDulplidataIKnow = view.findViewById(R.id.tv_dulplidata_i_know);
        tvDulplidataIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
    }
}
