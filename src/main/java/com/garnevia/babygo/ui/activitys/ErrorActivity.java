/*
 * Shows the activity_error layout and offers a Restart handler that relaunches the app.
 */
package com.garnevia.babygo.ui.activitys;

import android.content.Intent;
import android.view.View;

import com.garnevia.babygo.R;
import com.garnevia.babygo.ui.base.BaseActivity;

public class ErrorActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_error;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    public void Restart(View v) {
        Intent intent = getPackageManager()
                .getLaunchIntentForPackage(this.getPackageName());
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of the launch
        // activity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }
}
