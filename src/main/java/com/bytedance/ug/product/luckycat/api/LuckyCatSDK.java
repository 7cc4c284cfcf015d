/*
 * Static entry point that sets up the reward SDK and forwards host calls to it. init must run
 * first. It fills the shared singletons LuckyCatManager, CatConfig, SdkState and
 * SdkConfigStore, brings up the account stack and token sync, and starts a repeating timer; only
 * at the very end does it mark LuckyCatManager as initialized. Later calls read that flag. Some fail
 * fast with code -4 before init, while others go straight to TaskApi or hand a task object to
 * TaskExecutor, so every result reaches the caller through its callback rather than as a return
 * value. Login state is read from UserInfoProvider, and login picks a handler by LoginType.
 */
package com.bytedance.ug.product.luckycat.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.sdk.account.platform.weixin.WeixinServiceIniter;
import com.bytedance.ug.product.luckycat.api.callback.ILoginCallback;
import com.bytedance.ug.product.luckycat.api.config.LuckyCatConfig;
import com.bytedance.ug.product.luckycat.api.model.LoginType;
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
import com.bytedance.ug.sdk.luckycat.api.config.LuckyCatSDKConfig;
import com.bytedance.ug.sdk.luckycat.api.model.ConsumeTask;
import com.bytedance.ug.sdk.luckycat.api.model.MoneyType;
import com.bytedance.ug.sdk.luckycat.api.model.ProfitType;
import com.bytedance.ug.sdk.luckycat.api.model.QueryTaskParams;
import com.bytedance.ug.sdk.luckycat.api.model.RewardTask;
import com.bytedance.ug.sdk.luckycat.api.model.WithdrawParams;
import com.tt.ug.le.game.AccountApi;
import com.tt.ug.le.game.AccountApiFactory;
import com.tt.ug.le.game.AccountDependency;
import com.tt.ug.le.game.AccountInitializer;
import com.tt.ug.le.game.AccountSettings;
import com.tt.ug.le.game.AppInfoConfig;
import com.tt.ug.le.game.CatConfig;
import com.tt.ug.le.game.CatLog;
import com.tt.ug.le.game.ConfigUpdateTask;
import com.tt.ug.le.game.ConfigUpdater;
import com.tt.ug.le.game.CopyInfoClickListener;
import com.tt.ug.le.game.DefaultNetworkClient;
import com.tt.ug.le.game.GetFriendListTask;
import com.tt.ug.le.game.GetMentorInfoTask;
import com.tt.ug.le.game.GetProfitInfoListTask;
import com.tt.ug.le.game.GetWithdrawInfoListTask;
import com.tt.ug.le.game.GetWithdrawInfoTask;
import com.tt.ug.le.game.GetWithdrawPageTask;
import com.tt.ug.le.game.LoginHandler;
import com.tt.ug.le.game.LoginHelper;
import com.tt.ug.le.game.LoginResultCallback;
import com.tt.ug.le.game.LoginTypeManager;
import com.tt.ug.le.game.LuckyCatAccountDepend;
import com.tt.ug.le.game.LuckyCatManager;
import com.tt.ug.le.game.NetworkConfig;
import com.tt.ug.le.game.PlatformGlobals;
import com.tt.ug.le.game.ProcessInitializer;
import com.tt.ug.le.game.ProjectModeClickListener;
import com.tt.ug.le.game.SdkConfigStore;
import com.tt.ug.le.game.SdkState;
import com.tt.ug.le.game.SecurityInitializer;
import com.tt.ug.le.game.ServiceRegistry;
import com.tt.ug.le.game.StartupTracer;
import com.tt.ug.le.game.TaskApi;
import com.tt.ug.le.game.TaskExecutor;
import com.tt.ug.le.game.TokenConfig;
import com.tt.ug.le.game.TokenManager;
import com.tt.ug.le.game.UserInfoProvider;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 招财猫SDK 外部可调用入口
 */
public class LuckyCatSDK {

    /**
     * 初始化招财猫
     *
     * @param application Application 对象
     * @param config      {@link LuckyCatConfig}
     */
    public static void init(final Application application, final LuckyCatConfig config) {
        // The whole setup sits in one try, so any Throwable is reported as an event instead of
        // escaping to the host. A throw at any step skips the line that sets
        // LuckyCatManager.initialized to true, which the guarded methods below then answer with code
        // -4.
        try {
            LuckyCatManager manager = LuckyCatManager.Holder.get();
            // application must be non-null, because getApplicationContext is called on it at once;
            // a null argument throws here and is reported through the catch block.
            manager.app = application;
            manager.appContext = application.getApplicationContext();
            CatConfig globalConfig = CatConfig.Holder.get();
            globalConfig.app = application;
            if (globalConfig.app != null) {
                globalConfig.appContext = application.getApplicationContext();
                // With a null config only the application and context are recorded on
                // CatConfig. The WeChat key read further down checks keyConfig for null for
                // this case.
                if (config != null) {
                    globalConfig.networkClient = new DefaultNetworkClient();
                    globalConfig.appConfig = config.getAppConfig();
                    globalConfig.appLogConfig = config.getAppLogConfig();
                    globalConfig.keyConfig = config.getKeyConfig();
                    globalConfig.functionConfig = config.getFunctionConfig();
                    globalConfig.debug = config.isDebug();
                    globalConfig.boe = config.isBoe();
                    globalConfig.mock = config.isMock();
                }
            }

            // Stage names are logged in setup order, from start to end, around the process,
            // security, account and polaris steps.
            StartupTracer.mark("start");

            // ProcessInitializer gets the application before security and account setup begin.
            ProcessInitializer.init(manager.app);

            StartupTracer.mark("ttnet");

            SecurityInitializer.Holder.get().init();

            StartupTracer.mark("security");

            StartupTracer.mark("share");

            // The account dependency is stored in PlatformGlobals.accountDepend, and the account
            // API service is built from that same dependency's context, so the service and
            // PlatformGlobals share one dependency.
            AccountInitializer.init(new AccountSettings());
            AccountDependency dependency = PlatformGlobals.accountDepend = new LuckyCatAccountDepend();
            ServiceRegistry.register(AccountApi.class,
                    AccountApiFactory.create(dependency.getContext()));

            // 账号 token 同步的域名
            ArrayList<String> hosts = new ArrayList<>();
            hosts.add("toutiao.com");
            hosts.add("snssdk.com");
            // Tokens are synced every 600000 ms, which is 10 minutes, for the two hosts listed
            // above. The size check only skips addAll for an empty list, and this list always
            // holds two entries.
            TokenConfig tokenConfig = new TokenConfig();
            tokenConfig.updateIntervalMs = 600000L;
            tokenConfig.enabled = true;
            if (hosts.size() != 0) {
                tokenConfig.hosts.addAll(hosts);
            }
            // TokenManager takes the core's application context, which was set at the start of
            // init.
            TokenManager.init(manager.appContext, tokenConfig);

            Context context = manager.appContext;
            CatConfig keyHolder = CatConfig.Holder.get();
            // WeChat is the only platform registered here. Its key comes from the key config
            // recorded earlier, and an empty key is passed when no config was given.
            ServiceRegistry.init(context,
                    new WeixinServiceIniter[]{new WeixinServiceIniter(keyHolder.keyConfig != null
                            ? keyHolder.keyConfig.getWeiXinKey() : "")});
            // Share events go to NoOpShareMonitor, an inner class of the same manager, which drops
            // them.
            PlatformGlobals.shareMonitor = manager.new NoOpShareMonitor();

            StartupTracer.mark("account");

            // 招财猫网络配置
            LuckyCatSDKConfig luckyCatSDKConfig = new LuckyCatSDKConfig.Builder()
                    .setNetworkConfig(new NetworkConfig())
                    .setAppConfig(new AppInfoConfig())
                    .build();

            // SdkState and SdkConfigStore are given the same application and its context that
            // LuckyCatManager holds.
            Application app = manager.app;
            SdkState env = SdkState.Holder.get();
            env.initialized = true;
            env.app = app;
            env.appContext = app.getApplicationContext();
            SdkConfigStore network = SdkConfigStore.Holder.get();
            network.app = app;
            network.appContext = app.getApplicationContext();
            // Network and app config come from the builder above, not from the host's
            // LuckyCatConfig. The debug flag read here is the builder's and is separate from the
            // CatConfig debug flag; this is the flag that turns on CatLog debug output.
            if (luckyCatSDKConfig != null) {
                network.networkConfig = luckyCatSDKConfig.getNetworkConfig();
                network.appConfig = luckyCatSDKConfig.getAppConfig();
                network.debug = luckyCatSDKConfig.isDebug();
                if (network.debug) {
                    CatLog.enableDebug();
                }
            }
            // An update that was marked pending on SdkState runs now, once the network fields are
            // filled. The flag is then cleared so it does not run again.
            if (env.pendingUpdate) {
                env.onConfigUpdate();
                env.pendingUpdate = false;
            }

            StartupTracer.mark("polaris");

            // A new Timer runs ConfigUpdateTask immediately and then every 100 ms. The task is
            // built with the timer singleton it belongs to.
            ConfigUpdater polarisTimer = ConfigUpdater.Holder.get();
            polarisTimer.timer = new Timer();
            polarisTimer.timerTask = new ConfigUpdateTask(polarisTimer);
            polarisTimer.timer.schedule(polarisTimer.timerTask, 0L, 100L);

            // The flag is set only after every earlier step has succeeded. isLuckyCatWake,
            // isLuckyCatSleep and the guarded calls all check it. onConfigUpdate then gets the
            // device and install ids from CatConfig.
            manager.initialized = true;
            manager.onConfigUpdate(CatConfig.Holder.get().getDeviceId(),
                    CatConfig.Holder.get().getInstallId());

            StartupTracer.mark("end");
        } catch (Throwable e) {
            // A failure is sent as a luckycat_sdk_init_error event whose error field holds the
            // exception's toString. A JSONException from put is only printed, and the event is
            // still sent.
            String error = e.toString();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("error", error);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            CatConfig.Holder.get().logEvent("luckycat_sdk_init_error", jsonObject);
        }
    }

    /**
     * 打开招财猫模式
     */
    public static void openLuckCatProjectMode(Activity activity) {
        // Opens project mode on the given activity through LuckyCatManager. Nothing here checks
        // initialized.
        LuckyCatManager.Holder.get();
        LuckyCatManager.openPanel(activity);
    }

    /**
     * Passes the key/value pair to LuckyCatManager.onConfigUpdate after logging the call. Nothing here
     * checks initialized.
     */
    public static void onConfigUpdate(String key, String value) {
        CatLog.d("luckycat", "LuckyCatSDK onConfigUpdate call");
        LuckyCatManager.Holder.get().onConfigUpdate(key, value);
    }

    /**
     * 招财猫是否休眠
     * 1.未初始化 -> 休眠
     * 2.未登录   -> 休眠
     *
     * @return true：招财猫睡眠
     */
    public static boolean isLuckyCatSleep() {
        // Returns the exact inverse of isLuckyCatWake. The result is true when the core is not
        // initialized, or when UserInfoProvider reports no login.
        if (!LuckyCatManager.Holder.get()
                .initialized) {
            return true;
        }

        CatConfig.Holder.get();
        if (!UserInfoProvider.Holder.get()
                .isLoggedIn()) {
            return true;
        }

        return false;
    }

    /**
     * 招财猫是否被唤醒
     * 1.已初始化 且 已登录
     *
     * @return true：招财猫被唤醒
     */
    public static boolean isLuckyCatWake() {
        // An uninitialized core counts as not awake, even if UserInfoProvider holds a login.
        if (!LuckyCatManager.Holder.get().initialized) {
            return false;
        }

        CatConfig.Holder.get();
        if (!UserInfoProvider.Holder.get().isLoggedIn()) {
            return false;
        }

        return true;
    }

    /**
     * 获取钱包信息
     */
    public static void getWalletInfo(MoneyType type, final IGetWalletInfoCallback callback) {
        // Before init, a non-null callback gets onFailed(-4, "") and no request is made. A null
        // callback is skipped, so the call returns silently.
        if (!LuckyCatManager.Holder.get().initialized) {
            StartupTracer.warnNotInitialized("getWalletInfo");
            if (null != callback) {
                callback.onFailed(-4, "");
            }
            return;
        }
        TaskApi.getWalletInfo(type, callback);
    }

    /**
     * 显示招财猫info信息弹窗
     */
    public static void showLuckyCatInfoDialog(final Activity activity) {
        // The dialog text lists the device id, the user id and fixed SDK version strings. The user
        // id is 0 when UserInfoProvider has no account. The same text is what the copy button
        // receives.
        final LuckyCatManager manager = LuckyCatManager.Holder.get();

        String infoStr = "招财猫";
        infoStr += "\n";
        infoStr += "\n";
        infoStr += "did: " + CatConfig.Holder.get().getDeviceId();
        infoStr += "\n";
        CatConfig.Holder.get();
        UserInfoProvider session = UserInfoProvider.Holder.get();
        infoStr += "uid: " + session.getUserId();
        infoStr += "\n";
        infoStr += "sdk_version_name: 2.2.3";
        infoStr += "\n";
        infoStr += "sdk_version_code: 223005";
        final String devInfo = infoStr;

        TextView title = new TextView(activity);
        title.setText(devInfo);
        title.setPadding(30, 50, 30, 30);
        title.setGravity(Gravity.CENTER);
        // Tapping the title text goes to ProjectModeClickListener with the core and the activity.
        title.setOnClickListener(new ProjectModeClickListener(manager, activity));

        new AlertDialog.Builder(activity)
                .setCustomTitle(title)
                .setPositiveButton("复制", new CopyInfoClickListener(manager, activity, devInfo))
                .setNegativeButton("取消", null)
                .create().show();
    }

    /**
     * Login runs without an initialized check. The result reaches the caller through
     * LoginResultCallback, which wraps LoginTypeManager together with the caller's callback.
     */
    public static void login(Context context, LoginType type, ILoginCallback callback) {
        LuckyCatManager.Holder.get();

        LoginTypeManager manager = LoginTypeManager.Holder.get();

        LoginHandler handler = null;

        // Only WECHAT maps to a handler. Any other LoginType leaves the handler null, so nothing
        // runs and the caller's callback is never invoked.
        switch (type) {
            case WECHAT:
                handler = new LoginHelper(context);
                break;
            default:
                break;
        }

        if (null != handler) {
            handler.login(new LoginResultCallback(manager, callback));
        }
    }

    /**
     * 查询收益明细列表
     */
    public static void getProfitInfoList(final ProfitType profitType, final int count, final String cursor,
                                         final IGetProfitInfoListCallback callback) {
        // There is no initialized check here, unlike getWalletInfo. The task is queued on
        // TaskExecutor with the raw count and cursor, and its result comes only through the
        // callback.
        LuckyCatManager.Holder.get();

        SdkState.Holder.get();

        TaskExecutor.execute(new GetProfitInfoListTask(profitType, count, cursor, callback));
    }

    /**
     * 查询提现记录列表
     */
    public static void getWithdrawInfoList(final int count, final String cursor,
                                           final IGetWithdrawInfoListCallback callback) {
        // The record list is paged by count and cursor, and the request is queued on TaskExecutor
        // without an initialized check.
        LuckyCatManager.Holder.get();

        SdkState.Holder.get();

        TaskExecutor.execute(new GetWithdrawInfoListTask(count, cursor, callback));
    }

    /**
     * 查询提现页面数据
     */
    public static void getWithdrawPageData(final IGetWithdrawPageListCallback callback) {
        // The page-data task is queued on TaskExecutor without an initialized check.
        LuckyCatManager.Holder.get();

        SdkState.Holder.get();

        TaskExecutor.execute(new GetWithdrawPageTask(callback));
    }

    /**
     * 查询提现记录
     */
    public static void getWithdrawInfo(final String recordId, final IGetWithdrawInfoCallback callback) {
        // The recordId is passed to the task as given. A null or empty id is not checked here.
        LuckyCatManager.Holder.get();

        SdkState.Holder.get();

        TaskExecutor.execute(new GetWithdrawInfoTask(recordId, callback));
    }

    /**
     * 提现
     */
    public static void withdraw(final WithdrawParams params, final IWithdrawCallback callback) {
        // The withdrawal goes straight to TaskApi without an initialized check, unlike
        // getTaskReward and consumeReward.
        LuckyCatManager.Holder.get();

        TaskApi.withdraw(params, callback);
    }

    /**
     * 获取请求ID
     */
    public static void getRequestId(final IRequestIdCallback callback) {
        LuckyCatManager.Holder.get();

        // The request id is fetched through TaskApi, and the result reaches only the callback.
        TaskApi.requestId(callback);
    }

    /**
     * 查询任务奖励
     */
    public static void queryTaskReward(final QueryTaskParams params, final IQueyTaskCallback callback) {
        LuckyCatManager.Holder.get();

        // The query parameters are forwarded unchanged to TaskApi without an initialized
        // check.
        TaskApi.queryTask(params, callback);
    }

    /**
     * 领取任务奖励
     */
    public static void getTaskReward(final RewardTask rewardTask, final IGetRewardTaskCallback callback) {
        // This uses the same guard as getWalletInfo. Before init, a non-null callback gets
        // onFailed(-4, "") and TaskApi is not called.
        if (!LuckyCatManager.Holder.get().initialized) {
            StartupTracer.warnNotInitialized("getTaskReward");
            if (null != callback) {
                callback.onFailed(-4, "");
            }
            return;
        }

        TaskApi.getTaskReward(rewardTask, callback);
    }

    /**
     * 抵消奖励
     */
    public static void consumeReward(final ConsumeTask consumeTask, final IConsumeTaskCallback callback) {
        if (!LuckyCatManager.Holder.get().initialized) {
            // The early call is logged under the name consumeTask, which matches the TaskApi
            // method rather than this method's name.
            StartupTracer.warnNotInitialized("consumeTask");
            if (null != callback) {
                callback.onFailed(-4, "");
            }
            return;
        }

        TaskApi.consumeTask(consumeTask, callback);
    }

    /**
     * 获取邀请码
     */
    public static void getInviteCode(final IGetInviteCodeCallback callback) {
        LuckyCatManager.Holder.get();

        // The invite code is fetched through TaskApi without an initialized check.
        TaskApi.getInviteCode(callback);
    }

    /**
     * 提交邀请码
     */
    public static void postInviteCode(final String inviteCode, final IPostInviteCodeCallback callback) {
        LuckyCatManager.Holder.get();

        // The code string is forwarded unchanged. Null or empty input is not checked here.
        TaskApi.postInviteCode(inviteCode, callback);
    }

    /**
     * 获取徒弟列表
     */
    public static void getFriendList(int count, String cursor, IGetFriendListCallback callback) {
        LuckyCatManager.Holder.get();

        SdkState.Holder.get();

        // The friend list is paged by count and cursor through a task on TaskExecutor, and the
        // task reports to the given callback.
        TaskExecutor.execute(new GetFriendListTask(count, cursor, callback));
    }

    /**
     * 获取师傅（邀请人）信息
     */
    public static void getMentorInfo(IGetMentorInfoCallback callback) {
        LuckyCatManager.Holder.get();

        SdkState.Holder.get();

        TaskExecutor.execute(new GetMentorInfoTask(callback));
    }
}
