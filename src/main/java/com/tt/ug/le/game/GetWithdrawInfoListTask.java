/*
 * Fetches one page of withdrawal records and returns them on the main thread with paging
 * information. The constructor normalizes the offset. run sends num and offset as a GET query with
 * the common parameters added, and checks the reply with ResponseChecker. It then maps each
 * record_list entry to a WithdrawInfo. The caller feeds the returned offset and has_more flag into
 * the next task to page forward. Failures go to onFailed with the server's err_no/err_tips, or
 * with 10002 for an empty reply, a missing record list or a thrown error.
 */
package com.tt.ug.le.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ug.sdk.luckycat.api.callback.IGetWithdrawInfoListCallback;
import com.bytedance.ug.sdk.luckycat.api.model.WithdrawInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GetWithdrawInfoListTask implements Runnable {
    IGetWithdrawInfoListCallback callback;
    private int num;
    private String offset;

    public GetWithdrawInfoListTask(int num, String offset, IGetWithdrawInfoListCallback callback) {
        this.callback = callback;
        this.num = num;
        this.offset = offset;
        // A null or empty offset becomes "0", so the first page is requested from offset 0.
        if (TextUtils.isEmpty(this.offset)) {
            this.offset = "0";
        }
    }

    @Override
    public final void run() {
        final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        try {
            // Example: num 10 with a null offset gives "<withdrawInfoListUrl>?num=10&offset=0"
            // before the common parameters are added.
            StringBuilder cb = new StringBuilder(ApiUrls.withdrawInfoListUrl).append("?")
                    .append("num=").append(this.num).append("&")
                    .append("offset=").append(this.offset);
            String getUrl = RequestClient.Holder.getInstance().appendCommonParams(cb.toString());
            String result = RequestClient.Holder.getInstance().doGet(getUrl);
            // A null or empty body is reported as 10002 without parsing.
            if (TextUtils.isEmpty(result)) {
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (callback != null) {
                            callback.onFailed(10002, "");
                        }
                    }
                });
                return;
            }
            JSONObject dataJsonObject = new JSONObject(result);
            if (ResponseChecker.isSuccess(dataJsonObject)) {
                JSONObject data = dataJsonObject.optJSONObject("data");
                // The next-page offset and has_more are captured as final so the success runnable
                // can pass them back.
                final String responseOffset = data.optString("offset");
                final boolean hasMore = data.optBoolean("has_more");
                JSONArray array = data.optJSONArray("record_list");
                final List<WithdrawInfo> withdrawInfoList = new ArrayList();
                // A present but empty record_list still succeeds with an empty list; an absent one
                // falls through to the 10002 failure.
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        WithdrawInfo withdrawInfo = new WithdrawInfo();
                        // Amounts are ints and times are longs; status and take_cash_type are
                        // passed on as raw ints, and a missing field becomes 0 or "".
                        withdrawInfo.setAmount(object.optInt("cash_amount"));
                        withdrawInfo.setReason(object.optString("reason"));
                        withdrawInfo.setCreateTime(object.optLong("create_time"));
                        withdrawInfo.setModifyTime(object.optLong("modify_time"));
                        withdrawInfo.setStatus(object.optInt("status"));
                        withdrawInfo.setType(object.optInt("take_cash_type"));
                        withdrawInfo.setId(object.optString("id"));
                        withdrawInfoList.add(withdrawInfo);
                    }
                    mainThreadHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (callback != null) {
                                callback.onSuccess(withdrawInfoList, hasMore, responseOffset);
                            }
                        }
                    });
                    return;
                }
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (callback != null) {
                            callback.onFailed(10002, "");
                        }
                    }
                });
                return;
            }
            // Non-success replies forward err_no and err_tips, which are 0 and "" when absent.
            mainThreadHandler.post(new Runnable() {
                @Override
                public final void run() {
                    int ret = dataJsonObject.optInt("err_no");
                    String errTips = dataJsonObject.optString("err_tips");
                    if (callback != null) {
                        callback.onFailed(ret, errTips);
                    }
                }
            });
        } catch (Throwable th) {
            // Any exception in the request or parsing becomes a 10002 failure on the main thread.
            mainThreadHandler.post(new Runnable() {
                @Override
                public final void run() {
                    if (callback != null) {
                        callback.onFailed(10002, "");
                    }
                }
            });
        }
    }
}
