/*
 * Lists the user's sign-ups and lets each be opened or cancelled. onBindViewHolder fills a row
 * from SignUpListBean.ResultBean: image, title, end date, the first order item's name and
 * quantity, a cancel-by note one OneDay before the end date, and a cancel button whose look and
 * clickability depend on the current time. Tapping a row opens OrderDetailActivity with the
 * sign-up id; tapping the button runs the holder's chain willCancelOrder, confirmation dialog,
 * cancelSignUp and parseCancel, which toasts the server message and on success calls
 * getSignUpData(0) on the activity cast to SignUpActivity.
 */
package com.garnevia.babygo.ui.adapter;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.garnevia.babygo.R;
import com.garnevia.babygo.module.api.UrlUtils;
import com.garnevia.babygo.module.bean.RegisterBean;
import com.garnevia.babygo.module.bean.SignUpListBean;
import com.garnevia.babygo.ui.activitys.OrderDetailActivity;
import com.garnevia.babygo.ui.activitys.SignUpActivity;
import com.garnevia.babygo.utils.Constant;
import com.garnevia.babygo.utils.DialogRedUtil;
import com.garnevia.babygo.utils.OkUtils;
import com.garnevia.babygo.utils.TimeUtils;
import com.garnevia.babygo.utils.ToastUtils;

import java.util.List;

public class MySignUpListAdapter extends RecyclerView.Adapter {
    /**
     * Null until setDataRefresh; read both when binding and when the cancel button is tapped.
     */
    private List<SignUpListBean.ResultBean> signUpInfos;
    private Activity activity;
    public MySignUpListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.item_sign_up, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        MySignUpListHolder mySignUpListHolder = new MySignUpListHolder(view);
        return mySignUpListHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MySignUpListHolder signUpHolder = (MySignUpListHolder) holder;
        final SignUpListBean.ResultBean signUpInfo = signUpInfos.get(position);
        // Picasso loads asynchronously; head_w replaces the image if loading fails.
        Picasso.with(activity).load(signUpInfo.getImage()).error(R.drawable.head_w).into(signUpHolder.ivSignupImg);
        signUpHolder.tvSignupTitle.setText(signUpInfo.getName());
        String endTime = "截止时间：" + TimeUtils.getUnderLineTime(signUpInfo.getEndDate());
        signUpHolder.tvSignupEndTime.setText(endTime);

        // Shows only the first order item, so each entry needs at least one or get(0) throws.
        String number = "报名人数：" + signUpInfo.getOrderItems().get(0).getName() + " X " + signUpInfo.getOrderItems().get(0).getQuantity();
        signUpHolder.tvSignupNumber.setText(number);

        long oneDay = TimeUtils.OneDay;
        // endDay is the end date moved back by TimeUtils.OneDay in getEndDate's units; it feeds
        // both the note text and the cutoff test below.
        long endDay = signUpInfo.getEndDate()-oneDay;
        String jiezhi = TimeUtils.getUnderLineTime(endDay);
        String beizhu ="注:"+jiezhi+"之前可取消报名";
        signUpHolder.tvTimeBeizhu.setText(beizhu);
        long currentTime = TimeUtils.getCurrentTime();
        // cancellation stays possible until three hours after endDay
        if(currentTime>endDay+10800000L){
            // Example: for endDay E, a current time of E plus two hours takes the else branch,
            // while E plus three hours and 1 ms lands here. Not clickable means taps no longer
            // reach the holder's listener.
            signUpHolder.tvSignupCancel.setClickable(false);
            signUpHolder.tvSignupCancel.setText("不可取消");
            signUpHolder.tvSignupCancel.setBackgroundColor(activity.getResources().getColor(R.color.color_f2f2f2));
            signUpHolder.tvSignupCancel.setTextColor(activity.getResources().getColor(R.color.color_999999));
        }else{
            // Both branches set clickability, text, background and text colour, so a reused row
            // never keeps the other branch's look.
            signUpHolder.tvSignupCancel.setClickable(true);
            signUpHolder.tvSignupCancel.setText("取消报名");
            signUpHolder.tvSignupCancel.setBackgroundResource(R.drawable.shape_red_corner_empty);
            signUpHolder.tvSignupCancel.setTextColor(activity.getResources().getColor(R.color.red_btn));
        }
        // The cancel listener is made once per holder, so this position is what tells it which
        // entry a tap refers to.
        signUpHolder.setPosition(position);

        // A new listener per bind captures this row's entry, so the order opened always matches
        // the shown row.
        signUpHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.show(activity,signUpInfo.getId());

            }
        });


    }

    @Override
    public int getItemCount() {
        return signUpInfos!=null&&signUpInfos.size()>0?signUpInfos.size():0;
    }

    public  void setDataRefresh(List<SignUpListBean.ResultBean> dataRefresh) {
        signUpInfos = dataRefresh;
        notifyDataSetChanged();
    }

    class MySignUpListHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.iv_signup_img)
        ImageView ivSignupImg;
        @InjectView(R.id.tv_signup_title)
        TextView tvSignupTitle;
        @InjectView(R.id.tv_signup_end_time)
        TextView tvSignupEndTime;
        @InjectView(R.id.tv_signup_number)
        TextView tvSignupNumber;
        @InjectView(R.id.tv_time_beizhu)
        TextView tvTimeBeizhu;
        @InjectView(R.id.tv_signup_cancel)
        TextView tvSignupCancel;

        private int position;
        /**
         * Holds the same view passed to the constructor and hides ViewHolder's own itemView field;
         * the bind code reads this one.
         */
        View itemView;
        MySignUpListHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
            this.itemView =view;
            // Looks the entry up at tap time from position rather than capturing it, since the
            // holder is rebound to other rows.
            tvSignupCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    willCancelOrder(signUpInfos.get(position));
                }
            });
        }

        private void willCancelOrder(final SignUpListBean.ResultBean signUpInfo) {
           // Only clickLeft acts, and only when the tapped view is a TextView whose text is
           // exactly "确定"; clickRight does nothing.
           DialogRedUtil.create().show(activity,"确定要取消报名吗？",activity.getString(R.string.dialog_delete_child_left)
                   ,activity.getString(R.string.dialog_delete_child_right))
                   .setOnClickLeftRightListener(new DialogRedUtil.OnClickLeftRightListener() {
                       @Override
                       public void clickLeft(View vi, AlertDialog dialog) {
                           if (vi instanceof TextView) {
                               String text = ((TextView) vi).getText().toString();
                               if (TextUtils.equals(text, "确定")) {
                                   //执行取消操作
                                   cancelSignUp(signUpInfo);
                               }
                           }
                       }

                       @Override
                       public void clickRight(View v, AlertDialog dialog) {
                       }
                   });
        }

        /**
         * Cancels with a GET carrying the fixed key/value pair and the sign-up id. On failure
         * a network-error toast is shown.
         */
        private void cancelSignUp(SignUpListBean.ResultBean signUpInfo) {
            // The query is built by string concatenation: key and value from Constant, then the
            // sign-up id.
            String url  = UrlUtils.URL_DEL_SIGN_UP_INFO+"?key="+ Constant.KEY_PHONE +"&value="+Constant.VALUE_PHONE+"&id="+signUpInfo.getId();
            OkUtils.create().getHttp(url, new OkUtils.HttpCallBack() {
                @Override
                public void onSuccess(String s) {
                    parseCancel(s);
                }

                @Override
                public void onFail(Exception e) {
                    ToastUtils.show(R.string.NetError);
                }
            });
        }

        /**
         * A parse exception toasts an error and stops; otherwise the message content is always
         * toasted, and only type "success" reloads the list through SignUpActivity, so the adapter
         * must have been built with that activity.
         */
        private void parseCancel(String s) {
            Gson gson = new Gson();
            RegisterBean cancelBean = null;
            try {
                cancelBean = gson.fromJson(s, RegisterBean.class);
            } catch (Exception e) {
                ToastUtils.show("解析数据出错");
                return;
            }
            RegisterBean.MessageBean message = cancelBean.getMessage();
            String type = message.getType();
            ToastUtils.show(message.getContent());
            if(TextUtils.equals(type,"success")){
               ((SignUpActivity)activity).getSignUpData(0);
            }
        }


        public void setPosition(int position) {
            this.position = position;
        }
    }
}
