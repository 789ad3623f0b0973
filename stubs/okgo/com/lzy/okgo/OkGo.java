// Stands in for OkGo 2.x (com.lzy.okgo.OkGo), which no registry serves: only the entry points the
// app calls. Requests run on OkHttp; see request.BaseRequest.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class OkGo {

    /** T names the reply type a caller expects; replies here always reach a StringCallback. */
    public static <T> GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static <T> PostRequest post(String url) {
        return new PostRequest(url);
    }
}
