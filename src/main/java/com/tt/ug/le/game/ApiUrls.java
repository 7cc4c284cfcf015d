/*
 * The reward server's endpoints, one a call, as paths that UrlEncoder.toRequestUrl resolves
 * against the network client's base URL.
 */
package com.tt.ug.le.game;

/**
 * Holds only constants; the private constructor keeps it from being instantiated.
 */
public final class ApiUrls {

    /**
     * Each path starts with "/" and carries no host, so it works only once resolved against a base
     * URL.
     */
    public static final String rewardTaskUrl = "/luckycat/v1/task/reward";
    public static final String queryTaskUrl = "/luckycat/v1/task/query";
    /**
     * ConsumeRewardTask POSTs a JSON body to this path rather than putting its values in the
     * query.
     */
    public static final String consumeTaskUrl = "/luckycat/v1/task/consume";
    public static final String walletInfoUrl = "/luckycat/v1/wallet/info";
    public static final String profitInfoListUrl = "/luckycat/v1/wallet/profit_list";
    public static final String withdrawUrl = "/luckycat/v1/withdraw/apply";
    public static final String withdrawInfoListUrl = "/luckycat/v1/withdraw/list";
    public static final String withdrawInfoUrl = "/luckycat/v1/withdraw/info";
    /**
     * GetWithdrawPageTask sends a GET here and turns the reply's data.options into WithdrawParams.
     */
    public static final String withdrawPageUrl = "/luckycat/v1/withdraw/page";
    public static final String requestIdUrl = "/luckycat/v1/request_id";
    public static final String inviteCodeUrl = "/luckycat/v1/invite/code";
    public static final String postInviteCodeUrl = "/luckycat/v1/invite/bind";
    /**
     * GetFriendListTask appends its own "?num=...&offset=..." to this path before the common
     * parameters are added, so the constant itself has no query string.
     */
    public static final String friendListUrl = "/luckycat/v1/invite/friends";
    public static final String mentorInfoUrl = "/luckycat/v1/invite/mentor";

    private ApiUrls() {
    }
}
