/*
 * Entry-point singleton that connects the SDK to the host app. init fills CatConfig from a
 * LuckyCatConfig, then runs the platform, security, account and token setup, and configures
 * SdkState and SdkConfigStore. It then starts ConfigUpdater polling, sets initialized and pushes
 * the current ids. The private helpers initPlatform, initSecurity, initSdkConfig and initAccount
 * repeat those phases one by one. Wallet and task calls delegate to TaskApi or TaskExecutor, and
 * some of them fail with code -4 before init. Login maps a LoginType to a handler and reports the
 * result to LoginTypeManager.
 */
package com.tt.ug.le.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.sdk.account.platform.weixin.WeixinServiceIniter;
import com.bytedance.ug.product.luckycat.api.callback.ILoginCallback;
import com.bytedance.ug.product.luckycat.api.config.LuckyCatConfig;
import com.bytedance.ug.product.luckycat.api.model.LoginType;
import com.bytedance.ug.product.luckycat.impl.project.ProjectActivity;
import com.bytedance.ug.sdk.luckycat.api.callback.IConsumeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetFriendListCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetInviteCodeCallback;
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

import java.util.ArrayList;
import java.util.Timer;

public final class LuckyCatManager {

    /**
     * Volatile because it is set at the end of init and read by onConfigUpdate and the guarded
     * calls, which may run on other threads.
     */
    public volatile boolean initialized;
    public Application app;
    public Context appContext;
    /**
     * State for the debug dialog's title clicks; titleArmed switches the title from arming to
     * showing logBuilder as a toast.
     */
    public final StringBuilder logBuilder = new StringBuilder();
    boolean titleArmed;
    int titleClicks;

    private LuckyCatManager() {
    }

    private static LuckyCatManager getInstance() {
        return Holder.get();
    }

    /**
     * The application must be non-null, since getApplicationContext is called on it first. A null
     * config leaves CatConfig's config-derived fields untouched, so for example the weixin key
     * later falls back to an empty string.
     */
    private void init(Application application, LuckyCatConfig config) {
        app = application;
        appContext = application.getApplicationContext();

        // Repeats CatConfig.init inline, writing its public fields directly.
        CatConfig catConfig = CatConfig.Holder.get();
        catConfig.app = application;
        if (catConfig.app != null) {
            catConfig.appContext = application.getApplicationContext();
            if (config != null) {
                catConfig.networkClient = new DefaultNetworkClient();
                catConfig.appConfig = config.getAppConfig();
                catConfig.appLogConfig = config.getAppLogConfig();
                catConfig.keyConfig = config.getKeyConfig();
                catConfig.functionConfig = config.getFunctionConfig();
                catConfig.debug = config.isDebug();
                catConfig.boe = config.isBoe();
                catConfig.mock = config.isMock();
            }
        }
        // StartupTracer marks bracket each phase; the "share" mark follows "security" with no step
        // between them.
        StartupTracer.mark("start");
        ProcessInitializer.init(app);
        StartupTracer.mark("ttnet");
        SecurityInitializer.Holder.get().init();
        StartupTracer.mark("security");
        StartupTracer.mark("share");
        // Account setup comes before the AccountApi registration because the factory needs the
        // context of the accountDepend created on the next line.
        AccountInitializer.init(new AccountSettings());
        PlatformGlobals.accountDepend = new LuckyCatAccountDepend();
        ServiceRegistry.register(AccountApi.class,
                AccountApiFactory.create(PlatformGlobals.accountDepend.getContext()));

        ArrayList<String> extraHosts = new ArrayList<String>();
        extraHosts.add("news.example");
        extraHosts.add("sdk.example");
        TokenConfig aidSettings = new TokenConfig();
        // 10 * 60 * 1000 = 600000 ms, so tokens refresh every ten minutes for the hosts listed
        // above.
        aidSettings.updateIntervalMs = 10 * 60 * 1000;
        aidSettings.enabled = true;
        if (extraHosts.size() != 0) {
            aidSettings.hosts.addAll(extraHosts);
        }
        TokenManager.init(appContext, aidSettings);
        CatConfig keyHolder = CatConfig.Holder.get();
        // The weixin key is read from CatConfig after it was filled above; it is an empty string
        // when no key config was supplied.
        ServiceRegistry.init(appContext, new WeixinServiceIniter[]{
                new WeixinServiceIniter(keyHolder.keyConfig != null ? keyHolder.keyConfig.getWeiXinKey() : "")
        });
        PlatformGlobals.shareMonitor = new NoOpShareMonitor();
        StartupTracer.mark("account");
        final LuckyCatSDKConfig sdkConfig = new LuckyCatSDKConfig.Builder()
                .setNetworkConfig(new NetworkConfig())
                .setAppConfig(new AppInfoConfig())
                .build();
        Application sdkApp = app;
        SdkState sdkState = SdkState.Holder.get();
        // SdkState is marked initialized and given the app before the config store is filled from
        // the builder's result.
        sdkState.initialized = true;
        sdkState.app = sdkApp;
        sdkState.appContext = sdkApp.getApplicationContext();
        SdkConfigStore configStore = SdkConfigStore.Holder.get();
        configStore.app = sdkApp;
        configStore.appContext = sdkApp.getApplicationContext();
        if (sdkConfig != null) {
            configStore.networkConfig = sdkConfig.getNetworkConfig();
            configStore.appConfig = sdkConfig.getAppConfig();
            configStore.debug = sdkConfig.isDebug();
            if (configStore.debug) {
                CatLog.enableDebug();
            }
        }
        // An update that SdkState recorded as pending is replayed once here, and the flag is then
        // cleared so it does not run again.
        if (sdkState.pendingUpdate) {
            sdkState.onConfigUpdate();
            sdkState.pendingUpdate = false;
        }
        StartupTracer.mark("polaris");
        // Starts polling the same way as ConfigUpdater.startTimer: no initial delay and a 100 ms
        // period.
        ConfigUpdater updater = ConfigUpdater.Holder.get();
        updater.timer = new Timer();
        updater.timerTask = new ConfigUpdateTask(updater);
        updater.timer.schedule(updater.timerTask, 0L, 100L);
        // Set after the timer starts. A polling tick can already reach
        // ConfigUpdater.onConfigUpdate before this line, because that path does not check
        // initialized.
        initialized = true;
        // Pushes the current ids at once. If both are known, setup runs now and the next timer
        // tick cancels polling; if either is empty, the push is ignored and polling continues.
        onConfigUpdate(CatConfig.Holder.get().getDeviceId(), CatConfig.Holder.get().getInstallId());
        StartupTracer.mark("end");

    }

    private void initPlatform() {
        ProcessInitializer.init(app);
    }

    private static void initSecurity() {
        SecurityInitializer.Holder.get().init();
    }

    /**
     * The same SDK-config phase as in init; it needs app to have been set by init, since
     * getApplicationContext is called on it.
     */
    private void initSdkConfig() {
        LuckyCatSDKConfig sdkConfig = new LuckyCatSDKConfig.Builder()
                .setNetworkConfig(new NetworkConfig())
                .setAppConfig(new AppInfoConfig())
                .build();
        Application sdkApp = this.app;
        SdkState sdkState = SdkState.Holder.get();
        sdkState.initialized = true;
        sdkState.app = sdkApp;
        sdkState.appContext = sdkApp.getApplicationContext();
        SdkConfigStore configStore = SdkConfigStore.Holder.get();
        configStore.app = sdkApp;
        configStore.appContext = sdkApp.getApplicationContext();
        if (sdkConfig != null) {
            configStore.networkConfig = sdkConfig.getNetworkConfig();
            configStore.appConfig = sdkConfig.getAppConfig();
            configStore.debug = sdkConfig.isDebug();
            if (configStore.debug) {
                CatLog.enableDebug();
            }
        }
        if (sdkState.pendingUpdate) {
            sdkState.onConfigUpdate();
            sdkState.pendingUpdate = false;
        }
    }

    /**
     * The same account and token phase as in init; it needs appContext from init.
     */
    private void initAccount() {
        AccountInitializer.init(new AccountSettings());
        PlatformGlobals.accountDepend = new LuckyCatAccountDepend();
        ServiceRegistry.register(AccountApi.class,
                AccountApiFactory.create(PlatformGlobals.accountDepend.getContext()));

        ArrayList<String> extraHosts = new ArrayList<String>();
        extraHosts.add("news.example");
        extraHosts.add("sdk.example");
        TokenConfig aidSettings = new TokenConfig();
        aidSettings.updateIntervalMs = 10 * 60 * 1000;
        aidSettings.enabled = true;
        if (extraHosts.size() != 0) {
            aidSettings.hosts.addAll(extraHosts);
        }
        TokenManager.init(appContext, aidSettings);
        CatConfig keyHolder = CatConfig.Holder.get();
        ServiceRegistry.init(appContext, new WeixinServiceIniter[]{
                new WeixinServiceIniter(keyHolder.keyConfig != null ? keyHolder.keyConfig.getWeiXinKey() : "")
        });
        PlatformGlobals.shareMonitor = new NoOpShareMonitor();
    }

    /**
     * Starts ProjectActivity from the given activity, without checking initialized.
     */
    public static void openPanel(Activity activity) {
        Intent intent = new Intent(activity, ProjectActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Before init completes, the ids are dropped rather than queued; polling later picks them up
     * from CatConfig instead.
     */
    public final void onConfigUpdate(String deviceId, String installId) {
        if (!initialized) {
            return;
        }

        CatLog.d("luckycat", "LuckyCatManager onConfigUpdate from did register");
        ConfigUpdater.Holder.get().onConfigUpdate(deviceId, installId);
    }

    private boolean isNotReady() {
        return !isReady();
    }

    /**
     * Ready needs both a completed init and a logged-in user from UserInfoProvider.
     */
    private boolean isReady() {
        return initialized && UserInfoProvider.Holder.get().isLoggedIn();
    }

    /**
     * Before init, the listener gets onFailed with code -4 and an empty message, and TaskApi is
     * never called.
     */
    private void getWalletInfo(MoneyType moneyType, IGetWalletInfoCallback listener) {
        if (!initialized) {
            StartupTracer.warnNotInitialized("getWalletInfo");
            if (listener != null) {
                listener.onFailed(-4, "");
            }
            return;
        }
        TaskApi.getWalletInfo(moneyType, listener);
    }


    /**
     * The title combines the device id, the user id and the SDK version strings. Clicking the
     * title once arms it; every later click shows logBuilder's contents as a long toast. The
     * positive button copies the whole message to the clipboard under the label "luckycatSdk", and
     * the negative button only dismisses the dialog.
     */
    private void showDebugDialog(final Activity context) {
        final String did = "did: " + CatConfig.Holder.get().getDeviceId();
        final String uid = "uid: " + UserInfoProvider.Holder.get().getUserId();
        final String message = "招财猫\n\n" + did + "\n" + uid
                + "\nsdk_version_name: 2.2.3\nsdk_version_code: 223005";
        final TextView titleView = new TextView(context);
        titleView.setText(message);
        titleView.setPadding(30, 50, 30, 30);
        titleView.setGravity(Gravity.CENTER);
        titleView.setOnClickListener(new ProjectModeClickListener(this, context));
        new AlertDialog.Builder(context).setCustomTitle(titleView)
                .setPositiveButton("复制", new CopyInfoClickListener(this, context, message))
                .setNegativeButton("取消", null).create().show();
    }

    /**
     * Passes straight to TaskApi without the initialized check used by getTaskReward and
     * consumeTask.
     */
    private static void withdraw(WithdrawParams params, IWithdrawCallback callback) {
        TaskApi.withdraw(params, callback);
    }

    private static void requestId(IRequestIdCallback callback) {
        TaskApi.requestId(callback);
    }

    /**
     * Fails with -4 and an empty message before init, like getWalletInfo.
     */
    private void getTaskReward(final RewardTask task, final IGetRewardTaskCallback callback) {
        if (!initialized) {
            StartupTracer.warnNotInitialized("getTaskReward");
            if (callback != null) {
                callback.onFailed(-4, "");
            }
            return;
        }
        TaskApi.getTaskReward(task, callback);
    }

    /**
     * Passes straight to TaskApi without an initialized check.
     */
    private static void queryTask(QueryTaskParams params, IQueyTaskCallback callback) {
        TaskApi.queryTask(params, callback);
    }

    /**
     * Fails with -4 and an empty message before init.
     */
    private void consumeTask(ConsumeTask task, IConsumeTaskCallback callback) {
        if (!initialized) {
            StartupTracer.warnNotInitialized("consumeTask");
            if (callback != null) {
                callback.onFailed(-4, "");
            }
            return;
        }
        TaskApi.consumeTask(task, callback);
    }


    /**
     * Invite-code calls also skip the initialized check.
     */
    private static void getInviteCode(IGetInviteCodeCallback callback) {
        TaskApi.getInviteCode(callback);
    }

    private static void postInviteCode(String code, IPostInviteCodeCallback callback) {
        TaskApi.postInviteCode(code, callback);
    }

    /**
     * Only WECHAT maps to a handler. Any other type does nothing, and the caller's callback is
     * never invoked.
     */
    private static void login(Context context, final LoginType loginType, final ILoginCallback callback) {
        LoginHandler loginHandler = null;
        final LoginTypeManager manager = LoginTypeManager.Holder.get();
        switch (loginType) {
            case WECHAT:
                loginHandler = new LoginHelper(context);
                break;
            default:
                break;
        }
        if (loginHandler != null) {
            loginHandler.login(new LoginResultCallback(manager, callback));
        }
    }

    /**
     * Fetches the SdkState singleton, then runs the request as a task on TaskExecutor; the list
     * calls below follow the same pattern.
     */
    private static void getProfitInfoList(ProfitType profitType, int count, String cursor, IGetProfitInfoListCallback listener) {
        SdkState.Holder.get();
        TaskExecutor.execute(new GetProfitInfoListTask(profitType, count, cursor, listener));
    }

    private static void getWithdrawInfoList(int count, String cursor, IGetWithdrawInfoListCallback listener) {
        SdkState.Holder.get();
        TaskExecutor.execute(new GetWithdrawInfoListTask(count, cursor, listener));
    }

    private static void getWithdrawPageList(IGetWithdrawPageListCallback listener) {
        SdkState.Holder.get();
        TaskExecutor.execute(new GetWithdrawPageTask(listener));
    }

    private static void getWithdrawInfo(String recordId, IGetWithdrawInfoCallback callback) {
        SdkState.Holder.get();
        TaskExecutor.execute(new GetWithdrawInfoTask(recordId, callback));
    }

    private static void getFriendList(int limit, String offset, IGetFriendListCallback listener) {
        SdkState.Holder.get();
        TaskExecutor.execute(new GetFriendListTask(limit, offset, listener));
    }

    /**
     * Only fetches the SdkState singleton and discards it.
     */
    private static void warmUpSdkState() {
        SdkState.Holder.get();
    }

    private static void initShare() {
    }

    /**
     * Ignores every share callback; it is installed as PlatformGlobals.shareMonitor, so share
     * events are dropped.
     */
    public final class NoOpShareMonitor implements IShareMonitor {
        @Override
        public final void onEvent(String key, String channel, Bundle bundle, Throwable exception) {
        }

        @Override
        public final void onState(String key, String channel, String state, Throwable exception,
                                  Bundle bundle) {
        }

        @Override
        public final void onCancel(String key, String channel, Throwable exception, Bundle bundle) {
        }

        @Override
        public final void onError(String key, String channel, Throwable exception, Bundle bundle) {
        }
    }

    /**
     * Holder
     */
    public static final class Holder {
        /**
         * Created when Holder is first loaded; every Holder.get returns this one instance.
         */
        private static LuckyCatManager instance = new LuckyCatManager();

        private Holder() {
        }

        public static LuckyCatManager get() {
            return instance;
        }
    }

}
