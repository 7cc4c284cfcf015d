/*
 * Receives the record id of an accepted spending, or the server's refusal as code and message.
 */
package com.bytedance.ug.sdk.luckycat.api.callback;

public interface IConsumeTaskCallback {

    void onSuccess(String recordId);

    void onFailed(int code, String msg);
}
