/*
 * Binds program rows that show the program name and a pay button whose look depends on state. When
 * isChatting is true, each row shows a call label. Otherwise a row whose item's second is positive
 * shows a lock and a per-second countdown, and switches to the price once the count reaches zero.
 * Countdowns are RxJava interval subscriptions kept in countDownMap, keyed by the price TextView's
 * hash code. Rebinding a recycled view disposes its old timer first, and cancelCountDown disposes
 * them all. Until setTempTime is called, non-chatting rows get neither countdown nor price.
 */
package com.cb.bakprogramkit

import android.annotation.SuppressLint
import android.content.Context
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.library.common.rx.RxSchedulers
import com.library.common.utils.TimeUtil
import com.liulishuo.okdownload.OkDownloadProvider
import com.net.httpworker.entity.ProgramList

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class ProgramListAdapter(context: Context, val isChatting: Boolean) :
    BaseRVAdapter<ProgramList>(context) {

    /**
     * Holds only the most recently started countdown. The per-row timers live in countDownMap.
     */
    private var disposable: Disposable? = null
    private var listener: ProgramListAdapterListener? = null
    /**
     * Set when the dialog opens. While null, non-chatting rows get neither countdown nor price
     * text; its value is not read, since each row's countdown lives in its item's second.
     */
    private var tempTime: Long? = null
    /**
     * The key is the price TextView's hashCode, which stays the same for a recycled view instance.
     * Every row with a null price view would share key 0.
     */
    private var countDownMap: SparseArray<Disposable>? = SparseArray()

    fun setListener(listener: ProgramListAdapterListener?) {
        this.listener = listener
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_program_list
    }

    @SuppressLint("CheckResult")
    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val data = mList[position]

        val tvProgram = holder?.getView<TextView>(R.id.program_tv)
        val priceTv = holder?.getView<TextView>(R.id.price_tv)
        val placePayBtn = holder?.getView<LinearLayout>(R.id.place_pay_btn)
        val ivIcon = holder?.getView<ImageView>(R.id.iv_icon)

        if (isChatting) {
            priceTv?.text = OkDownloadProvider.context.getString(R.string.call)
            ivIcon?.setImageResource(R.drawable.ic_call_bak)
        } else {
            if (null != tempTime) {
                // stop the countdown previously bound to this recycled view
                val previousDisposable = countDownMap?.get(priceTv?.hashCode() ?: 0)
                previousDisposable?.dispose()
                // data.second is already the remaining time (each tick below decrements it, as the
                // call screen does), so no elapsed time is subtracted from it.
                if (data.second <= 0) {
                    // A remaining time of zero or less shows the price at once and starts no
                    // timer.
                    showNormalView(priceTv, data, ivIcon, placePayBtn)
                } else {
                    ivIcon?.setImageResource(R.drawable.ic_dia_lock)
                    placePayBtn?.setBackgroundResource(R.drawable.btn_program_call)
                    // interval(0, 1) emits immediately, so the first tick runs at bind time. For
                    // second = 3, the text shows 2 and then 1 on the next tick, and the third tick
                    // switches the row to the price view.
                    disposable =
                        Observable.interval(0, 1, TimeUnit.SECONDS)
                            .compose(RxSchedulers.mainThread())
                            .subscribe {
                                // The item itself is changed, so a later rebind starts a new timer
                                // from the reduced value instead of the original.
                                data.second -= 1
                                if (data.second > 0) {
                                    priceTv?.text =
                                        (TimeUtil.getMsTime(data.second.toString()))
                                }
                                // Ticks after zero make second negative, which neither branch
                                // handles, so the row stays in its price view.
                                if (data.second == 0) {
                                    showNormalView(priceTv, data, ivIcon, placePayBtn)
                                }
                            }
                    // Replaces any earlier entry for this view, whose timer was already disposed
                    // above.
                    countDownMap?.put(priceTv?.hashCode() ?: 0, disposable)
                }
            }
        }

        tvProgram?.text = data.programName
        // With no listener set, taps do nothing. The listener gets both the tapped view and the
        // row's item.
        placePayBtn?.setOnClickListener {
            listener?.onPlaceOrderBtn(it, data)
        }
    }

    /**
     * Disposes every stored timer still running. Entries stay in the map, and already disposed
     * ones are skipped.
     */
    fun cancelCountDown() {
        countDownMap?.let {
            val size = it.size()
            if (size > 0) {
                for (i in 0 until size) {
                    it.keyAt(i)
                    val element = it.valueAt(i)
                    if (element.isDisposed.not()) {
                        element.dispose()
                    }
                }
            }
        }
    }

    /**
     * The dialog passes SystemClock.elapsedRealtime(); only whether it was set is read.
     */
    fun setTempTime(time: Long) {
        this.tempTime = time
    }

    private fun showNormalView(
        priceTv: TextView?,
        it: ProgramList,
        ivIcon: ImageView?,
        placePayBtn: LinearLayout?
    ) {

        // The price is shown through toString of the item's programPrice.
        priceTv?.text = it.programPrice.toString()
        ivIcon?.setImageResource(R.drawable.ic_program_coin)
        placePayBtn?.setBackgroundResource(R.drawable.btn_program_pay)
    }

    /**
     * Implemented by the host to handle a tap on a row's pay or call button.
     */
    interface ProgramListAdapterListener {
        fun onPlaceOrderBtn(view: View, programList: ProgramList)
    }
}
