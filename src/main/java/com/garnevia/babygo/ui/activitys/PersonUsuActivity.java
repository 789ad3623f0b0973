/*
 * Loads a list of saved persons from the server into a RecyclerView and lets the user add or
 * delete entries. Each onStart leaves delete mode and fetches the list again, so returning from
 * PersonNewUsuActivity shows fresh data. The top-right text toggles delMode, which restyles the
 * bottom row and switches the adapter's delete mode. A click on that row then either opens
 * PersonNewUsuActivity or, in delete mode, sends one delete request per marked entry and drops
 * those entries from the adapter.
 */
package com.garnevia.babygo.ui.activitys;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.garnevia.babygo.R;
import com.garnevia.babygo.module.api.UrlUtils;
import com.garnevia.babygo.module.bean.PersonUsuBean;
import com.garnevia.babygo.module.bean.RegisterBean;
import com.garnevia.babygo.ui.adapter.MyPersonUsualAdapter;
import com.garnevia.babygo.ui.base.BaseActivity;
import com.garnevia.babygo.utils.Constant;
import com.garnevia.babygo.utils.OkUtils;
import com.garnevia.babygo.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class PersonUsuActivity extends BaseActivity {


    @InjectView(R.id.main_title)
    TextView mainTitle;
    @InjectView(R.id.iv_top_left)
    ImageView ivTopLeft;
    @InjectView(R.id.tv_top_right)
    TextView tvTopRight;
    @InjectView(R.id.rv_person_usual)
    RecyclerView rvPersonUsual;
    @InjectView(R.id.ll_add_person)
    LinearLayout llAddPerson;
    @InjectView(R.id.iv_jiahao)
    ImageView iv_jiahao;
    @InjectView(R.id.tv_add_del)
    TextView tv_add_del;
    private MyPersonUsualAdapter myPersonUsualAdapter;
    private PersonUsuBean personUsuBean;
    @InjectView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * The bottom row's click is chosen by this flag, so it must match the UI state set by
     * startDelMode and endDelMode.
     */
    private boolean delMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_usu;
    }

    @Override
    public void initView() {
        // Fills the annotated fields through the generated injector; every view access in this
        // class depends on it running first.
        ButterKnife.inject(this);
        mainTitle.setText(getResources().getText(R.string.title_person_usu));
        tvTopRight.setText("删除");


        // endDelMode, called from onStart, uses this adapter, so it has to exist by then.
        myPersonUsualAdapter = new MyPersonUsualAdapter(this);
        rvPersonUsual.setLayoutManager(new LinearLayoutManager(this));
        rvPersonUsual.setAdapter(myPersonUsualAdapter);

    }

    @Override
    public void initData() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reset on every return to the screen, so an unfinished delete selection is dropped before
        // the list is reloaded.
        delMode = false;
        endDelMode();
        getPersonUsuData();
    }

    private void getPersonUsuData() {
        // Requests page 0 only, passing the phone key and value as query parameters.
        String urlPersonUsu = UrlUtils.URL_GET_PERSON_USU_INFO
                + "?key=" + Constant.KEY_PHONE
                + "&value=" + Constant.VALUE_PHONE
                + "&pageNumber=" + 0;
        OkUtils.create().getHttp(urlPersonUsu, new OkUtils.HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                parsePersonUsuData(json);
            }

            @Override
            public void onFail(Exception e) {
                // On a network failure only a toast appears; the adapter keeps whatever it showed
                // before.
                showToast(getString(R.string.NetError));
            }
        });
    }

    /**
     * A Gson error, a null bean and a missing message all end in the same toast and leave the
     * adapter untouched.
     */
    private void parsePersonUsuData(final String json) {
        Gson gson = new Gson();
        try {
            personUsuBean = gson.fromJson(json, PersonUsuBean.class);
            // An empty reply or one without a message counts as not JSON.
            if (personUsuBean == null || personUsuBean.getMessage() == null) {
                throw new JsonSyntaxException("no message");
            }
        } catch (Exception e) {
            ToastUtils.show("解析数据出错");
            return;
        }
        PersonUsuBean.MessageBean messageBean = personUsuBean.getMessage();
        String type = messageBean.getType();
        personUsuBean.getPageNumber();
        personUsuBean.getTotalPages();
        // Only the type "success" replaces the adapter's data; any other type shows the server's
        // message content instead.
        if (TextUtils.equals(type, "success")) {
            //刷新适配器中的数据
            myPersonUsualAdapter.setDataRefresh(personUsuBean.getResult());
        }else {
            ToastUtils.show(messageBean.getContent());
        }
    }

    /**
     * Sends the id with the phone key and value as form fields; the reply arrives later in
     * parseDelNetData.
     */
    private void delNetData(String id) {
        String url = UrlUtils.URL_DEL_PERSON_USU_INFO;
        HashMap<String, String> map = new HashMap<>();
        map.put("id",id);
        map.put("key", Constant.KEY_PHONE);
        map.put("value", Constant.VALUE_PHONE);
        OkUtils.create().postHttp(url, map, new OkUtils.HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                parseDelNetData(json);
            }

            @Override
            public void onFail(Exception e) {
                showToast(getString(R.string.NetError));
            }
        });
    }

    private void parseDelNetData(String json) {
        Gson gson = new Gson();
        RegisterBean bean;
        try {
            bean = gson.fromJson(json, RegisterBean.class);
            // An empty reply or one without a message counts as not JSON.
            if (bean == null || bean.getMessage() == null) {
                throw new JsonSyntaxException("no message");
            }
        } catch (Exception e) {
            ToastUtils.show("解析数据出错");
            return;
        }
        RegisterBean.MessageBean messageBean = bean.getMessage();
        String type = messageBean.getType();
        // The server's message content is shown whatever the type, so both outcomes give the user
        // feedback.
        ToastUtils.show(messageBean.getContent());
        if (TextUtils.equals(type, "success")) {

        }
    }

    @OnClick({R.id.iv_top_left, R.id.tv_top_right, R.id.ll_add_person})
    public void onViewClicked(View view) {
        // The ids here are the three views given click listeners in the injector.
        switch (view.getId()) {
            case R.id.iv_top_left:
                finish();
                break;
            case R.id.tv_top_right:
                //删除与完成
                toggleDeleteMode();
                break;
            case R.id.ll_add_person:
                //增加与删除人员
                if(delMode){
                    delPersonUsu();
                }else {
                    Intent intent = new Intent(this,PersonNewUsuActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Each marked entry gets its own delete request, and it is removed from the local list without
     * waiting for the reply.
     */
    private void delPersonUsu() {
        List<PersonUsuBean.ResultBean> data = myPersonUsualAdapter.getData();
        if(data != null && data.size() > 0){
            for (int i = 0;i<data.size();i++) {
                if(data.get(i).isDelete()){
                    delNetData(data.get(i).getId());
                    // Removing at i shifts the next item into slot i, so i-- makes the loop check
                    // that slot again. Example: with b and c marked in [a,b,c,d], b goes at i=1, i
                    // returns to 1, c is now there and goes too, leaving [a,d].
                    data.remove(i);
                    i--;
                }
            }
        }
        // Runs even when the list was null or empty, handing the adapter whatever getData
        // returned.
        myPersonUsualAdapter.setDataRefresh(data);
    }

    private void toggleDeleteMode() {
        // Updates the UI first and then flips the flag, keeping the two in step for the next
        // click.
        if (! delMode) {
            //将删除按钮设置为完成
            startDelMode();
            delMode = true;
        } else {
            endDelMode();
            delMode = false;
        }
    }
    /**
     * Swaps the labels, turns the bottom row red and hides the plus icon so the row acts as the
     * delete button; the adapter is told to enter delete mode.
     */
    private void startDelMode() {
        tvTopRight.setText("完成");
        tv_add_del.setText("删除");
        llAddPerson.setBackgroundResource(R.drawable.shape_red_corner);
        iv_jiahao.setVisibility(View.GONE);
        myPersonUsualAdapter.setDelMode(true);
    }
    /**
     * Restores the add-person look and leaves the adapter's delete mode; onStart also calls this,
     * so it must be safe even when delete mode was never on.
     */
    private void endDelMode() {
        tvTopRight.setText("删除");
        tv_add_del.setText("新增出行人");
        llAddPerson.setBackgroundResource(R.drawable.shape_green_corner);
        iv_jiahao.setVisibility(View.VISIBLE);
        myPersonUsualAdapter.setDelMode(false);
    }
}
