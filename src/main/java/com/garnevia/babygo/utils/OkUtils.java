package com.garnevia.babygo.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs requests on OkHttp's threads and answers on the main thread. A reply outside 2xx or an I/O
 * failure goes to onFail.
 */
public class OkUtils {

    private static OkUtils mInstance;
    private OkHttpClient mClient = new OkHttpClient();

    private OkUtils() {
    }

    public static synchronized OkUtils create() {
        if (mInstance == null) {
            mInstance = new OkUtils();
        }
        return mInstance;
    }

    public void getHttp(String url, HttpCallBack callBack) {
        Request request = new Request.Builder().url(url).build();
        enqueue(request, callBack);
    }

    /**
     * Sends the map as a form; an entry whose value is null is left out.
     */
    public void postHttp(String url, Map<String, String> params, HttpCallBack callBack) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        enqueue(request, callBack);
    }

    private void enqueue(Request request, final HttpCallBack callBack) {
        final Handler handler = new Handler(Looper.getMainLooper());
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(handler, callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final String body = response.body().string();
                    if (!response.isSuccessful()) {
                        fail(handler, callBack, new IOException("HTTP " + response.code() + " " + call.request().url()));
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(body);
                        }
                    });
                } catch (IOException e) {
                    fail(handler, callBack, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(Handler handler, final HttpCallBack callBack, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFail(e);
            }
        });
    }

    public interface HttpCallBack {
        void onSuccess(String s);

        void onFail(Exception e);
    }
}
