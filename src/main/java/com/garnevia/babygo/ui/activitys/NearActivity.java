/*
 * Shows a vertical list of nearby items fetched from the server. initView binds the RecyclerView
 * and attaches a NearAdapter, a vertical LinearLayoutManager and a MyDecoration item decoration.
 * initData requests page PagerNum, parses the reply with Gson, and gives the result list to the
 * adapter only when the message type is "success". JSON syntax errors and network errors both end
 * in the same error toast.
 */
package com.garnevia.babygo.ui.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.garnevia.babygo.R;
import com.garnevia.babygo.module.api.UrlUtils;
import com.garnevia.babygo.module.bean.NearBean;
import com.garnevia.babygo.module.bean.NearItemBean;
import com.garnevia.babygo.ui.adapter.NearAdapter;
import com.garnevia.babygo.ui.base.BaseActivity;
import com.garnevia.babygo.ui.view.MyDecoration;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class NearActivity extends BaseActivity {

    @InjectView(R.id.NearRecycler)
    RecyclerView NearRecycler;
    /**
     * Page number appended to the request URL; it starts at 1.
     */
    private int PagerNum = 1;

    private NearAdapter nearAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_near;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        nearAdapter = new NearAdapter(mActivity);
        NearRecycler.setAdapter(nearAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        NearRecycler.setLayoutManager(linearLayoutManager);
        NearRecycler.addItemDecoration(new MyDecoration(mActivity, LinearLayoutManager.VERTICAL));
    }

    @Override
    public void initData() {
        // The page number is joined straight on with no separator, so page 1 gives BASE_URL +
        // NearExercise + "1".
        String url = UrlUtils.BASE_URL + UrlUtils.NearExercise + PagerNum;
        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                try {
                    NearBean nearBean = gson.fromJson(s, NearBean.class);
                    // Putting the constant first keeps equals from failing on a null type. Any
                    // reply whose type is not "success" leaves the adapter's data unchanged and
                    // shows no toast.
                    if("success".equals(nearBean.getMessage().getType())){
                        ArrayList<NearItemBean> result = (ArrayList<NearItemBean>) nearBean.getResult();
                        nearAdapter.setData(result);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToast(getString(R.string.NetError));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Calls the superclass handler first, then tells the user with the shared network
                // error text.
                super.onError(call, response, e);
                showToast(getString(R.string.NetError));
            }
        });
    }


}
