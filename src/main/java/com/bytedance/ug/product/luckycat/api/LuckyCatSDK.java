/*
 * Static entry point that sets up the reward SDK and forwards host calls to it. init must run
 * first. It fills the shared singletons LuckyCatCore, GlobalConfig, LuckyCatEnv and
 * LuckyCatNetwork, brings up the account stack and token sync, and starts a repeating timer; only
 * at the very end does it mark LuckyCatCore as initialized. Later calls read that flag. Some fail
 * fast with code -4 before init, while others go straight to LuckyCatApi or hand a task object to
 * TaskExecutor, so every result reaches the caller through its callback rather than as a return
 * value. Login state is read from SessionManager, and login picks a handler by LoginType.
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
import com.tt.ug.le.game.AccountApiFactory;
import com.tt.ug.le.game.AccountApiService;
import com.tt.ug.le.game.AccountConfigImpl;
import com.tt.ug.le.game.AccountDependency;
import com.tt.ug.le.game.AccountDependencyImpl;
import com.tt.ug.le.game.AccountSdkConfig;
import com.tt.ug.le.game.AccountSdkInitializer;
import com.tt.ug.le.game.AccountServiceRegistry;
import com.tt.ug.le.game.AppConfigProvider;
import com.tt.ug.le.game.ConfigHelper;
import com.tt.ug.le.game.CopyInfoClickListener;
import com.tt.ug.le.game.CoreAccountCallback;
import com.tt.ug.le.game.GetFriendListTask;
import com.tt.ug.le.game.GetProfitInfoListTask;
import com.tt.ug.le.game.GetWithdrawInfoListTask;
import com.tt.ug.le.game.GetWithdrawInfoTask;
import com.tt.ug.le.game.GetWithdrawPageTask;
import com.tt.ug.le.game.GlobalConfig;
import com.tt.ug.le.game.LoginHandler;
import com.tt.ug.le.game.LoginManager;
import com.tt.ug.le.game.LoginResultCallback;
import com.tt.ug.le.game.LuckyCatApi;
import com.tt.ug.le.game.LuckyCatCore;
import com.tt.ug.le.game.LuckyCatEnv;
import com.tt.ug.le.game.LuckyCatLogger;
import com.tt.ug.le.game.LuckyCatNetwork;
import com.tt.ug.le.game.NetworkConfigProvider;
import com.tt.ug.le.game.PolarisTimer;
import com.tt.ug.le.game.PolarisTimerTask;
import com.tt.ug.le.game.ProcessStarter;
import com.tt.ug.le.game.ProjectModeClickListener;
import com.tt.ug.le.game.SecurityManager;
import com.tt.ug.le.game.SessionManager;
import com.tt.ug.le.game.StageLogger;
import com.tt.ug.le.game.TaskExecutor;
import com.tt.ug.le.game.TokenConfig;
import com.tt.ug.le.game.TokenManager;
import com.tt.ug.le.game.WechatLoginHandler;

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
        // LuckyCatCore.initialized to true, which the guarded methods below then answer with code
        // -4.
        try {
            LuckyCatCore s = LuckyCatCore.Companion.getInstance();
            // application must be non-null, because getApplicationContext is called on it at once;
            // a null argument throws here and is reported through the catch block.
            s.application = application;
            s.context = application.getApplicationContext();
            GlobalConfig globalConfig = GlobalConfig.Companion.getInstance();
            globalConfig.application = application;
            if (globalConfig.application != null) {
                globalConfig.context = application.getApplicationContext();
                // With a null config only the application and context are recorded on
                // GlobalConfig. The WeChat key read further down checks keyConfig for null for
                // this case.
                if (config != null) {
                    globalConfig.helper = new ConfigHelper();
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
            StageLogger.logStage("start");

            // ProcessStarter gets the application before security and account setup begin.
            ProcessStarter.start(s.application);

            StageLogger.logStage("ttnet");

            SecurityManager.Companion.getInstance().init();

            StageLogger.logStage("security");

            StageLogger.logStage("share");

            // The account API service is built from the config of the same dependency object that
            // is stored in AccountSdkConfig on the line before, so the service and
            // AccountSdkConfig share one dependency.
            AccountSdkInitializer.init(new AccountConfigImpl());
            AccountDependency dependency = AccountSdkConfig.dependency = new AccountDependencyImpl();
            AccountServiceRegistry.registerService(AccountApiService.class,
                    AccountApiFactory.create(dependency.getConfig()));

            // 账号 token 同步的域名
            ArrayList<String> hosts = new ArrayList<>();
            hosts.add("toutiao.com");
            hosts.add("snssdk.com");
            // Tokens are synced every 600000 ms, which is 10 minutes, for the two hosts listed
            // above. The size check only skips addAll for an empty list, and this list always
            // holds two entries.
            TokenConfig tokenConfig = new TokenConfig();
            tokenConfig.updateInterval = 600000L;
            tokenConfig.enabled = true;
            if (hosts.size() != 0) {
                tokenConfig.hosts.addAll(hosts);
            }
            // TokenManager takes the core's application context, which was set at the start of
            // init.
            TokenManager.init(s.context, tokenConfig);

            Context context = s.context;
            GlobalConfig keyHolder = GlobalConfig.Companion.getInstance();
            // WeChat is the only platform registered here. Its key comes from the key config
            // recorded earlier, and an empty key is passed when no config was given.
            AccountServiceRegistry.initPlatforms(context,
                    new WeixinServiceIniter[]{new WeixinServiceIniter(keyHolder.keyConfig != null
                            ? keyHolder.keyConfig.getWeiXinKey() : "")});
            // Account events are routed to CoreAccountCallback, which holds the same core instance
            // s.
            AccountSdkConfig.accountCallback = new CoreAccountCallback(s);

            StageLogger.logStage("account");

            // 招财猫网络配置
            LuckyCatSDKConfig luckyCatSDKConfig = new LuckyCatSDKConfig.Builder()
                    .setNetworkConfig(new NetworkConfigProvider())
                    .setAppConfig(new AppConfigProvider())
                    .build();

            // LuckyCatEnv and LuckyCatNetwork are given the same application and its context that
            // LuckyCatCore holds.
            Application app = s.application;
            LuckyCatEnv env = LuckyCatEnv.Companion.getInstance();
            env.initialized = true;
            env.application = app;
            env.context = app.getApplicationContext();
            LuckyCatNetwork network = LuckyCatNetwork.Companion.getInstance();
            network.application = app;
            network.context = app.getApplicationContext();
            // Network and app config come from the builder above, not from the host's
            // LuckyCatConfig. The debug flag read here is the builder's and is separate from the
            // GlobalConfig debug flag; this is the flag that turns on LuckyCatLogger debug output.
            if (luckyCatSDKConfig != null) {
                network.networkConfig = luckyCatSDKConfig.getNetworkConfig();
                network.appConfig = luckyCatSDKConfig.getAppConfig();
                network.debug = luckyCatSDKConfig.isDebug();
                if (network.debug) {
                    LuckyCatLogger.enableDebug();
                }
            }
            // An init that was marked pending on LuckyCatEnv runs now, once the network fields are
            // filled. The flag is then cleared so it does not run again.
            if (env.pendingInit) {
                env.init();
                env.pendingInit = false;
            }

            StageLogger.logStage("polaris");

            // A new Timer runs PolarisTimerTask immediately and then every 100 ms. The task is
            // built with the timer singleton it belongs to.
            PolarisTimer polarisTimer = PolarisTimer.Companion.getInstance();
            polarisTimer.timer = new Timer();
            polarisTimer.timerTask = new PolarisTimerTask(polarisTimer);
            polarisTimer.timer.schedule(polarisTimer.timerTask, 0L, 100L);

            // The flag is set only after every earlier step has succeeded. isLuckyCatWake,
            // isLuckyCatSleep and the guarded calls all check it. updateConfig then gets the
            // device and install ids from GlobalConfig.
            s.initialized = true;
            s.updateConfig(GlobalConfig.Companion.getInstance().getDeviceId(),
                    GlobalConfig.Companion.getInstance().getInstallId());

            StageLogger.logStage("end");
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
            GlobalConfig.Companion.getInstance().sendEvent("luckycat_sdk_init_error", jsonObject);
        }
    }

    /**
     * 打开招财猫模式
     */
    public static void openLuckCatProjectMode(Activity activity) {
        // Opens project mode on the given activity through LuckyCatCore. Nothing here checks
        // initialized.
        LuckyCatCore.Companion.getInstance();
        LuckyCatCore.openProjectMode(activity);
    }

    /**
     * Passes the key/value pair to LuckyCatCore.updateConfig after logging the call. Nothing here
     * checks initialized.
     */
    public static void onConfigUpdate(String key, String value) {
        LuckyCatLogger.log("luckycat", "LuckyCatSDK onConfigUpdate call");
        LuckyCatCore.Companion.getInstance().updateConfig(key, value);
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
        // initialized, or when SessionManager reports no login.
        if (!LuckyCatCore.Companion.getInstance()
                .initialized) {
            return true;
        }

        GlobalConfig.Companion.getInstance();
        if (!SessionManager.Companion.getInstance()
                .isLogin()) {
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
        // An uninitialized core counts as not awake, even if SessionManager holds a login.
        if (!LuckyCatCore.Companion.getInstance().initialized) {
            return false;
        }

        GlobalConfig.Companion.getInstance();
        if (!SessionManager.Companion.getInstance().isLogin()) {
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
        if (!LuckyCatCore.Companion.getInstance().initialized) {
            StageLogger.logCallBeforeInit("getWalletInfo");
            if (null != callback) {
                callback.onFailed(-4, "");
            }
            return;
        }
        LuckyCatApi.getWalletInfo(type, callback);
    }

    /**
     * 显示招财猫info信息弹窗
     */
    public static void showLuckyCatInfoDialog(final Activity activity) {
        // The dialog text lists the device id, the user id and fixed SDK version strings. The user
        // id is 0 when SessionManager has no account. The same text is what the copy button
        // receives.
        final LuckyCatCore s = LuckyCatCore.Companion.getInstance();

        String infoStr = "招财猫";
        infoStr += "\n";
        infoStr += "\n";
        infoStr += "did: " + GlobalConfig.Companion.getInstance().getDeviceId();
        infoStr += "\n";
        GlobalConfig.Companion.getInstance();
        SessionManager session = SessionManager.Companion.getInstance();
        infoStr += "uid: " + (session.account == null ? 0L : session.account.getUserId());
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
        title.setOnClickListener(new ProjectModeClickListener(s, activity));

        new AlertDialog.Builder(activity)
                .setCustomTitle(title)
                .setPositiveButton("复制", new CopyInfoClickListener(s, activity, devInfo))
                .setNegativeButton("取消", null)
                .create().show();
    }

    /**
     * Login runs without an initialized check. The result reaches the caller through
     * LoginResultCallback, which wraps LoginManager together with the caller's callback.
     */
    public static void login(Context context, LoginType type, ILoginCallback callback) {
        LuckyCatCore.Companion.getInstance();

        LoginManager manager = LoginManager.Companion.getInstance();

        LoginHandler handler = null;

        // Only WECHAT maps to a handler. Any other LoginType leaves the handler null, so nothing
        // runs and the caller's callback is never invoked.
        switch (type) {
            case WECHAT:
                handler = new WechatLoginHandler(context);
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
        LuckyCatCore.Companion.getInstance();

        LuckyCatEnv.Companion.getInstance();

        TaskExecutor.execute(new GetProfitInfoListTask(profitType, count, cursor, callback));
    }

    /**
     * 查询提现记录列表
     */
    public static void getWithdrawInfoList(final int count, final String cursor,
                                           final IGetWithdrawInfoListCallback callback) {
        // The record list is paged by count and cursor, and the request is queued on TaskExecutor
        // without an initialized check.
        LuckyCatCore.Companion.getInstance();

        LuckyCatEnv.Companion.getInstance();

        TaskExecutor.execute(new GetWithdrawInfoListTask(count, cursor, callback));
    }

    /**
     * 查询提现页面数据
     */
    public static void getWithdrawPageData(final IGetWithdrawPageListCallback callback) {
        // The page-data task is queued on TaskExecutor without an initialized check.
        LuckyCatCore.Companion.getInstance();

        LuckyCatEnv.Companion.getInstance();

        TaskExecutor.execute(new GetWithdrawPageTask(callback));
    }

    /**
     * 查询提现记录
     */
    public static void getWithdrawInfo(final String recordId, final IGetWithdrawInfoCallback callback) {
        // The recordId is passed to the task as given. A null or empty id is not checked here.
        LuckyCatCore.Companion.getInstance();

        LuckyCatEnv.Companion.getInstance();

        TaskExecutor.execute(new GetWithdrawInfoTask(recordId, callback));
    }

    /**
     * 提现
     */
    public static void withdraw(final WithdrawParams params, final IWithdrawCallback callback) {
        // The withdrawal goes straight to LuckyCatApi without an initialized check, unlike
        // getTaskReward and consumeReward.
        LuckyCatCore.Companion.getInstance();

        LuckyCatApi.withdraw(params, callback);
    }

    /**
     * 获取请求ID
     */
    public static void getRequestId(final IRequestIdCallback callback) {
        LuckyCatCore.Companion.getInstance();

        // The request id is fetched through LuckyCatApi, and the result reaches only the callback.
        LuckyCatApi.getRequestId(callback);
    }

    /**
     * 查询任务奖励
     */
    public static void queryTaskReward(final QueryTaskParams params, final IQueyTaskCallback callback) {
        LuckyCatCore.Companion.getInstance();

        // The query parameters are forwarded unchanged to LuckyCatApi without an initialized
        // check.
        LuckyCatApi.queryTaskReward(params, callback);
    }

    /**
     * 领取任务奖励
     */
    public static void getTaskReward(final RewardTask rewardTask, final IGetRewardTaskCallback callback) {
        // This uses the same guard as getWalletInfo. Before init, a non-null callback gets
        // onFailed(-4, "") and LuckyCatApi is not called.
        if (!LuckyCatCore.Companion.getInstance().initialized) {
            StageLogger.logCallBeforeInit("getTaskReward");
            if (null != callback) {
                callback.onFailed(-4, "");
            }
            return;
        }

        LuckyCatApi.getTaskReward(rewardTask, callback);
    }

    /**
     * 抵消奖励
     */
    public static void consumeReward(final ConsumeTask consumeTask, final IConsumeTaskCallback callback) {
        if (!LuckyCatCore.Companion.getInstance().initialized) {
            // The early call is logged under the name consumeTask, which matches the LuckyCatApi
            // method rather than this method's name.
            StageLogger.logCallBeforeInit("consumeTask");
            if (null != callback) {
                callback.onFailed(-4, "");
            }
            return;
        }

        LuckyCatApi.consumeTask(consumeTask, callback);
    }

    /**
     * 获取邀请码
     */
    public static void getInviteCode(final IGetInviteCodeCallback callback) {
        LuckyCatCore.Companion.getInstance();

        // The invite code is fetched through LuckyCatApi without an initialized check.
        LuckyCatApi.getInviteCode(callback);
    }

    /**
     * 提交邀请码
     */
    public static void postInviteCode(final String inviteCode, final IPostInviteCodeCallback callback) {
        LuckyCatCore.Companion.getInstance();

        // The code string is forwarded unchanged. Null or empty input is not checked here.
        LuckyCatApi.postInviteCode(inviteCode, callback);
    }

    /**
     * 获取徒弟列表
     */
    public static void getFriendList(int count, String cursor, IGetFriendListCallback callback) {
        LuckyCatCore.Companion.getInstance();

        LuckyCatEnv.Companion.getInstance();

        // The friend list is paged by count and cursor through a task on TaskExecutor, and the
        // task reports to the given callback.
        TaskExecutor.execute(new GetFriendListTask(count, cursor, callback));
    }

    /**
     * 获取师傅（邀请人）信息
     */
    public static void getMentorInfo(IGetMentorInfoCallback callback) {
        LuckyCatCore.Companion.getInstance();

        LuckyCatEnv.Companion.getInstance();
    }
}
