/*
 * Fetches what a withdrawal page shows and returns it on the main thread: the RMB balance and the
 * withdrawals it allows, each a WithdrawParams the host can pass to withdraw as it is. run sends a
 * GET with the common parameters added. Failures go to onFailed with the server's err_no/err_tips,
 * or with 10002 for an empty reply, a missing options list or a thrown error.
 */
package com.tt.ug.le.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ug.sdk.luckycat.api.callback.IGetWithdrawPageListCallback;
import com.bytedance.ug.sdk.luckycat.api.model.WithdrawParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * run does its network call synchronously and only hands the outcome to the main thread, so it has
 * to be run on a worker thread.
 */
public final class GetWithdrawPageTask implements Runnable {
    /**
     * May be null; every posted runnable checks it, so a null callback silently drops the result.
     */
    IGetWithdrawPageListCallback callback;

    public GetWithdrawPageTask(IGetWithdrawPageListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Created before the try so that every path, including the catch, can post its outcome to
        // the main thread.
        final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        try {
            String getUrl = RequestClient.Holder.getInstance().appendCommonParams(ApiUrls.withdrawPageUrl);
            String result = RequestClient.Holder.getInstance().doGet(getUrl);
            // A null or empty reply fails with 10002 without attempting to parse it.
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
            // A reply that is not valid JSON throws here and ends in the 10002 failure from the
            // catch.
            final JSONObject dataJsonObject = new JSONObject(result);
            if (ResponseChecker.isSuccess(dataJsonObject)) {
                // When data is absent this is null, and the next line throws inside the try, so
                // the caller gets 10002.
                JSONObject data = dataJsonObject.optJSONObject("data");
                // A missing balance reads as 0.
                final int balance = data.optInt("balance");
                JSONArray array = data.optJSONArray("options");
                final List<WithdrawParams> options = new ArrayList<WithdrawParams>();
                // A missing or non-array options field fails with 10002, while an empty array
                // succeeds with an empty list.
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        // Any entry that is not a JSON object throws, failing the whole call with
                        // 10002 instead of returning a partial list.
                        JSONObject object = array.getJSONObject(i);
                        WithdrawParams params = new WithdrawParams();
                        params.setKey(object.optString("task_key"));
                        params.setAmount(object.optInt("cash_amount"));
                        // Missing entry fields become "" and 0, so an option can reach the host
                        // with an empty key.
                        params.setWithdrawType(object.optInt("take_cash_type"));
                        options.add(params);
                    }
                    // balance and options are final locals so the main-thread runnable can read
                    // them after run returns.
                    mainThreadHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (callback != null) {
                                callback.onSuccess(balance, options);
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
            mainThreadHandler.post(new Runnable() {
                @Override
                public final void run() {
                    // Read on the main thread; a reply lacking them yields 0 and "".
                    int errNo = dataJsonObject.optInt("err_no");
                    String errTips = dataJsonObject.optString("err_tips");
                    if (callback != null) {
                        callback.onFailed(errNo, errTips);
                    }
                }
            });
        } catch (Throwable th) {
            // Catching Throwable means even errors such as a NullPointerException reach the caller
            // as 10002.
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
