// Stands in for OkGo 2.x's com.lzy.okgo.callback.StringCallback: receives a request's reply body
// as text on the main thread.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    /** A 2xx reply; s is its body. */
    public abstract void onSuccess(String s, Call call, Response response);

    /** A non-2xx reply (response set) or a failure to reach the server (response null). */
    public void onError(Call call, Response response, Exception e) {
    }
}
