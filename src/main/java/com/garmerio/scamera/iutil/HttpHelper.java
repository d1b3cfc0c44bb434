/*
 * Sends form POST requests through OkGo to a fixed base address plus the given path. It logs the
 * url, parameters and status code, then passes the response body to an HttpCallback. post only
 * prefixes the path and delegates to doPost; its context argument is not used. Errors reach the
 * callback as an empty string, so callers cannot tell a failure from an empty body.
 */
package com.garmerio.scamera.iutil;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class HttpHelper {

    public static void post(final Context context, final String url, final Map<String, String> map, final HttpCallback callback) {
        doPost("https://api.example/" + url, map, callback);
    }

    private static void doPost(final String url, final Map<String, String> param, final HttpCallback callback) {
        final Request request = OkGo.post(url);
        // Entries with null or empty values are dropped; for example, {a:"1", b:""} sends only
        // a=1. param must not be null because keySet is called on it.
        Set<String> keySet = param.keySet();
        for (Iterator<String> it = keySet.iterator(); it.hasNext(); ) {
            String key = it.next();
            if (!TextUtils.isEmpty(param.get(key))) {
                request.params(key, param.get(key));
            }
        }
        LogUtil.logInfoWithTag("url", url);
        LogUtil.logInfoWithTag("请求参数", request.getParams().toString());
        // execute is asynchronous, and results arrive through the StringCallback methods below.
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.logInfoWithTag("返回码", "error--" + response.code());
                if (callback != null) {
                    callback.onResult("");
                }

            }

            @Override
            public void onSuccess(final Response<String> response) {
                LogUtil.logInfoWithTag("返回码", response.code() + "");
                LogUtil.logInfoWithTag("postRequest_result", response.body());
                if (callback != null) {
                    callback.onResult(response.body());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (callback != null) {
                    callback.onRequestStart(request);
                }
            }
        });
    }
}
