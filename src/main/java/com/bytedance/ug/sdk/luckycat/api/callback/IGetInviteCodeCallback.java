/*
 * Receives the user's own invite code, or a failure code and message.
 */
package com.bytedance.ug.sdk.luckycat.api.callback;

public interface IGetInviteCodeCallback {

    void onSuccess(String inviteCode);

    void onFailed(int code, String msg);
}
