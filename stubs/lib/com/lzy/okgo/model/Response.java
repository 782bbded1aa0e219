// Stand-in for OkGo 3's com.lzy.okgo.model.Response (library not served).
package com.lzy.okgo.model;

/**
 * Carries only the body and the error; OkGo's own Response also holds the status code, headers and
 * raw call.
 */
public final class Response<T> {

    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
