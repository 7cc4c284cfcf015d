/*
 * Receives one page of income records, whether more exist and the offset to pass next, or a
 * failure code and message.
 */
package com.bytedance.ug.sdk.luckycat.api.callback;

import com.bytedance.ug.sdk.luckycat.api.model.ProfitInfo;

import java.util.List;

public interface IGetProfitInfoListCallback {

    void onSuccess(List<ProfitInfo> profitInfoList, boolean hasMore, String offset);

    void onFailed(int code, String msg);
}
