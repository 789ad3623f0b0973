/*
 * Opens the notice screen through the static show method, which starts it from any Context, and
 * closes it when its back view is tapped; the screen keeps no state and sends no result back.
 */
package com.garnevia.babygo.ui.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnevia.babygo.R;

/**
 * 用户须知: the notice a member agrees to when signing up for an activity.
 */
public class UserInstructionActivity extends Activity {

    public static void show(Context context) {
        Intent intent = new Intent(context, UserInstructionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_instruction);
        findViewById(R.id.tv_user_instruction_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the screen and returns to whichever screen started it.
                finish();
            }
        });
    }
}
