/*
 * Asks the server to check the user token and saves any non-empty token it returns.
 */
package com.cb.home;

import android.text.TextUtils;

import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.UserToken;
import com.net.httpworker.repository.UserRepo;

public class UpdateTokenUtil {
    public static void updateUserToken() {
        UserRepo.INSTANCE.checkToken(new BaseObserver<UserToken>() {
            @Override
            public void onSuccess(BaseResponse<UserToken> response) {
                // A null or unsuccessful response leaves the stored token unchanged, as does a
                // transport failure below.
                if (response == null || !response.isSuccess()) return;
                UserToken userToken = response.getData();


                // An empty token is not saved, so the existing token is kept.
                if (userToken != null && !TextUtils.isEmpty(userToken.getToken())) {
                    UserManager.instance().saveToken(userToken.getToken());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }
}
