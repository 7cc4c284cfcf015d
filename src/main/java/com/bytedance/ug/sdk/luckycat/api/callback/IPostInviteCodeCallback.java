/*
 * Told that an invite code was bound, or given the server's refusal as code and message.
 */
package com.bytedance.ug.sdk.luckycat.api.callback;

public interface IPostInviteCodeCallback {

    void onSuccess();

    void onFailed(int code, String msg);
}
