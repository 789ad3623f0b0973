/*
 * Lets the user choose how many children and adults to book for an activity before moving on to
 * the order form. show packs the activity details into an intent. onCreate reads them back, wires
 * the plus, minus and confirm buttons, and requests the product to learn which specification rows
 * exist. The shown quantities live in two TextViews and are copied into count, index 0 for
 * children and index 1 for adults. confirm passes count and the comma-joined specification indexes
 * to FillInOrderActivity and closes this screen.
 */
package com.garnevia.babygo.ui.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.garnevia.babygo.R;
import com.garnevia.babygo.module.api.UrlUtils;
import com.garnevia.babygo.module.bean.SelectQuantityBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SelectQuantityActivity extends Activity implements View.OnClickListener {

    TextView tv_select_quantity_role;
    TextView tv_select_quantity_deadline;
    TextView tv_select_quantity_adult;//选择的成人数量
    RelativeLayout rl_select_quantity_child;
    RelativeLayout rl_select_quantity_adult;

    /**
     * 传递过来的参数
     */
    String id,name,endData,ageType,momo,joinType, sex,cardType;
    int beginAge,endAge;
    /**
     * Upper limits for the plus buttons, starting at 99.
     */
    int childLargeNumber=99,adultLargeNumber=99;
    TextView tv_quantity,tv_quantity_2;
    /**
     * Replaced by a new list on each usable response. It holds only the indexes of the adult and
     * child rows, in response order.
     */
    List<String> indexList = new ArrayList<>(); //存放商品下标的集合
    String[] indexs; //存放每一个选项中对应的人数下标

    /**
     * Only the plus and minus handlers write count. confirm reads count, not the TextViews.
     */
    int[] count = new int[2]; //选择的人数数量
    /**
     * 打开选择数量页
     */
    public static void show(Context cxt, String id, String name, String endData, int beginAge, int endAge, String ageType, String momo, String joinType, String sex, String cardType) {
        // Each extra uses the same key getIntentParams reads. A key renamed in only one place
        // reads back as null or -1.
        Intent intent = new Intent(cxt, SelectQuantityActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("endData", endData);
        intent.putExtra("beginAge", beginAge);
        intent.putExtra("endAge", endAge);
        intent.putExtra("ageType", ageType);
        intent.putExtra("momo", momo);
        intent.putExtra("joinType", joinType);
        intent.putExtra("sex", sex);
        intent.putExtra("cardType", cardType);

        cxt.startActivity(intent);
    }

    private void getIntentParams(){
        Intent intent = getIntent();
        // Without an intent every string field stays null and both ages stay 0.
        if(intent != null){
            id = intent.getStringExtra("id");
            name = intent.getStringExtra("name");
            endData = intent.getStringExtra("endData");
            beginAge = intent.getIntExtra("beginAge",-1);
            endAge = intent.getIntExtra("endAge",-1);
            ageType = intent.getStringExtra("ageType");
            momo = intent.getStringExtra("momo");
            joinType = intent.getStringExtra("joinType");
            sex = intent.getStringExtra("sex");
            cardType = intent.getStringExtra("cardType");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and the parameters must be read
        // before initView shows name and endData.
        setContentView(R.layout.activity_select_quantity);
        getIntentParams();
        initView();
        initData();
    }

    private void initView(){
        TextView tv_simple_title = (TextView) findViewById(R.id.tv_simple_title);
        tv_simple_title.setText("选择数量");
        tv_select_quantity_role = (TextView) findViewById(R.id.tv_select_quantity_role);
        tv_select_quantity_role.setText(name);

        tv_select_quantity_deadline = (TextView) findViewById(R.id.tv_select_quantity_deadline);
        tv_select_quantity_deadline.setText("截止时间："+endData);

        tv_select_quantity_adult = (TextView) findViewById(R.id.tv_select_quantity_adult);
        tv_quantity = (TextView) findViewById(R.id.tv_quantity);
        tv_quantity_2 = (TextView) findViewById(R.id.tv_quantity_2);
        rl_select_quantity_child = (RelativeLayout) findViewById(R.id.rl_select_quantity_child);
        rl_select_quantity_adult = (RelativeLayout) findViewById(R.id.rl_select_quantity_adult);

        findViewById(R.id.iv_title_back).setOnClickListener(this);
        findViewById(R.id.iv_remove_quantity).setOnClickListener(this);
        findViewById(R.id.iv_add_quantity).setOnClickListener(this);
        findViewById(R.id.iv_remove_quantity_2).setOnClickListener(this);
        findViewById(R.id.iv_add_quantity_2).setOnClickListener(this);
        findViewById(R.id.tv_select_quantity_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both texts are parsed before the switch, so every click, back included, needs them to
        // hold integers.
        String text = tv_quantity.getText().toString().trim();//儿童的选择数量
        String text_2 = tv_quantity_2.getText().toString().trim();//成人的选择数量
        Integer quantity = Integer.valueOf(text);
        Integer quantity_2 = Integer.valueOf(text_2);
        switch (v.getId()){
            case R.id.iv_title_back:
                this.finish();
                break;
            case R.id.iv_remove_quantity:
                //减少数目
                quantity = quantity - 1;
                // Minus stops at 0. Example: 0 minus 1 gives -1, which is set back to 0.
                if (quantity<=0) {
                    quantity=0;
                }
                count[0] = quantity;
                tv_quantity.setText(String.valueOf(quantity));
                break;
            case R.id.iv_add_quantity:
                //增加数目
                quantity = quantity + 1;
                // Plus stops at the limit. Example: 99 plus 1 gives 100, which is set back to 99.
                if (quantity>=childLargeNumber){
                    quantity=childLargeNumber;
                }
                count[0] = quantity;
                tv_quantity.setText(String.valueOf(quantity));
                break;
            case R.id.iv_remove_quantity_2:
                //减少数目
                quantity_2 = quantity_2 - 1;
                if(quantity_2 <= 0){
                    quantity_2 = 0;
                }
                count[1] = quantity_2;
                tv_quantity_2.setText(String.valueOf(quantity_2));
                break;
            case R.id.iv_add_quantity_2:
                //增加数目
                quantity_2 = quantity_2 + 1;
                if (quantity_2>=adultLargeNumber){
                    quantity_2=adultLargeNumber;
                }
                count[1] = quantity_2;
                tv_quantity_2.setText(String.valueOf(quantity_2));
                break;
            case R.id.tv_select_quantity_confirm:
                //确定
                String index = "";
                // Joins the specification indexes with commas, for example "1" and "2" give "1,2".
                // indexList stays empty until parseResponse fills it.
                for (int i = 0; i < indexList.size(); i++) {
                    if(i == indexList.size() - 1){
                        index = index + indexList.get(i);
                    }else {
                        index = index + indexList.get(i) + ",";
                    }
                }

                // Confirm needs at least one child or one adult. Otherwise a toast shows and the
                // screen stays open.
                if(count[0] == 0 && count[1] == 0){
                    Toast.makeText(this, "还没有选择人数", Toast.LENGTH_SHORT).show();
                }else {
                    // count is passed as the array itself, children at index 0 and adults at 1.
                    // finish closes this screen once the order form is opened.
                    FillInOrderActivity.show(this, id, name, endData, index, count, beginAge, endAge, ageType, momo, joinType, sex, cardType);
                    this.finish();
                }
                break;
        }
    }

    private void initData(){
        //请求参数
        String url = UrlUtils.BASE_URL + "/api/activities/getProduct.jhtml";
        Map<String,String> params = new HashMap<>();
        params.put("id",id);
        OkGo.get(url).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                parseResponse(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

                // Request errors are logged and shown. The screen keeps its initial state.
                Log.d("wisely", ">---e:" + e);
                Toast.makeText(SelectQuantityActivity.this, R.string.NetError, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void parseResponse(String s){
        Log.d("wisely", ">------json:" + s);
        Gson gson = new Gson();
        SelectQuantityBean bean;
        try {
            // A syntax error becomes null, so it takes the same path as a refused response.
            bean = gson.fromJson(s, SelectQuantityBean.class);
        } catch (JsonSyntaxException e) {
            bean = null;
        }

        // An empty body, or one that is not JSON, keeps the initial state like a refusal.
        if(bean != null && bean.isSuccessful()){
            SelectQuantityBean.Result result = bean.getResult();
            // Each row keeps its layout visibility unless the response lists it.
            if(result != null && result.getSpecificationItems() != null && result.getSpecificationItems().size() > 0){
                List<SelectQuantityBean.Item> items = result.getSpecificationItems();
                indexList = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    SelectQuantityBean.Item item = items.get(i);
                    String name = item.getName();
                    // Items are matched by exact name. Items with any other name are skipped and
                    // add no index.
                    if ("成人".equals(name)){
                        adultLargeNumber = Integer.valueOf(item.getNumberCount());
                        adultLargeNumber=99;
                        indexList.add(item.getIndex());
                        rl_select_quantity_adult.setVisibility(View.VISIBLE);
                        // The row's tag holds its specification index.
                        rl_select_quantity_adult.setTag(item.getIndex());
                    }else if("儿童".equals(name)){
                        childLargeNumber = Integer.valueOf(item.getNumberCount());
                        childLargeNumber=99;
                        indexList.add(item.getIndex());
                        rl_select_quantity_child.setVisibility(View.VISIBLE);
                        rl_select_quantity_child.setTag(item.getIndex());
                    }
                }
            }
        }
    }
}
