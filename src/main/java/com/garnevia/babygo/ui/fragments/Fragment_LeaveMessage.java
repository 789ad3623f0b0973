package com.garnevia.babygo.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.garnevia.babygo.R;
import com.garnevia.babygo.module.api.UrlUtils;
import com.garnevia.babygo.module.bean.LeaveMessageBean;
import com.garnevia.babygo.module.bean.LeaveMessageItemBean;
import com.garnevia.babygo.module.bean.Message;
import com.garnevia.babygo.module.bean.SaveMessageBean;
import com.garnevia.babygo.ui.activitys.LoginActivity;
import com.garnevia.babygo.ui.adapter.LeaveMessageAdapter;
import com.garnevia.babygo.ui.base.BaseFragment;
import com.garnevia.babygo.ui.view.MyDecoration;
import com.garnevia.babygo.utils.Constant;
import com.garnevia.babygo.utils.StringUtil;
import com.garnevia.babygo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Shows and posts messages for the item whose id comes in the arguments. Posting needs non-empty
 * text and a logged-in user.
 */
public class Fragment_LeaveMessage extends BaseFragment implements View.OnClickListener {
    @InjectView(R.id.MessageList)
    RecyclerView MessageList;
    @InjectView(R.id.CommitMessage)
    TextView CommitMessage;
    @InjectView(R.id.Content)
    EditText Content;
    private LeaveMessageBean data;
    private int PagerNum = 1;
    private int id;
    private boolean Send;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leave_message, null);
        ButterKnife.inject(this, view);
        // One divider decoration for the list's life; each load only swaps its adapter.
        MessageList.addItemDecoration(new MyDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // If the "id" key is absent, getInt returns 0.
        id = getArguments().getInt("id");
        Log.e("test", "id=" + id);
        Content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The selected state is only a visual hint. Whitespace-only text selects the
                // button, but onClick still rejects it after trimming.
                if (s.length()>0){
                    CommitMessage.setSelected(true);
                }else {
                    CommitMessage.setSelected(false);
                }
            }
        });
        CommitMessage.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so the list is refreshed when returning from LoginActivity or any
        // other screen.
        getData();

    }

    /**
     * 获取留言数据
     */
    private void getData() {
        // PagerNum is never changed in this class, so only page 1 is fetched.
        String url = UrlUtils.BASE_URL + UrlUtils.getMessageList(id, PagerNum);
        Log.e("test", "url=" + url);
        OkGo.get(url)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("test","result="+s);
                        Gson gson = new Gson();
                        try {
                            LeaveMessageBean leaveMessageBean = gson.fromJson(s, LeaveMessageBean.class);
                            // An empty reply or one without a message counts as not JSON.
                            if (leaveMessageBean == null || leaveMessageBean.getMessage() == null) {
                                throw new JsonSyntaxException("no message");
                            }
                            if ("success".equals(leaveMessageBean.getMessage().getType())) {
                                ArrayList<LeaveMessageItemBean> result = (ArrayList<LeaveMessageItemBean>) leaveMessageBean.getResult();
                                // Each successful load builds a fresh adapter and layout manager
                                // from the returned list.
                                LeaveMessageAdapter adapter = new LeaveMessageAdapter(getActivity(), result);
                                MessageList.setAdapter(adapter);
                                LinearLayoutManager manager=new LinearLayoutManager(getActivity());
                                manager.setOrientation(LinearLayoutManager.VERTICAL);
                                manager.setSmoothScrollbarEnabled(true);
                                // With auto-measure on and nested scrolling off, the list sizes
                                // itself to its content, and scroll gestures are not passed to a
                                // nested-scrolling parent.
                                manager.setAutoMeasureEnabled(true);
                                MessageList.setLayoutManager(manager);
                                MessageList.setHasFixedSize(true);
                                MessageList.setNestedScrollingEnabled(false);
                            } else {
                                ToastUtils.show("联网错误");
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            ToastUtils.show("解析错误");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.show(R.string.NetError);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.CommitMessage:
                // Trimming makes text that is only spaces count as empty.
                String content = Content.getText().toString().trim();
                if (StringUtil.isEmpty(content)) {
                    ToastUtils.show("内容为空！");
                    return;
                }
                // The checks run in this order: empty text, then login, then a send in progress.
                // Empty text never opens the login screen.
                if (!Constant.IS_LOGIN){
                    Intent go2Login=new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(go2Login);
                    return;
                }
                // Send blocks a second post while one is in flight. It is set in SaveMessage and
                // cleared on every outcome of that request.
                if (Send){
                    ToastUtils.show("消息发送中，请稍候");
                    return;
                }
                SaveMessage(Constant.KEY_PHONE, Constant.VALUE_PHONE, id, content);
                break;
        }
    }

    /**
     * 保存留言
     */
    private void SaveMessage(String key, String value, int goodsId, String content) {
        // Set before the request starts, so taps during the request are refused.
        Send=true;
        String url = UrlUtils.BASE_URL + UrlUtils.SaveMessageUrl;
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("value", value);
        // The id is sent as decimal text, for example 42 becomes "42".
        params.put("goodsId", goodsId + "");
        params.put("content", content);
        Log.e("test", "url=" + url + ",params=" + params);
        OkGo.post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        try {
                            SaveMessageBean saveMessageBean = gson.fromJson(s, SaveMessageBean.class);
                            // An empty reply or one without a message counts as not JSON.
                            if (saveMessageBean == null || saveMessageBean.getMessage() == null) {
                                throw new JsonSyntaxException("no message");
                            }
                            Message message = saveMessageBean.getMessage();
                            if (message.getType().equals("success")) {
                                ToastUtils.show("添加消息成功");
                                //重置数据
                                Content.setText("");
                                Send=false;
                                // Reloads the list so the new message appears.
                                getData();
                            } else {
                                Send=false;
                                ToastUtils.show("返回失败");
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            ToastUtils.show("解析失败");
                            Send=false;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.show("联网失败");
                        Send=false;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }


}
