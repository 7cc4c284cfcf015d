/*
 * Asks what the server granted for one task key and returns it on the main thread: the total as a
 * RewardMoney and how many times it was granted. run sends the key as the task_key query
 * parameter, with common parameters added. A missing data object, an empty reply or a thrown
 * error gives onFailed with 10002, and non-success replies give the server's err_no/err_tips.
 */
package com.tt.ug.le.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ug.sdk.luckycat.api.callback.IQueyTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.model.QueryTaskParams;
import com.bytedance.ug.sdk.luckycat.api.model.RewardMoney;

import org.json.JSONObject;

public final class QueryRewardTask implements Runnable {
    IQueyTaskCallback callback;
    /**
     * Must be non-null; otherwise run throws inside the try and the caller gets a 10002 failure.
     */
    private QueryTaskParams params;

    public QueryRewardTask(QueryTaskParams params, IQueyTaskCallback callback) {
        this.callback = callback;
        this.params = params;
    }

    @Override
    public final void run() {
        final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        try {
            StringBuilder cb = new StringBuilder(ApiUrls.queryTaskUrl).append("?")
                    .append("task_key=").append(this.params.getTaskKey());
            String getUrl = RequestClient.Holder.getInstance().appendCommonParams(cb.toString());
            String result = RequestClient.Holder.getInstance().doGet(getUrl);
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
                    // reward_type is empty when nothing was granted, so the money type is null then.
                    final RewardMoney rewardMoney = new RewardMoney();
                    rewardMoney.setAmount(data.optInt("reward_amount"));
                    rewardMoney.setMoneyType(MoneyTypeConverter.fromRewardType(data.optString("reward_type")));
                    final int times = data.optInt("times");
                    mainThreadHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (callback != null) {
                                callback.onSuccess(rewardMoney, times);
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
