/*
 * Stub: OkGo's Response, in the small replacement of OkGo (not served by any registry here): the
 * reply's HTTP code (-1 when no reply came) and its body.
 */
package com.lzy.okgo.model;

public class Response<T> {

    private final int code;
    private final T body;

    public Response(int code, T body) {
        this.code = code;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public T body() {
        return body;
    }
}
