/*
 * The calls whose requests reach the reward server, through LuckyCatSDK against the server
 * stand-in, and the rules they rest on.
 */
package com.bytedance.ug.product.luckycat.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.bytedance.ug.sdk.luckycat.api.callback.IGetProfitInfoListCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetWalletInfoCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetWithdrawInfoCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetWithdrawInfoListCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IRequestIdCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IWithdrawCallback;
import com.bytedance.ug.sdk.luckycat.api.model.MoneyInfo;
import com.bytedance.ug.sdk.luckycat.api.model.MoneyType;
import com.bytedance.ug.sdk.luckycat.api.model.ProfitInfo;
import com.bytedance.ug.sdk.luckycat.api.model.ProfitType;
import com.bytedance.ug.sdk.luckycat.api.model.RewardMoney;
import com.bytedance.ug.sdk.luckycat.api.model.RewardTask;
import com.bytedance.ug.sdk.luckycat.api.model.WithdrawInfo;
import com.bytedance.ug.sdk.luckycat.api.model.WithdrawParams;

import host.Callbacks;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Each test runs LuckyCatSDK calls against the reward server that SdkTestBase starts afresh for
 * every test, so balances and records begin empty and every expected amount follows only from the
 * rewards granted inside that test. Every call is given a Callbacks proxy of its callback
 * interface, then blocks in await on the method it expects, and the returned array is read as that
 * method's arguments. The static helpers reward, withdraw and profits wrap the common calls and
 * are also imported by TaskTest.
 */
public class NetworkTest extends SdkTestBase {

    /**
     * Grants amount of type under taskKey through getTaskReward and waits for onSuccess. Index 1
     * of the answer is read as the granted RewardMoney, and the description "for " plus the key is
     * what the profit list later reports.
     */
    static Object[] reward(String taskKey, int amount, MoneyType type) throws InterruptedException {
        RewardMoney money = new RewardMoney();
        money.setAmount(amount);
        money.setMoneyType(type);
        RewardTask task = new RewardTask();
        task.setTaskKey(taskKey);
        task.setRewardMoney(money);
        task.setProfitDesc("for " + taskKey);
        Callbacks callbacks = new Callbacks(null);
        LuckyCatSDK.getTaskReward(task, callbacks.as(IGetRewardTaskCallback.class));
        return callbacks.await("onSuccess");
    }

    /**
     * Withdraws amount under the "cash" key with withdraw type 1 and waits for whichever callback
     * the caller names, so the same helper serves the accepted and the refused case.
     */
    static Object[] withdraw(int amount, String expected) throws InterruptedException {
        WithdrawParams params = new WithdrawParams();
        params.setKey("cash");
        params.setAmount(amount);
        params.setWithdrawType(1);
        Callbacks callbacks = new Callbacks(null);
        LuckyCatSDK.withdraw(params, callbacks.as(IWithdrawCallback.class));
        return callbacks.await(expected);
    }

    /**
     * Fetches one page of profit records of every type; a null offset asks for the first page, and
     * the answer is read as the record list, the has-more flag and the next offset.
     */
    static Object[] profits(int num, String offset) throws InterruptedException {
        Callbacks callbacks = new Callbacks(null);
        LuckyCatSDK.getProfitInfoList(ProfitType.ALL, num, offset, callbacks.as(IGetProfitInfoListCallback.class));
        return callbacks.await("onSuccess");
    }

    @Test
    public void rewardShowsInWalletAndProfitList() throws Exception {
        RewardMoney granted = (RewardMoney) reward("sign_in", 50, MoneyType.GOLD)[1];
        assertEquals(MoneyType.GOLD, granted.getMoneyType());
        assertEquals(50, granted.getAmount());
        reward("video", 7, MoneyType.RMB);

        // With a null type the test expects both balances back, RMB first with 7 and gold second
        // with 50, each equal to the single reward of that type granted above.
        Callbacks wallet = new Callbacks(null);
        LuckyCatSDK.getWalletInfo(null, wallet.as(IGetWalletInfoCallback.class));
        List<?> balances = (List<?>) wallet.await("onSuccess")[0];
        assertEquals(MoneyType.RMB, ((MoneyInfo) balances.get(0)).getMoneyType());
        assertEquals(7, ((MoneyInfo) balances.get(0)).getCurrentMoney());
        assertEquals(50, ((MoneyInfo) balances.get(1)).getCurrentMoney());

        Callbacks gold = new Callbacks(null);
        // The gold filter leaves out the RMB "video" reward, so exactly one record, the sign_in
        // grant with its description and amount, comes back.
        LuckyCatSDK.getProfitInfoList(ProfitType.GOLD, 10, null, gold.as(IGetProfitInfoListCallback.class));
        List<?> records = (List<?>) gold.await("onSuccess")[0];
        assertEquals(1, records.size());
        ProfitInfo record = (ProfitInfo) records.get(0);
        assertEquals("sign_in", record.getTaskKey());
        assertEquals("for sign_in", record.getDesc());
        assertEquals(50, record.getAmount());
    }

    @Test
    public void profitListPagesNewestFirst() throws Exception {
        // Rewards of 1 and 2 gold and then 3 RMB; ProfitType.ALL pages across both types.
        reward("a", 1, MoneyType.GOLD);
        reward("b", 2, MoneyType.GOLD);
        reward("c", 3, MoneyType.RMB);
        // A page of 2, newest first, holds c and then b; one record is left, so has-more is true
        // and the next offset is "2".
        Object[] first = profits(2, null);
        assertEquals(2, ((List<?>) first[0]).size());
        assertEquals("c", ((ProfitInfo) ((List<?>) first[0]).get(0)).getTaskKey());
        assertEquals(true, first[1]);
        // Passing the returned offset on gives only a, and has-more is false because offset 2 plus
        // 1 record reaches all 3.
        Object[] second = profits(2, (String) first[2]);
        assertEquals("a", ((ProfitInfo) ((List<?>) second[0]).get(0)).getTaskKey());
        assertEquals(1, ((List<?>) second[0]).size());
        assertEquals(false, second[1]);
    }

    @Test
    public void withdrawalIsRecordedAndRefusedPastTheBalance() throws Exception {
        // 100 RMB is granted and 60 withdrawn, leaving 40 for the refusal at the end.
        reward("video", 100, MoneyType.RMB);
        String recordId = (String) withdraw(60, "onSuccess")[0];

        Callbacks info = new Callbacks(null);
        LuckyCatSDK.getWithdrawInfo(recordId, info.as(IGetWithdrawInfoCallback.class));
        WithdrawInfo record = (WithdrawInfo) info.await("onSuccess")[0];
        assertEquals(recordId, record.getId());
        assertEquals(60, record.getAmount());

        Callbacks list = new Callbacks(null);
        // The server reads an empty offset as 0, so this is the first page; the single withdrawal
        // fills it and has-more comes back false.
        LuckyCatSDK.getWithdrawInfoList(10, "", list.as(IGetWithdrawInfoListCallback.class));
        Object[] page = list.await("onSuccess");
        assertEquals(1, ((List<?>) page[0]).size());
        assertFalse((Boolean) page[1]);

        // 41 exceeds the 40 left, so onFailed gets code 1002 and the server's message.
        assertArrayEquals(new Object[]{1002, "balance not enough"}, withdraw(41, "onFailed"));
    }

    @Test
    public void unknownWithdrawRecordFails() throws Exception {
        Callbacks info = new Callbacks(null);
        LuckyCatSDK.getWithdrawInfo("no-such-id", info.as(IGetWithdrawInfoCallback.class));
        // The server answers 1003 for a withdrawal id it holds no record of.
        assertEquals(1003, info.await("onFailed")[0]);
    }

    @Test
    public void requestIdsAreNewEachTime() throws Exception {
        Callbacks first = new Callbacks(null);
        Callbacks second = new Callbacks(null);
        // Both requests go out before either answer is awaited; the server hands out ids from one
        // counter, so the two answers must differ.
        LuckyCatSDK.getRequestId(first.as(IRequestIdCallback.class));
        LuckyCatSDK.getRequestId(second.as(IRequestIdCallback.class));
        String id = (String) first.await("onSuccess")[0];
        assertFalse(id.isEmpty());
        assertNotEquals(id, second.await("onSuccess")[0]);
    }

    @Test
    public void noServerAnswers10002AndMockAnswersWithoutOne() throws Exception {
        // With the server stopped the SDK gets no answer; the test expects onFailed with code
        // 10002 and an empty message.
        server.stop();
        Callbacks wallet = new Callbacks(null);
        LuckyCatSDK.getWalletInfo(MoneyType.RMB, wallet.as(IGetWalletInfoCallback.class));
        assertArrayEquals(new Object[]{10002, ""}, wallet.await("onFailed"));

        // Re-initialising with host.config(true) makes the reward call succeed with no server
        // running, answering "mock" as its first argument and echoing the requested gold type.
        LuckyCatSDK.init(RuntimeEnvironment.getApplication(), host.config(true));
        Object[] mocked = reward("sign_in", 50, MoneyType.GOLD);
        assertEquals("mock", mocked[0]);
        assertEquals(MoneyType.GOLD, ((RewardMoney) mocked[1]).getMoneyType());
    }
}
