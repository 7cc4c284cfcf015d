/*
 * Sends a finished reward task to the server and returns the reward it granted. run serializes the
 * RewardTask into a POST body and posts it: id, task key, category, amount, reward type string,
 * profit description, and optional biz_data and extra. It then checks the reply with
 * ResponseChecker. On success, the id, reward_amount and reward_type of the data object become a
 * RewardMoney passed to onSuccess on the main thread. Every other outcome calls onFailed, with the
 * server's error fields or with 10002.
 */
package com.tt.ug.le.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.model.MoneyType;
import com.bytedance.ug.sdk.luckycat.api.model.RewardMoney;
import com.bytedance.ug.sdk.luckycat.api.model.RewardTask;

import org.json.JSONObject;

public final class SubmitRewardTask implements Runnable {
    IGetRewardTaskCallback callback;
    /**
     * Must be non-null and carry non-null RewardMoney; otherwise run throws inside the try and the
     * caller gets a 10002 failure.
     */
    private RewardTask rewardTask;

    public SubmitRewardTask(RewardTask rewardTask, IGetRewardTaskCallback callback) {
        this.callback = callback;
        this.rewardTask = rewardTask;
    }

    @Override
    public final void run() {
        final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        try {
            StringBuilder cb = new StringBuilder(ApiUrls.rewardTaskUrl);
            String getUrl = RequestClient.Holder.getInstance().appendCommonParams(cb.toString());
            JSONObject postJson = new JSONObject();
            // id is sent only when non-empty, so a task without an id leaves the key out of the
            // body.
            if (!TextUtils.isEmpty(this.rewardTask.getId())) {
                postJson.put("id", this.rewardTask.getId());
            }
            postJson.put("task_key", this.rewardTask.getTaskKey());
            postJson.put("task_category", this.rewardTask.getTaskCategory());
            RewardMoney rewardMoney = this.rewardTask.getRewardMoney();
            postJson.put("reward_amount", rewardMoney.getAmount());
            // The MoneyType goes out as the converter's reward_type string, the same form
            // fromRewardType reads back from the reply.
            postJson.put("reward_type", MoneyTypeConverter.toRewardType(rewardMoney.getMoneyType()));
            postJson.put("profit_desc", this.rewardTask.getProfitDesc());
            // biz_data and extra are added only when non-empty, while task_key, task_category,
            // reward_amount and profit_desc are always put.
            if (!TextUtils.isEmpty(this.rewardTask.getBizData())) {
                postJson.put("biz_data", this.rewardTask.getBizData());
            }
            if (!TextUtils.isEmpty(this.rewardTask.getExtra())) {
                postJson.put("extra", this.rewardTask.getExtra());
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
            JSONObject dataJsonObject = new JSONObject(result);
            if (ResponseChecker.isSuccess(dataJsonObject)) {
                final JSONObject data = dataJsonObject.optJSONObject("data");
                if (data != null) {
                    // The reward fields are read inside the posted runnable, so they are parsed on
                    // the main thread; data is final so the runnable can capture it.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public final void run() {
                            int rewardAmount = data.optInt("reward_amount");
                            // Unlike the profit list, no GOLD default is applied, so the
                            // RewardMoney holds whatever the converter returns.
                            MoneyType moneyType = MoneyTypeConverter.fromRewardType(data.optString("reward_type"));
                            RewardMoney rewardMoney = new RewardMoney();
                            rewardMoney.setMoneyType(moneyType);
                            rewardMoney.setAmount(rewardAmount);
                            String id = data.optString("id");
                            if (callback != null) {
                                callback.onSuccess(id, rewardMoney);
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
            // Any exception, including one from building the body, is reported as 10002 on the
            // main thread.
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
