/*
 * Sends a password reset to the auth API. The user name, verification code and new password are
 * packed into a JSON body under the keys userName, verificationCode and newPwd. The server's
 * response or error is then relayed unchanged to the registered listener.
 */
package com.cloud.cat.gaming.mvp.password;

import com.cat.http.BaseResponse;
import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.JsonRequestBuilder;

import okhttp3.RequestBody;

public class ResetPasswordModel extends MvpModel<HttpListener<BaseResponse>> {

  public void resetPassword(String userName, String verificationCode, String newPassword) {
    JsonRequestBuilder requestBuilder = new JsonRequestBuilder();
    requestBuilder.put("userName", userName);
    requestBuilder.put("verificationCode", verificationCode);
    // The JSON key is newPwd, which differs from the parameter name, so renaming the parameter
    // must not change this string.
    requestBuilder.put("newPwd", newPassword);
    RequestBody requestBody = requestBuilder.toRequestBody();

    ApiServiceFactory.createAuthApi().resetPassword(requestBody)
        .compose(HttpSchedulers.applySchedulers()).subscribe(new DefaultApiCallback<BaseResponse>() {
      @Override public void onSuccess(BaseResponse response) {
        // Any response the callback treats as success goes to the listener as is; this model does
        // not inspect its contents.
        getListener().onSuccess(response);
      }

      @Override public void onFailure(Throwable e) {
        getListener().onFailure(e);
      }
    });
  }
}
