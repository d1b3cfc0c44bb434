/*
 * Stub: a small replacement of OkGo (com.lzy.okgo), which no registry here serves, with just the
 * members that HttpHelper calls, plus setOkHttpClient to choose the client. Requests go out with
 * OkHttp.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.base.Request;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo instance = new OkGo();

    private OkHttpClient okHttpClient = new OkHttpClient();

    public static OkGo getInstance() {
        return instance;
    }

    /**
     * A form POST to url, sent when the request is executed.
     */
    public static <T> Request<T, Request> post(String url) {
        // OkGo's own post returns a PostRequest subclass; this stub returns the base Request.
        return new Request<>(url);
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
