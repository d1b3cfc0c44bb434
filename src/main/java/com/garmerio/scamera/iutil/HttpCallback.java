/*
 * Receiver for HttpHelper results: onResult is required, and onRequestStart is an optional hook
 * that does nothing by default.
 */
package com.garmerio.scamera.iutil;

import com.lzy.okgo.request.base.Request;

public abstract class HttpCallback {

    public void onRequestStart(Request request) {

    }

    public abstract void onResult(String response);
}
