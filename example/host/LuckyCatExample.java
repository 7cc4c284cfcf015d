/*
 * One short example host, run under Robolectric by `mvn -B -q test -Dtest=LuckyCatExample`: it
 * starts the reward-server stand-in, points sdk.base_url at it, sets the WeChat stand-in's user,
 * calls LuckyCatSDK.init, logs in, then makes each public call once and prints what each callback
 * returns, a line each. A second device id serves the invite calls.
 */
package host;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.ug.product.luckycat.api.LuckyCatSDK;
import com.bytedance.ug.product.luckycat.api.callback.ILoginCallback;
import com.bytedance.ug.product.luckycat.api.model.LoginType;
import com.bytedance.ug.product.luckycat.impl.project.ProjectActivity;
import com.bytedance.ug.sdk.luckycat.api.callback.IConsumeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetFriendListCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetInviteCodeCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetMentorInfoCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetProfitInfoListCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetWalletInfoCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetWithdrawInfoCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetWithdrawInfoListCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetWithdrawPageListCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IPostInviteCodeCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IQueyTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IRequestIdCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IWithdrawCallback;
import com.bytedance.ug.sdk.luckycat.api.model.ConsumeTask;
import com.bytedance.ug.sdk.luckycat.api.model.MoneyType;
import com.bytedance.ug.sdk.luckycat.api.model.ProfitType;
import com.bytedance.ug.sdk.luckycat.api.model.QueryTaskParams;
import com.bytedance.ug.sdk.luckycat.api.model.RewardMoney;
import com.bytedance.ug.sdk.luckycat.api.model.RewardTask;
import com.bytedance.ug.sdk.luckycat.api.model.WithdrawParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import rewardserver.RewardServer;

/**
 * Runs on Robolectric so the SDK's Android calls, its main looper and the activities below work on
 * a plain JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyCatExample {

    @Test
    public void run() throws Exception {
        // The server must be up and its URL set as a property before init and before any request
        // is made.
        RewardServer server = RewardServer.start();
        System.setProperty("sdk.base_url", server.baseUrl());
        System.setProperty("weixin.user_id", "10001");
        System.setProperty("weixin.nickname", "Mimi");
        ExampleHost host = new ExampleHost();
        // mock is false, so the calls below go to the started server.
        LuckyCatSDK.init(RuntimeEnvironment.getApplication(), host.config(false));

        Callbacks login = new Callbacks("login");
        LuckyCatSDK.login(RuntimeEnvironment.getApplication(), LoginType.WECHAT, login.as(ILoginCallback.class));
        // await fails, with the callback's arguments in the message, unless onSuccess arrives
        // within ten seconds; since each step waits for its own callback, the steps run strictly
        // one after another.
        login.await("onSuccess");

        RewardMoney money = new RewardMoney();
        money.setMoneyType(MoneyType.RMB);
        money.setAmount(150);
        RewardTask task = new RewardTask();
        task.setTaskKey("video");
        task.setRewardMoney(money);
        task.setProfitDesc("watched a video");
        Callbacks reward = new Callbacks("getTaskReward");
        LuckyCatSDK.getTaskReward(task, reward.as(IGetRewardTaskCallback.class));
        reward.await("onSuccess");

        Callbacks wallet = new Callbacks("getWalletInfo");
        LuckyCatSDK.getWalletInfo(null, wallet.as(IGetWalletInfoCallback.class));
        wallet.await("onSuccess");

        Callbacks profits = new Callbacks("getProfitInfoList");
        // ALL asks for income records of both currencies.
        LuckyCatSDK.getProfitInfoList(ProfitType.ALL, 10, null, profits.as(IGetProfitInfoListCallback.class));
        profits.await("onSuccess");

        WithdrawParams params = new WithdrawParams();
        params.setKey("cash_out");
        params.setAmount(30);
        params.setWithdrawType(1);
        Callbacks withdraw = new Callbacks("withdraw");
        LuckyCatSDK.withdraw(params, withdraw.as(IWithdrawCallback.class));
        // onSuccess(String recordId) puts the record id at argument 0; it is kept for
        // getWithdrawInfo below, so this withdrawal must succeed first.
        String recordId = (String) withdraw.await("onSuccess")[0];

        Callbacks withdrawals = new Callbacks("getWithdrawInfoList");
        LuckyCatSDK.getWithdrawInfoList(10, null, withdrawals.as(IGetWithdrawInfoListCallback.class));
        withdrawals.await("onSuccess");

        Callbacks withdrawal = new Callbacks("getWithdrawInfo");
        // Looks up the withdrawal made above by the record id it returned.
        LuckyCatSDK.getWithdrawInfo(recordId, withdrawal.as(IGetWithdrawInfoCallback.class));
        withdrawal.await("onSuccess");

        Callbacks requestId = new Callbacks("getRequestId");
        LuckyCatSDK.getRequestId(requestId.as(IRequestIdCallback.class));
        requestId.await("onSuccess");

        QueryTaskParams query = new QueryTaskParams();
        query.setTaskKey("video");
        Callbacks queried = new Callbacks("queryTaskReward");
        LuckyCatSDK.queryTaskReward(query, queried.as(IQueyTaskCallback.class));
        queried.await("onSuccess");

        ConsumeTask consume = new ConsumeTask();
        consume.setTaskKey("shop");
        consume.setAmount(20);
        consume.setMoneyType(MoneyType.RMB);
        Callbacks consumed = new Callbacks("consumeReward");
        LuckyCatSDK.consumeReward(consume, consumed.as(IConsumeTaskCallback.class));
        consumed.await("onSuccess");

        Callbacks code = new Callbacks("getInviteCode");
        LuckyCatSDK.getInviteCode(code.as(IGetInviteCodeCallback.class));
        // The code is argument 0 of onSuccess and is bound below by a second device.
        String inviteCode = (String) code.await("onSuccess")[0];

        // The host's common parameters read deviceId at each request, so this bind goes out as
        // device-2.
        host.deviceId = "device-2";
        Callbacks bound = new Callbacks("postInviteCode (device-2)");
        LuckyCatSDK.postInviteCode(inviteCode, bound.as(IPostInviteCodeCallback.class));
        bound.await("onSuccess");

        // Back to device-1, the owner of the code device-2 bound, before asking for its friend
        // list.
        host.deviceId = "device-1";
        Callbacks friends = new Callbacks("getFriendList");
        LuckyCatSDK.getFriendList(10, null, friends.as(IGetFriendListCallback.class));
        friends.await("onSuccess");

        // device-2 asks for its mentor, the user whose code it bound above.
        host.deviceId = "device-2";
        Callbacks mentor = new Callbacks("getMentorInfo (device-2)");
        LuckyCatSDK.getMentorInfo(mentor.as(IGetMentorInfoCallback.class));
        mentor.await("onSuccess");
        // Restored so every later call goes out as device-1 again.
        host.deviceId = "device-1";

        Callbacks page = new Callbacks("getWithdrawPageData");
        LuckyCatSDK.getWithdrawPageData(page.as(IGetWithdrawPageListCallback.class));
        page.await("onSuccess");

        // setup() takes the activity through create, start and resume, giving a live activity to
        // show the dialog and start the next screen from.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LuckyCatSDK.showLuckyCatInfoDialog(activity);
        // The SDK returns no dialog, so the latest AlertDialog is taken from Robolectric's shadow
        // and its custom title view read as the text.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView title = (TextView) Shadows.shadowOf(dialog).getCustomTitleView();
        // Newlines become " | " so each result stays on one output line, like the callback lines.
        System.out.println("showLuckyCatInfoDialog -> " + title.getText().toString().replace("\n", " | "));

        LuckyCatSDK.openLuckCatProjectMode(activity);
        // Starting an activity does not run it under Robolectric, so the started intent is read
        // from the shadow and the screen is built by hand from it.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        ProjectActivity screen = Robolectric.buildActivity(ProjectActivity.class, started).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // ProjectActivity's content is a ScrollView whose only child is the TextView, so child 0
        // of content is the ScrollView and its child 0 is the text.
        TextView shown = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        System.out.println("openLuckCatProjectMode -> " + shown.getText().toString().replace("\n", " | "));
        // Stopped only after the last call that reaches it.
        server.stop();
    }
}
