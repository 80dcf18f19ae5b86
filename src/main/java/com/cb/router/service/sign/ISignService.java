package com.cb.router.service.sign;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

/**
 * Sign-in, day box and reward-ad dialogs of the sign module, reached through the route
 * "/sign/service". Written in Java so that Kotlin implementations may take the turntable list
 * as either List or MutableList.
 */
public interface ISignService extends IProvider {

    /** Offers coins for watching an ad; callback hears when the dialog closes. */
    void showViewAdCoinDialog(@Nullable Context context, @Nullable ILookAdDialogCallback callback);

    /** Offers VIP time for watching an ad; callback hears when the dialog closes. */
    void showViewAdVipDialog(@Nullable Context context, @Nullable ILookAdDialogCallback callback);

    /** Shows the daily sign-in dialog; autoShow is true when it opens without a tap. */
    void showSignDialog(@NonNull Context context, boolean autoShow);

    /**
     * Shows the day box inside parent. openBox is true when the box can be opened now;
     * leftSeconds and totalSeconds give its countdown and turntableConfig the turntable prizes.
     */
    void showDayBoxDialog(@Nullable ViewGroup parent, boolean openBox, @Nullable Long leftSeconds,
                          @Nullable Long totalSeconds, @Nullable List<String> turntableConfig,
                          @Nullable IDayBoxCallback callback);

    /**
     * Treasure box variant of the day box, shown in its own window; isClick is true when the user
     * opened it by a tap.
     */
    void showTreasureBoxDialog(@Nullable Context context, boolean isClick, boolean openBox,
                               @Nullable Long leftSeconds, @Nullable Long totalSeconds,
                               @Nullable List<String> turntableConfig,
                               @Nullable IDayBoxCallback callback);

    /** Closes the day box, if one is shown. */
    void dismissDayBoxDialog();
}
