/*
 * Receives one withdrawal record, or a failure code and message.
 */
package com.bytedance.ug.sdk.luckycat.api.callback;

import com.bytedance.ug.sdk.luckycat.api.model.WithdrawInfo;

public interface IGetWithdrawInfoCallback {

    void onSuccess(WithdrawInfo withdrawInfo);

    void onFailed(int code, String msg);
}
