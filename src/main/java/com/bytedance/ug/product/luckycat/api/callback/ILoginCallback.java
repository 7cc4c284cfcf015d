/*
 * Receives the outcome of login: the signed-in user, or why sign-in failed.
 */
package com.bytedance.ug.product.luckycat.api.callback;

import com.bytedance.ug.product.luckycat.api.model.LoginError;
import com.bytedance.ug.product.luckycat.api.model.LoginInfo;

public interface ILoginCallback {

    void onSuccess(LoginInfo loginInfo);

    void onFailed(LoginError loginError);
}
