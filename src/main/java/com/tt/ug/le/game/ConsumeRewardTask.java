/*
 * Spends from the wallet and returns the new record id on the main thread. run posts the
 * ConsumeTask's task key, amount and reward type, and its biz_data and extra when non-empty, to the
 * consume URL with common parameters added. A successful reply's data.record_id goes to onSuccess.
 * A missing data object, an empty reply or a thrown error gives onFailed with 10002, and refusals,
 * such as spending past the balance, give the server's err_no/err_tips.
 */
package com.tt.ug.le.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ug.sdk.luckycat.api.callback.IConsumeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.model.ConsumeTask;

import org.json.JSONObject;

public final class ConsumeRewardTask implements Runnable {
    IConsumeTaskCallback callback;
    /**
     * Must be non-null; otherwise run throws inside the try and the caller gets a 10002 failure.
     */
    private ConsumeTask consumeTask;

    public ConsumeRewardTask(ConsumeTask consumeTask, IConsumeTaskCallback callback) {
        this.callback = callback;
        this.consumeTask = consumeTask;
    }

    @Override
    public final void run() {
        final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        try {
            String getUrl = RequestClient.Holder.getInstance().appendCommonParams(ApiUrls.consumeTaskUrl);
            JSONObject postJson = new JSONObject();
            postJson.put("task_key", this.consumeTask.getTaskKey());
            postJson.put("amount", this.consumeTask.getAmount());
            postJson.put("reward_type", MoneyTypeConverter.toRewardType(this.consumeTask.getMoneyType()));
            if (!TextUtils.isEmpty(this.consumeTask.getBizData())) {
                postJson.put("biz_data", this.consumeTask.getBizData());
            }
            if (!TextUtils.isEmpty(this.consumeTask.getExtra())) {
                postJson.put("extra", this.consumeTask.getExtra());
            }
            String result = RequestClient.Holder.getInstance().doPost(getUrl, postJson);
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
            final JSONObject dataJsonObject = new JSONObject(result);
            if (ResponseChecker.isSuccess(dataJsonObject)) {
                JSONObject data = dataJsonObject.optJSONObject("data");
                if (data != null) {
                    final String recordId = data.optString("record_id");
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
                    int errNo = dataJsonObject.optInt("err_no");
                    String errTips = dataJsonObject.optString("err_tips");
                    if (callback != null) {
                        callback.onFailed(errNo, errTips);
                    }
                }
            });
        } catch (Throwable th) {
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
