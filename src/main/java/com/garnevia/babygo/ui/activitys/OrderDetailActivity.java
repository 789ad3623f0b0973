/*
 * Shows one order's details. onCreate reads the order id from the launching intent and binds the
 * views. initData then fetches the order over HTTP, and on a successful reply setData fills the
 * views and decides whether the order may still be cancelled. Only setData writes canCancel and
 * activity_id, so until that reply arrives the cancel button does nothing and the link to the
 * activity page carries -1. Cancelling runs willCancelOrder (confirmation dialog), then
 * cancelOrder (request), then parseCancel, which toasts the server's message and opens the main
 * screen on success.
 */
package com.garnevia.babygo.ui.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.squareup.picasso.Picasso;
import com.garnevia.babygo.R;
import com.garnevia.babygo.module.api.UrlUtils;
import com.garnevia.babygo.module.bean.OrderDetailBean;
import com.garnevia.babygo.module.bean.RegisterBean;
import com.garnevia.babygo.ui.adapter.OrderDetailAdapter;
import com.garnevia.babygo.utils.Constant;
import com.garnevia.babygo.utils.DialogRedUtil;
import com.garnevia.babygo.utils.OkUtils;
import com.garnevia.babygo.utils.ShareUtils;
import com.garnevia.babygo.utils.TimeUtils;
import com.garnevia.babygo.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class OrderDetailActivity extends Activity implements View.OnClickListener {
    ImageView iv_order_detail_head;
    TextView tv_order_item_name;
    TextView tv_order_item_deadline;
    TextView tv_order_item_cancel_time;
    TextView tv_order_item_role_name;
    TextView tv_order_item_role_count;
    TextView tv_order_item_role_contact_name;
    TextView tv_order_item_role_contact_phone;
    TextView tv_order_item_desc;
    TextView tv_order_item_order_num;
    TextView tv_order_item_order_time;
    TextView tv_order_item_cancel_order;
    RecyclerView rv_order_detail;
    OrderDetailAdapter adapter;
    /**
     * Order id from the intent. It stays -1 when the intent lacks the extra, and it is sent
     * unchanged in both the detail request and the cancel request.
     */
    int id=-1;
    /**
     * True only when setData found an end date and the current time is before the cancel cutoff.
     * onClick opens the cancel dialog only when this is true.
     */
    boolean canCancel=false;
    /**
     * Goods id of the ordered activity, set by setData and passed to the activity page. It is -1
     * until the detail reply has been handled.
     */
    int activity_id=-1;
    /**
     * Pass the order id here; getIntentParams reads it back under the same "id" key.
     */
    public static void show(Context context, int id) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    /**
     * Must run before initData, which sends id. With no intent or no extra, id remains -1.
     */
    private void getIntentParams() {
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getIntExtra("id",-1);
        }
    }

    private void setTitle() {
        TextView textView = (TextView) findViewById(R.id.main_title);
        textView.setText("订单详情");
        findViewById(R.id.tv_top_right).setVisibility(View.GONE);
        findViewById(R.id.iv_top_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // The layout must be set before setTitle and initView call findViewById, and the views
        // must be bound before initData's callback can fill them.
        getIntentParams();
        setTitle();
        initView();
        initData();
    }

    private void initData() {
        String url=UrlUtils.BASE_URL+"/api/member/order/view.jhtml";
        Map<String,String> params=new HashMap<>();
        // Credentials come from the stored key/value pair and default to empty strings when
        // nothing is saved.
        String key=ShareUtils.getString(this, Constant.SP_KEY_PHONE,"");
        String value=ShareUtils.getString(this, Constant.SP_VALUE_PHONE,"");
        params.put("key",key);
        params.put("value",value);
        params.put("id",String.valueOf(id));//订单详情id
        OkGo.get(url).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.d("wisely", ">-----success");
                Log.d("wisely", ">-----s:" + s);
                OrderDetailBean bean;
                // A malformed body becomes a null bean, so the check below treats it like a failed
                // reply.
                try {
                    bean=new Gson().fromJson(s,OrderDetailBean.class);
                } catch (JsonSyntaxException e) {
                    bean=null;
                }
                // Only a successful response fills the screen; a failure, an empty reply or one
                // that is not JSON leaves the views as laid out.
                if (bean != null && bean.isSuccessful()){
                    OrderDetailBean.Result result=bean.getResult();
                    List<OrderDetailBean.Traveller> travellers=bean.getTravlers();
                    setData(result,travellers);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Errors are only logged. The screen keeps its laid-out placeholders and canCancel
                // stays false.
                super.onError(call, response, e);
                Log.d("wisely", ">-----error");
                Log.d("wisely", "-----eeee:" + e);
            }
        });
    }

    private void initView() {
        iv_order_detail_head = (ImageView) findViewById(R.id.iv_order_detail_head);
        tv_order_item_name= (TextView) findViewById(R.id.tv_order_item_name);
        tv_order_item_deadline= (TextView) findViewById(R.id.tv_order_item_deadline);
        tv_order_item_cancel_time= (TextView) findViewById(R.id.tv_order_item_cancel_time);
        tv_order_item_role_name= (TextView) findViewById(R.id.tv_order_item_role_name);
        tv_order_item_role_count= (TextView) findViewById(R.id.tv_order_item_role_count);
        tv_order_item_role_contact_name= (TextView) findViewById(R.id.tv_order_item_role_contact_name);
        tv_order_item_role_contact_phone= (TextView) findViewById(R.id.tv_order_item_role_contact_phone);
        tv_order_item_desc= (TextView) findViewById(R.id.tv_order_item_desc);
        tv_order_item_order_num= (TextView) findViewById(R.id.tv_order_item_order_num);
        tv_order_item_order_time= (TextView) findViewById(R.id.tv_order_item_order_time);
        tv_order_item_cancel_order= (TextView) findViewById(R.id.tv_order_item_cancel_order);
        rv_order_detail= (RecyclerView) findViewById(R.id.rv_order_detail);
        findViewById(R.id.rl_order_detail_go).setOnClickListener(this);
        tv_order_item_cancel_order.setOnClickListener(this);
    }

    /**
     * Each view filled here also has its background cleared with setBackgroundDrawable(null),
     * which removes the placeholder background the layout gave it.
     */
    private void setData(OrderDetailBean.Result result, List<OrderDetailBean.Traveller> travellers) {
        Picasso.with(this).load(result.getImage()).into(iv_order_detail_head);
        tv_order_item_name.setText(result.getName());
        tv_order_item_name.setBackgroundDrawable(null);
        // The end date arrives as a numeric string and is compared below with
        // System.currentTimeMillis, so it is read as epoch milliseconds. When it is empty, the
        // deadline views stay untouched and canCancel keeps its previous value.
        String endDateTime=result.getEndDate();
        if (!TextUtils.isEmpty(endDateTime)){
            long date_l=Long.valueOf(endDateTime);
            String endDate= TimeUtils.getUnderLineTime(date_l);
            tv_order_item_deadline.setText("截止时间："+endDate);
            tv_order_item_deadline.setBackgroundDrawable(null);
            // The cancel cutoff is the end date minus TimeUtils.OneDay. canCancel becomes true
            // only while the current time is strictly before that cutoff.
            long CancelDate_l=date_l-TimeUtils.OneDay;
            String CancelDate=TimeUtils.getUnderLineTime(CancelDate_l);
            tv_order_item_cancel_time.setText("注："+CancelDate+"之前可取消报名");
            tv_order_item_cancel_time.setBackgroundDrawable(null);
            canCancel=System.currentTimeMillis()<CancelDate_l;
        }

        tv_order_item_role_name.setText(result.getProductName());
        tv_order_item_role_name.setBackgroundDrawable(null);
        // Counts travellers per age type. For types A, A, B the map becomes {A=2, B=1}, and the
        // text becomes A×2,B×1 once the trailing comma is cut. Entry order follows HashMap
        // iteration, not traveller order.
        HashMap<String,Integer> map=new HashMap<>();
        for (int i=0;i<travellers.size();i++){
            OrderDetailBean.Traveller bean=travellers.get(i);
            Integer value=map.get(bean.getAgeType());
            map.put(bean.getAgeType(),value==null?1:value+1);
        }
        Set<Map.Entry<String,Integer>> sets=map.entrySet();
        StringBuilder sb=new StringBuilder();
        for (Map.Entry<String, Integer> entry : sets) {
            sb.append(entry.getKey()).append("×").append(entry.getValue());
            sb.append(",");
        }
        String amount=sb.toString();
        // Drops the final comma. An empty traveller list gives an empty string, which leaves the
        // count view's text as laid out.
        if (amount.length()>1){
            amount=amount.substring(0,amount.length()-1);
        }
        Log.d("wisely", ">-----amount:" + amount);
        if (!TextUtils.isEmpty(amount)){
            tv_order_item_role_count.setText(amount);
        }
        tv_order_item_role_count.setBackgroundDrawable(null);
        tv_order_item_role_contact_name.setText(result.getConsignee());
        tv_order_item_role_contact_name.setBackgroundDrawable(null);
        tv_order_item_role_contact_phone.setText(result.getPhone());
        tv_order_item_role_contact_phone.setBackgroundDrawable(null);
        String memo=result.getMemo();
        if (TextUtils.isEmpty(memo)){
            memo="无";
        }
        tv_order_item_desc.setText(memo);
        tv_order_item_desc.setBackgroundDrawable(null);
        tv_order_item_order_num.setText(result.getSn());
        tv_order_item_order_num.setBackgroundDrawable(null);
        String time=result.getCreateDate();
        if (!TextUtils.isEmpty(time)){
            time=TimeUtils.getUnderLineTime(Long.valueOf(time));
            tv_order_item_order_time.setText(time);
            tv_order_item_order_time.setBackgroundDrawable(null);
        }
        // canCancel was settled above in this same call, so the label matches the cutoff check
        // just made.
        tv_order_item_cancel_order.setText(canCancel?"取消报名":"不可取消");
        activity_id=result.getGoodsId();
        // The adapter is built on the first call only and keeps the traveller list it was given
        // then.
        if (adapter==null){
            adapter=new OrderDetailAdapter(this,travellers);
        }
        LinearLayoutManager mylayout = new LinearLayoutManager(this);
        rv_order_detail.setLayoutManager(mylayout);
        rv_order_detail.addItemDecoration(new DividerItemDecoration(this,mylayout.getOrientation()));
        rv_order_detail.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // activity_id is still -1 if the details have not loaded yet.
            case R.id.rl_order_detail_go:
                Intent intent=new Intent(this,RegistrationActivitysDetailActivity.class);
                intent.putExtra("id",activity_id);
                startActivity(intent);
                break;
            case R.id.tv_order_item_cancel_order:
                // Unless a loaded order has its cutoff still ahead, the tap is ignored.
                if (canCancel){
                    willCancelOrder();
                }
                break;
        }
    }

    private void willCancelOrder() {
        DialogRedUtil.create().show(this,"确定要取消报名吗？",getString(R.string.dialog_delete_child_left),getString(R.string.dialog_delete_child_right))
        .setOnClickLeftRightListener(new DialogRedUtil.OnClickLeftRightListener() {
            @Override
            public void clickLeft(View v, AlertDialog dialog) {
                // The cancel request is sent only when the tapped left view is a TextView whose
                // text equals the fixed confirm label. The right button sends nothing.
                if (v instanceof TextView && TextUtils.equals(((TextView)v).getText().toString(),"确定")) {
                    cancelOrder();
                }
            }

            @Override
            public void clickRight(View v, AlertDialog dialog) {
            }
        });
    }

    private void cancelOrder() {
        // The cancel request puts Constant.KEY_PHONE, Constant.VALUE_PHONE and this order's id in
        // the query string, not the stored pair that initData reads.
        String url=UrlUtils.URL_DEL_SIGN_UP_INFO+"?key="+Constant.KEY_PHONE+"&value="+Constant.VALUE_PHONE+"&id="+id;
        OkUtils.create().getHttp(url, new OkUtils.HttpCallBack() {
            @Override
            public void onSuccess(String s) {
               parseCancel(s);
            }

            @Override
            public void onFail(Exception e) {
                // A network failure only shows a toast. The screen and canCancel are unchanged.
                ToastUtils.show(R.string.NetError);
            }
        });
    }

    /**
     * Any parse problem, including a reply without a message, falls into the catch and shows a
     * generic error toast. On success the main screen is started, but this activity is not
     * finished here.
     */
    private void parseCancel(String s) {
        try {
            Gson gson=new Gson();
            RegisterBean cancelBean=gson.fromJson(s,RegisterBean.class);
            RegisterBean.MessageBean messageBean=cancelBean.getMessage();
            String type=messageBean.getType();
            ToastUtils.show(messageBean.getContent());
            if (TextUtils.equals(type,"success")){
                Intent intent=new Intent(this,MainActivity.class);
                startActivity(intent);
            }
        }catch (Exception e){
            ToastUtils.show("解析数据出错");
        }
    }
}
