/*
 * Receives one page of withdrawal records, whether more exist and the offset to pass next, or a
 * failure code and message.
 */
package com.bytedance.ug.sdk.luckycat.api.callback;

import com.bytedance.ug.sdk.luckycat.api.model.WithdrawInfo;

import java.util.List;

public interface IGetWithdrawInfoListCallback {

    void onSuccess(List<WithdrawInfo> withdrawInfoList, boolean hasMore, String offset);

    void onFailed(int code, String msg);
}
