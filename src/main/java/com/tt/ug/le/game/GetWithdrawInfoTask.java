/*
 * Looks up one withdrawal record by id and returns it as a WithdrawInfo on the main thread. run
 * sends the id as the take_cash_record_id query parameter, with common parameters added. A
 * successful reply's data object is mapped field by field, the same way as entries of the
 * withdrawal list. A missing data object, an empty reply or a thrown error gives onFailed with
 * 10002, and non-success replies give the server's err_no/err_tips.
 */
package com.tt.ug.le.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ug.sdk.luckycat.api.callback.IGetWithdrawInfoCallback;
import com.bytedance.ug.sdk.luckycat.api.model.WithdrawInfo;

import org.json.JSONObject;

public final class GetWithdrawInfoTask implements Runnable {
    IGetWithdrawInfoCallback callback;
    /**
     * Appended to the query as is; StringBuilder writes a null id as the text "null".
     */
    private String recordId;

    public GetWithdrawInfoTask(String recordId, IGetWithdrawInfoCallback callback) {
        this.callback = callback;
        this.recordId = recordId;
    }

    @Override
    public final void run() {
        final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        try {
            StringBuilder cb = new StringBuilder(ApiUrls.withdrawInfoUrl).append("?")
                    .append("take_cash_record_id=").append(this.recordId);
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
                if (data != null) {
                    WithdrawInfo withdrawInfo = new WithdrawInfo();
                    // Missing fields fall back to optInt/optLong/optString defaults of 0 or "".
                    withdrawInfo.setAmount(data.optInt("cash_amount"));
                    withdrawInfo.setReason(data.optString("reason"));
                    withdrawInfo.setCreateTime(data.optLong("create_time"));
                    withdrawInfo.setModifyTime(data.optLong("modify_time"));
                    withdrawInfo.setStatus(data.optInt("status"));
                    withdrawInfo.setType(data.optInt("take_cash_type"));
                    withdrawInfo.setId(data.optString("id"));
                    // Final copy so the posted runnable can capture the built record.
                    mainThreadHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (callback != null) {
                                callback.onSuccess(withdrawInfo);
                            }
                        }
                    });
                    return;
                }
                // A success reply without a data object counts as failure with 10002.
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
            // For non-success replies, the server's err_no and err_tips are read on the main
            // thread and forwarded.
            mainThreadHandler.post(new Runnable() {
                @Override
                public final void run() {
                    int errNo = dataJsonObject.optInt("err_no");
                    String errTips = dataJsonObject.optString("err_tips");
                    if (callback != null) {
                        callback.onFailed(errNo, errTips);
                    }
                }
            });
        } catch (Throwable th) {
            // Any exception becomes a 10002 failure delivered on the main thread.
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
