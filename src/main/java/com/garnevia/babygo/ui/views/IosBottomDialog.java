/*
 * Builds a bottom-anchored option sheet in code. The Builder collects each option's name, colour
 * and listener in three parallel lists. create lays the options out as text rows in a white box
 * with 1px grey lines between them and adds a separate 取消 row below. It then sets the window to
 * the full width at the bottom with a transparent background, so only the rows' white shows. The
 * dialog can be made only through the Builder, since its constructor is private.
 */
package com.garnevia.babygo.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog at the bottom of the screen listing the options added to its Builder, one row each in
 * the given colour, with a 取消 row below them. Tapping an option closes the dialog and runs that
 * option's listener; 取消 only closes it.
 */
public class IosBottomDialog extends Dialog {

    private IosBottomDialog(Context context) {
        super(context);
    }

    public interface OnOptionClickListener {
        void onOptionClick();
    }

    public static class Builder {
        private final Context context;
        /**
         * addOption grows the three lists together, so index i in each describes the same option,
         * and create relies on this.
         */
        private final List<String> names = new ArrayList<>();
        private final List<Integer> colors = new ArrayList<>();
        private final List<OnOptionClickListener> listeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Options are listed top to bottom in the order they are added.
         */
        public Builder addOption(String name, int color, OnOptionClickListener listener) {
            names.add(name);
            colors.add(color);
            listeners.add(listener);
            return this;
        }

        public IosBottomDialog create() {
            final IosBottomDialog dialog = new IosBottomDialog(context);
            // This is 10dp in pixels, used for the outer padding, the row padding and the gap
            // above 取消; at density 2 it is 20 pixels.
            int padding = Math.round(10 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, padding);
            LinearLayout options = new LinearLayout(context);
            options.setOrientation(LinearLayout.VERTICAL);
            options.setBackgroundColor(Color.WHITE);
            for (int i = 0; i < names.size(); i++) {
                // A divider goes before every row but the first, so n options get n - 1 lines.
                if (i > 0) {
                    View line = new View(context);
                    line.setBackgroundColor(Color.parseColor("#e5e5e5"));
                    options.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                }
                // Copied to a final local so that each click handler made inside the loop keeps
                // its own option's listener.
                final OnOptionClickListener listener = listeners.get(i);
                TextView option = row(names.get(i), colors.get(i), padding);
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the listener is called, so the sheet is
                        // already closing when the option's action starts.
                        dialog.dismiss();
                        listener.onOptionClick();
                    }
                });
                options.addView(option);
            }
            root.addView(options);
            TextView cancel = row("取消", Color.parseColor("#333333"), padding);
            cancel.setBackgroundColor(Color.WHITE);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cancelParams.topMargin = padding;
            root.addView(cancel, cancelParams);

            // requestWindowFeature must come before setContentView, or the framework throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }

        private TextView row(String text, int color, int padding) {
            TextView row = new TextView(context);
            row.setText(text);
            row.setTextColor(color);
            row.setTextSize(18);
            row.setGravity(Gravity.CENTER);
            // The vertical padding is one and a half times the base, which is 30 pixels when the
            // base is 20.
            row.setPadding(padding, padding + padding / 2, padding, padding + padding / 2);
            return row;
        }
    }
}
