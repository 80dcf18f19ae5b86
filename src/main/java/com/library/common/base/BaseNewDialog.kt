/*
 * Base for dialog fragments that runs a fixed setup sequence and publishes its lifecycle as RxJava
 * events. onCreate hands the arguments to parseBundle, onCreateView inflates through getRootView
 * and then calls initView and initData, and onStart sizes the window from the two rate hooks.
 * Every lifecycle callback pushes the matching FragmentEvent into one BehaviorSubject, which the
 * bind methods use to end subscriptions. onResume and onPause measure visible time in whole
 * seconds, and showDialog and dismissDialog add and remove the fragment while tolerating saved
 * state.
 */
package com.library.common.base

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.library.common.utils.UIUtils
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.android.RxLifecycleAndroid
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

abstract class BaseNewDialog : AppCompatDialogFragment() {
    private var listener: DialogInterface.OnDismissListener? = null
    private var pageCreateTime: Long = 0
    /**
     * Seconds between the latest onResume and the following onPause, reset to 0 on each resume;
     * resumed at 100 s and paused at 130 s gives 30.
     */
    var stayDuration: Long = 0
    /**
     * Adds every resumed interval and is never reset, so two 30 s visits give 60.
     */
    var pageExistTime: Long = 0
    private var visitStartTime: Long = 0
    /**
     * BehaviorSubject replays the latest event to new subscribers, so a late binder still sees the
     * current lifecycle state.
     */
    private val subject = BehaviorSubject.create<FragmentEvent>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        subject.onNext(FragmentEvent.CREATE)

        parseBundle(arguments)
    }

    override fun onStart() {
        super.onStart()
        subject.onNext(FragmentEvent.START)

        val window = dialog?.window
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays. The
        // dialog window only exists once the dialog is created, which is why sizing happens here.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        val params = window?.attributes

        val heightRate = setDialogHeightRate()
        val widthRate = setDialogWidthRate()

        // -1 and -2 are exact sentinels. Any other height is passed to UIUtils.dip2px, while any
        // other width is a fraction of UIUtils.getScreenWidth, so 0.88 with a screen width of 1080
        // gives 950 after truncation.
        val height = if (heightRate == -1f) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else if (heightRate == -2f) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            UIUtils.dip2px(context, heightRate)
        }

        val width: Int
        when (widthRate) {
            -1f -> {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            -2f -> {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            else -> {
                width = (UIUtils.getScreenWidth(context) * widthRate).toInt()
            }
        }

        params?.width = width
        params?.height = height

        window?.attributes = params
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        subject.onNext(FragmentEvent.CREATE_VIEW)
        // Window features must be requested before the dialog content is set, so this runs before
        // the view is inflated and returned.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val root = getRootView(inflater, container)
        initView(root)
        initData()

        return root
    }

    override fun onResume() {
        super.onResume()
        subject.onNext(FragmentEvent.RESUME)
        stayDuration = 0
        visitStartTime = System.currentTimeMillis() / 1000L
        pageCreateTime = System.currentTimeMillis() / 1000L
    }

    override fun onPause() {
        super.onPause()
        subject.onNext(FragmentEvent.PAUSE)

        val endTime = System.currentTimeMillis() / 1000L
        stayDuration += endTime - visitStartTime
        pageExistTime += endTime - pageCreateTime
    }

    override fun onStop() {
        super.onStop()
        subject.onNext(FragmentEvent.STOP)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subject.onNext(FragmentEvent.DESTROY_VIEW)
    }

    override fun onDetach() {
        super.onDetach()
        subject.onNext(FragmentEvent.DETACH)
    }

    override fun onDestroy() {
        super.onDestroy()
        subject.onNext(FragmentEvent.DESTROY)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss(dialog)
    }

    fun isShowing(): Boolean {
        // There is no dialog object before the fragment creates one, and then the answer is false.
        if (dialog == null) {
            return false
        }
        return dialog!!.isShowing
    }

    fun setDialogCancelable(cancelable: Boolean) {
        dialog?.setCancelable(cancelable)
    }

    fun setDialogCanceledOnTouchOutside(cancelable: Boolean) {
        dialog?.setCanceledOnTouchOutside(cancelable)
    }

    fun setDialogDismissListener(listener: DialogInterface.OnDismissListener) {
        this.listener = listener
    }

    /**
     * Only a FragmentActivity context yields a manager; with null nothing is shown. The fragment
     * is tagged with its class simple name and removed first if already added, so it can be
     * re-added. executePendingTransactions makes the add take effect before returning, and any
     * exception is printed rather than thrown.
     */
    open fun showDialog(context: Context?, bundle: Bundle?) {
        var fragmentManager: FragmentManager? = null
        if (context == null || context is FragmentActivity) {
            fragmentManager = (context as FragmentActivity?)?.supportFragmentManager
        } else if ((context as Any) is Fragment) {
            fragmentManager = (context as Any as Fragment).childFragmentManager
        }

        try {
            fragmentManager?.let {
                val tag = javaClass.simpleName
                val fragmentTransaction = it.beginTransaction()
                // Arguments are replaced only when a bundle is given; parseBundle reads them in
                // onCreate.
                bundle?.let { arguments = bundle }
                if (isAdded) {
                    fragmentTransaction.remove(this)
                }
                fragmentTransaction.add(this, tag)
                fragmentTransaction.commitAllowingStateLoss()

                it.executePendingTransactions()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Allowing state loss lets dismissal run after the host saved its state; failures are only
     * printed.
     */
    open fun dismissDialog() {
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun lifecycle(): Observable<FragmentEvent> {
        // hide() hands out a read-only view, so callers cannot push events into the subject.
        return subject.hide()
    }

    /**
     * The transformer completes the stream when the subject emits the given event.
     */
    open fun <T> bindUntilEvent(event: FragmentEvent): LifecycleTransformer<T> {
        return RxLifecycle.bindUntilEvent(subject, event)
    }

    /**
     * RxLifecycleAndroid picks the ending event from the latest one, for example CREATE ends at
     * DESTROY and RESUME at PAUSE.
     */
    open fun <T> bindToLifecycle(): LifecycleTransformer<T> {
        return RxLifecycleAndroid.bindFragment(subject)
    }

    /**
     * layout布局
     */
    abstract fun getRootView(inflater: LayoutInflater, container: ViewGroup?):View?

    /**
     * 初始化view
     */
    abstract fun initView(view: View?)

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 解析bundle
     */
    abstract fun parseBundle(bundle: Bundle?)

    /**
     * 设置dialog高度比例
     * @return -1 match_parent; -2 wrap_content; 确定数值就是实际高度
     */
    abstract fun setDialogHeightRate(): Float

    /**
     * 设置dialog宽度比例
     * @return -1 match_parent; -2 wrap_content; 其他数值就是屏幕比例
     */
    abstract fun setDialogWidthRate(): Float
}
