/*
 * Reports a time value to the server through UserRepo; callers get no result or error, because
 * both the success and the failure callbacks are left empty.
 */
package com.cb.report;

import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.net.httpworker.repository.UserRepo;

public class StayReportUtil {

    public static void reportTime(int day_time) {
        UserRepo.INSTANCE.reportTime(day_time, new BaseObserver() {
            @Override
            public void onFailure(Throwable throwable) {

            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {

            }
        });

    }

}
