/*
 * Submits a withdrawal request and returns the new record id on the main thread. run builds a POST
 * body from WithdrawParams, adds common parameters to the withdraw URL, posts the body and checks
 * the reply with ResponseChecker. A successful reply's take_cash_record_id goes to onSuccess. That
 * id is the value GetWithdrawInfoTask sends to look up the same record. Other outcomes call
 * onFailed with the server's err_no/err_tips, or with 10002 for an empty reply, a missing data
 * object or a thrown error.
 */
package com.tt.ug.le.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ug.sdk.luckycat.api.callback.IWithdrawCallback;
import com.bytedance.ug.sdk.luckycat.api.model.WithdrawParams;

import org.json.JSONObject;

public final class WithdrawTask implements Runnable {
    IWithdrawCallback callback;
    /**
     * May be null, in which case the POST body stays an empty JSON object.
     */
    private WithdrawParams params;

    public WithdrawTask(WithdrawParams params, IWithdrawCallback callback) {
        this.callback = callback;
        this.params = params;
    }

    @Override
    public final void run() {
        final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        try {
            StringBuilder cb = new StringBuilder(ApiUrls.withdrawUrl);
            JSONObject postJson = new JSONObject();
            if (this.params != null) {
                // task_key, cash_amount and take_cash_type are always sent when params exist.
                postJson.put("task_key", this.params.getKey());
                postJson.put("cash_amount", this.params.getAmount());
                postJson.put("take_cash_type", this.params.getWithdrawType());
                // account, account_name, biz_data and extra are added only when non-empty, so
                // blank values leave their keys out of the body.
                if (!TextUtils.isEmpty(this.params.getAccountNumber())) {
                    postJson.put("account", this.params.getAccountNumber());
                }
                if (!TextUtils.isEmpty(this.params.getAccountName())) {
                    postJson.put("account_name", this.params.getAccountName());
                }
                if (!TextUtils.isEmpty(this.params.getBizData())) {
                    postJson.put("biz_data", this.params.getBizData());
                }
                if (!TextUtils.isEmpty(this.params.getExtra())) {
                    postJson.put("extra", this.params.getExtra());
                }
            }
            String getUrl = RequestClient.Holder.getInstance().appendCommonParams(cb.toString());
            String result = RequestClient.Holder.getInstance().doPost(getUrl, postJson);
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
                    // The id is read before posting and captured as final; it is "" when the field
                    // is missing.
                    final String recordId = data.optString("take_cash_record_id");
                    mainThreadHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (callback != null) {
                                callback.onSuccess(recordId);
                            }
                        }
                    });
                    return;
                }
                // A success reply without a data object is reported as 10002.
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
                    int errNo = dataJsonObject.optInt("err_no");
                    String errTips = dataJsonObject.optString("err_tips");
                    if (callback != null) {
                        callback.onFailed(errNo, errTips);
                    }
                }
            });
        } catch (Throwable th) {
            // Any exception during body building, the request or parsing ends as a 10002 failure
            // on the main thread.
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
