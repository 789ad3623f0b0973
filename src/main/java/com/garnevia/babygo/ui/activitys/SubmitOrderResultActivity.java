/*
 * Shows the order-submitted screen with three controls: one closes it, one opens the sign-up list
 * and one opens the main screen. show starts this screen from any Context, and onClick routes each
 * tap by view id. The two navigation cases go through toNext, which starts the target screen and
 * then finishes this one, so Back does not return here.
 */
package com.garnevia.babygo.ui.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnevia.babygo.R;

public class SubmitOrderResultActivity extends Activity implements View.OnClickListener {

    public static void show(Context context) {
        Intent intent = new Intent(context, SubmitOrderResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order_result);
        findViewById(R.id.btn_goto_order).setOnClickListener(this);
        findViewById(R.id.btn_goto_main).setOnClickListener(this);
        findViewById(R.id.tv_submit_order_result_over).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the three ids registered in onCreate are handled; any other id falls through with
        // no effect.
        switch (v.getId()) {
            case R.id.tv_submit_order_result_over:
                finish();
                break;
            case R.id.btn_goto_order:
                toNext(SignUpActivity.class);
                break;
            case R.id.btn_goto_main:
                toNext(MainActivity.class);
                break;
        }
    }

    private void toNext(Class clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
        finish();
    }
}
