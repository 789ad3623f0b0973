/*
 * Displays one guest message and its reply. initView binds the views through ButterKnife.inject,
 * sets the title and wires the back button. initData then reads the LeaveMessageItemBean from the
 * "bean" extra and fills in the gender tag, avatar, name, time, content and first reply. initData
 * relies on the fields bound in initView, so injection has to run before it.
 */
package com.garnevia.babygo.ui.activitys;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.garnevia.babygo.R;
import com.garnevia.babygo.module.bean.LeaveMessageItemBean;
import com.garnevia.babygo.module.bean.ReplyContent;
import com.garnevia.babygo.ui.base.BaseActivity;
import com.garnevia.babygo.ui.view.CircleImageTransformation;
import com.garnevia.babygo.utils.ToastUtils;

/**
 * Describe 留言详情
 */

public class LeaveMessageDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled in by ButterKnife.inject; none of these can be used before that call.
     */
    @InjectView(R.id.headImage)
    ImageView headImage;
    @InjectView(R.id.CustomName)
    TextView CustomName;
    @InjectView(R.id.CustomTab)
    TextView CustomTab;
    @InjectView(R.id.MessageTime)
    TextView MessageTime;
    @InjectView(R.id.MessageContent)
    TextView MessageContent;
    @InjectView(R.id.ReplyItem)
    LinearLayout ReplyItem;
    @InjectView(R.id.ReplyTime)
    TextView ReplyTime;
    @InjectView(R.id.ReplyContent)
    TextView ReplyContent;
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.title)
    TextView title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_detail;
    }

    /**
     * Message shown on this screen, read from the "bean" extra in initData.
     */
    private LeaveMessageItemBean item;

    @Override
    public void initView() {
        // Must come first: the listener and title below use injected fields.
        ButterKnife.inject(this);

        iv_back.setOnClickListener(this);
        title.setText("留言详情");

    }

    @Override
    public void initData() {
        item = (LeaveMessageItemBean) getIntent().getSerializableExtra("bean");
        // With no bean the screen shows a toast and closes without touching any view.
        if (item == null) {
            ToastUtils.show("内容获取失败");
            mActivity.finish();
            return;
        } else {
            boolean isMan;
            // Only "male" gives the 潮爸 tag and the male default head; any other gender value gives
            // 辣妈 and the female one.
            if (item.getGender().equals("male")) {
                isMan = true;
                CustomTab.setText("潮爸");
                CustomTab.setBackgroundResource(R.drawable.shape_bg_green);
            } else {
                isMan = false;
                CustomTab.setText("辣妈");
                CustomTab.setBackgroundResource(R.drawable.shape_bg_ff4019);
            }
            // An empty image URL skips loading and leaves the layout's own image. A failed load
            // falls back to the default head for the gender.
            if (!item.getMemberImg().equals("")) {
                Picasso.with(mActivity)
                        .load(item.getMemberImg())
                        .error(isMan ? R.drawable.head_m : R.drawable.head_w)
                        .transform(new CircleImageTransformation())
                        .into(headImage);
            }
            CustomName.setText(item.getMembername());

            MessageTime.setText(item.getCreateDate());
            Log.e("test", "留言内容=" + item.getContent());
            MessageContent.setText(item.getContent());

            // Only the first reply is shown; a null or empty reply list hides the reply row.
            if (item.getReplyContent() != null && item.getReplyContent().size() > 0) {
                ReplyItem.setVisibility(View.VISIBLE);
                ReplyContent temp = item.getReplyContent().get(0);
                ReplyContent.setText(temp.getRecontent());
                ReplyTime.setText(temp.getRecreateDate());
            } else {
                ReplyItem.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
