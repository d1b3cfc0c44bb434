/*
 * Stub: OkGo's StringCallback, in the small replacement of OkGo (not served by any registry
 * here). Request calls its hooks on the main thread; onSuccess is the one to implement.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class StringCallback {

    public void onStart(Request<String, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }

    public void onFinish() {
    }
}
