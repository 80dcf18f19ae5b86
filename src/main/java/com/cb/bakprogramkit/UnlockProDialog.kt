/*
 * Shows a centered dialog that cannot be cancelled by back press or an outside touch. It counts
 * down the lock seconds passed in the bundle, refreshing an hours-minutes-seconds subtitle once a
 * second on the main thread. The close and OK buttons both simply dismiss it.
 */
package com.cb.bakprogramkit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.bakprogramkit.databinding.DialogUnlockProBinding
import com.library.common.base.BaseCenterDialog
import com.library.common.rx.RxSchedulers
import com.library.common.utils.TimeUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 解锁pro的弹窗
 */
class UnlockProDialog : BaseCenterDialog() {

    private var viewBinding: DialogUnlockProBinding? = null
    var disposable: Disposable? = null
    /**
     * Becomes null when no bundle is given, in which case the ticker changes nothing.
     */
    var seconds : Int? = 0
    override fun parseBundle(bundle: Bundle?) {
        seconds = bundle?.getInt("seconds")
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        viewBinding = DialogUnlockProBinding.inflate(inflater)
        return viewBinding?.root
    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    override fun initView(view: View?) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        // The zero initial delay fires at once, so the first value shown is already one second
        // less; for example, 5 shows 4, then 3, 2, 1, 0, and the subscription is disposed on
        // reaching 0. Seconds are multiplied by 1000 because getHmsTime takes milliseconds.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .compose(RxSchedulers.mainThread())
            .subscribe {
                if (seconds != null) {
                    seconds = seconds!! - 1
                    viewBinding?.tvNewSubtitleNum?.text = TimeUtil.getHmsTime(seconds!! * 1000L)
                    if (seconds == 0){
                        disposable?.dispose()
                    }
                }
            }

        viewBinding?.ivClose?.setOnClickListener {
            dismissDialog()
        }

        viewBinding?.tvOk?.setOnClickListener {
            dismissDialog()
        }

    }

    override fun initData() {
    }

}
