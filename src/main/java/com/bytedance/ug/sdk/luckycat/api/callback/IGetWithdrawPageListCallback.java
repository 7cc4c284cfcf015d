/*
 * Receives what a withdrawal page shows: the RMB balance and the withdrawals it allows, each
 * ready to pass to withdraw, or a failure code and message.
 */
package com.bytedance.ug.sdk.luckycat.api.callback;

import com.bytedance.ug.sdk.luckycat.api.model.WithdrawParams;

import java.util.List;

public interface IGetWithdrawPageListCallback {

    void onSuccess(int balance, List<WithdrawParams> options);

    void onFailed(int code, String msg);
}
