/*
 * The task, spending, withdrawal-page and invite calls, through LuckyCatSDK against the server
 * stand-in, and their refusals.
 */
package com.bytedance.ug.product.luckycat.api;

import static com.bytedance.ug.product.luckycat.api.NetworkTest.reward;
import static com.bytedance.ug.product.luckycat.api.NetworkTest.withdraw;
import static org.junit.Assert.assertEquals;

import com.bytedance.ug.sdk.luckycat.api.callback.IConsumeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetFriendListCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetInviteCodeCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetMentorInfoCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetWithdrawPageListCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IPostInviteCodeCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IQueyTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.model.ConsumeTask;
import com.bytedance.ug.sdk.luckycat.api.model.FriendListInfo;
import com.bytedance.ug.sdk.luckycat.api.model.MentorInfo;
import com.bytedance.ug.sdk.luckycat.api.model.MoneyType;
import com.bytedance.ug.sdk.luckycat.api.model.QueryTaskParams;
import com.bytedance.ug.sdk.luckycat.api.model.RewardMoney;
import com.bytedance.ug.sdk.luckycat.api.model.WithdrawParams;

import host.Callbacks;

import java.util.List;

import org.junit.Test;

/**
 * Runs the spending, task-sum, withdrawal-page and invite calls against a fresh server for each
 * test, and uses NetworkTest's reward and withdraw helpers to put money in the ledger first. The
 * helpers here wait for whichever callback the caller names and return its arguments, so one
 * helper covers both the accepted and the refused case. The invite test switches host.deviceId
 * between calls because the server tells users apart by the device_id each request carries. The
 * order of the invite steps builds the binding that its later checks read back.
 */
public class TaskTest extends SdkTestBase {

    /**
     * Spends amount of gold under the "shop" key. The server refuses with 1002 when the amount
     * exceeds the gold balance.
     */
    static Object[] consume(int amount, String expected) throws InterruptedException {
        ConsumeTask task = new ConsumeTask();
        task.setTaskKey("shop");
        task.setAmount(amount);
        task.setMoneyType(MoneyType.GOLD);
        Callbacks callbacks = new Callbacks(null);
        LuckyCatSDK.consumeReward(task, callbacks.as(IConsumeTaskCallback.class));
        return callbacks.await(expected);
    }

    static Object[] postInviteCode(String code, String expected) throws InterruptedException {
        Callbacks callbacks = new Callbacks(null);
        LuckyCatSDK.postInviteCode(code, callbacks.as(IPostInviteCodeCallback.class));
        return callbacks.await(expected);
    }

    static Object[] mentor(String expected) throws InterruptedException {
        Callbacks callbacks = new Callbacks(null);
        LuckyCatSDK.getMentorInfo(callbacks.as(IGetMentorInfoCallback.class));
        return callbacks.await(expected);
    }

    @Test
    public void queryTaskRewardSumsWhatTheTaskWasGranted() throws Exception {
        // Two "video" rewards of 5 and 7 and one "other" of 9; only the video records count,
        // giving a sum of 12 over 2 grants, with the money type taken from the matching records.
        reward("video", 5, MoneyType.RMB);
        reward("video", 7, MoneyType.RMB);
        reward("other", 9, MoneyType.RMB);
        QueryTaskParams params = new QueryTaskParams();
        params.setTaskKey("video");
        Callbacks callbacks = new Callbacks(null);
        LuckyCatSDK.queryTaskReward(params, callbacks.as(IQueyTaskCallback.class));
        Object[] answer = callbacks.await("onSuccess");
        assertEquals(12, ((RewardMoney) answer[0]).getAmount());
        assertEquals(MoneyType.RMB, ((RewardMoney) answer[0]).getMoneyType());
        assertEquals(2, answer[1]);
    }

    @Test
    public void consumeSpendsAndIsRefusedPastTheBalance() throws Exception {
        reward("sign_in", 30, MoneyType.GOLD);
        // 20 of the 30 gold is spent and a non-empty record id comes back. 11 then exceeds the 10
        // left, so it is refused with 1002.
        assertEquals(false, ((String) consume(20, "onSuccess")[0]).isEmpty());
        assertEquals(1002, consume(11, "onFailed")[0]);
    }

    @Test
    public void withdrawPageOffersWhatTheBalanceAllows() throws Exception {
        // With 120 RMB the fixed amounts 30 and 100 fit and 500 does not, so two options come back
        // in ascending order and index 1 is 100.
        reward("video", 120, MoneyType.RMB);
        Callbacks callbacks = new Callbacks(null);
        LuckyCatSDK.getWithdrawPageData(callbacks.as(IGetWithdrawPageListCallback.class));
        Object[] page = callbacks.await("onSuccess");
        assertEquals(120, page[0]);
        List<?> options = (List<?>) page[1];
        assertEquals(2, options.size());
        WithdrawParams largest = (WithdrawParams) options.get(1);
        assertEquals(100, largest.getAmount());
        // Withdrawing the offered 100 must succeed, since it does not exceed the 120 balance.
        withdraw(largest.getAmount(), "onSuccess");
    }

    @Test
    public void inviteBindsMentorAndFriend() throws Exception {
        host.deviceId = "device-A";
        Callbacks code = new Callbacks(null);
        // The server makes device-A's code on the first ask and registers it, so this call has to
        // come before anyone binds with that code.
        LuckyCatSDK.getInviteCode(code.as(IGetInviteCodeCallback.class));
        String codeA = (String) code.await("onSuccess")[0];
        // Binding one's own code is refused with 1005 and an unregistered code with 1004; device-A
        // has no mentor yet, hence 1007.
        assertEquals(1005, postInviteCode(codeA, "onFailed")[0]);
        assertEquals(1004, postInviteCode("unknown-code", "onFailed")[0]);
        assertEquals(1007, mentor("onFailed")[0]);

        host.deviceId = "device-B";
        // device-B's first request creates its user, which binds to device-A's user; a second bind
        // is refused with 1006 because a mentor is already set.
        postInviteCode(codeA, "onSuccess");
        assertEquals(1006, postInviteCode(codeA, "onFailed")[0]);
        assertEquals(codeA, ((MentorInfo) mentor("onSuccess")[0]).getInviteCode());

        host.deviceId = "device-A";
        Callbacks friends = new Callbacks(null);
        // Back as device-A, the friend list holds the one invitee bound above: total 1, one
        // record, and has-more false.
        LuckyCatSDK.getFriendList(10, null, friends.as(IGetFriendListCallback.class));
        Object[] page = friends.await("onSuccess");
        assertEquals(1, ((FriendListInfo) page[0]).getTotal());
        assertEquals(1, ((List<?>) page[1]).size());
        assertEquals(false, page[2]);
    }
}
