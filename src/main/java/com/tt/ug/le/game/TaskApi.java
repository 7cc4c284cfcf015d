/*
 * The SDK's server calls: each method wraps its arguments in the matching task and hands it to
 * TaskExecutor, so the answer reaches the callback on the main thread.
 */
package com.tt.ug.le.game;

import com.bytedance.ug.sdk.luckycat.api.callback.IConsumeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetInviteCodeCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetWalletInfoCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IPostInviteCodeCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IQueyTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IRequestIdCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IWithdrawCallback;
import com.bytedance.ug.sdk.luckycat.api.model.ConsumeTask;
import com.bytedance.ug.sdk.luckycat.api.model.MoneyType;
import com.bytedance.ug.sdk.luckycat.api.model.QueryTaskParams;
import com.bytedance.ug.sdk.luckycat.api.model.RewardTask;
import com.bytedance.ug.sdk.luckycat.api.model.WithdrawParams;

/**
 * Every method returns once its task is queued on TaskExecutor's cached pool. None of them checks
 * its arguments or whether init has run, so those cases are left to the tasks, and the callback
 * fires later rather than inside the call.
 */
public final class TaskApi {

    private TaskApi() {
    }

    public static void getWalletInfo(MoneyType moneyType, IGetWalletInfoCallback callback) {
        TaskExecutor.execute(new GetWalletInfoTask(moneyType, callback));
    }

    public static void withdraw(WithdrawParams params, IWithdrawCallback callback) {
        TaskExecutor.execute(new WithdrawTask(params, callback));
    }

    public static void requestId(IRequestIdCallback callback) {
        TaskExecutor.execute(new GetRequestIdTask(callback));
    }

    public static void getTaskReward(RewardTask task, IGetRewardTaskCallback callback) {
        TaskExecutor.execute(new SubmitRewardTask(task, callback));
    }

    /**
     * params must be non-null: QueryRewardTask reads its task key inside its try, so a null
     * reaches the callback as onFailed(10002, "") on the main thread instead of throwing here.
     */
    public static void queryTask(QueryTaskParams params, IQueyTaskCallback callback) {
        TaskExecutor.execute(new QueryRewardTask(params, callback));
    }

    public static void consumeTask(ConsumeTask task, IConsumeTaskCallback callback) {
        TaskExecutor.execute(new ConsumeRewardTask(task, callback));
    }

    public static void getInviteCode(IGetInviteCodeCallback callback) {
        TaskExecutor.execute(new GetInviteCodeTask(callback));
    }

    /**
     * A null code is not rejected here: org.json's put drops the invite_code key for a null value,
     * so the posted body is an empty object and the outcome is whatever the server replies.
     */
    public static void postInviteCode(String code, IPostInviteCodeCallback callback) {
        TaskExecutor.execute(new PostInviteCodeTask(code, callback));
    }
}
