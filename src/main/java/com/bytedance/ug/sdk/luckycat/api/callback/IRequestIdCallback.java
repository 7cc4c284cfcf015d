/*
 * Receives a new request id from the server, or a failure code and message.
 */
package com.bytedance.ug.sdk.luckycat.api.callback;

public interface IRequestIdCallback {

    void onSuccess(String id);

    void onFailed(int code, String msg);
}
