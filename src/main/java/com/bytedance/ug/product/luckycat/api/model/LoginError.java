/*
 * Why a login failed, as ILoginCallback.onFailed receives it: the account server's error and
 * the sign-in platform's error, either of which may be empty.
 */
package com.bytedance.ug.product.luckycat.api.model;

public class LoginError {
    private int apiErrCode;
    private String apiErrMsg;
    private int authErrCode;
    private String authErrMsg;

    public int getApiErrCode() {
        return apiErrCode;
    }

    public void setApiErrCode(int apiErrCode) {
        this.apiErrCode = apiErrCode;
    }

    public String getApiErrMsg() {
        return apiErrMsg;
    }

    public void setApiErrMsg(String apiErrMsg) {
        this.apiErrMsg = apiErrMsg;
    }

    public int getAuthErrCode() {
        return authErrCode;
    }

    public void setAuthErrCode(int authErrCode) {
        this.authErrCode = authErrCode;
    }

    public String getAuthErrMsg() {
        return authErrMsg;
    }

    public void setAuthErrMsg(String authErrMsg) {
        this.authErrMsg = authErrMsg;
    }
}
