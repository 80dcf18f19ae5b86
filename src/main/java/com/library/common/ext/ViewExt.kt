/*
 * Provides View visibility shortcuts, a one-call RecyclerView setup that returns the view for
 * chaining, and a click listener that drops repeat clicks within an interval.
 */
package com.library.common.ext

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Last accepted click time per view id, shared by all throttled listeners, so views with the same
 * id throttle each other.
 */
val clickMap: MutableMap<Int, Long> by lazy { mutableMapOf<Int, Long>() }

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun RecyclerView.init(
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView {
    this.layoutManager = layoutManger
    setHasFixedSize(true)
    this.adapter = bindAdapter
    isNestedScrollingEnabled = isScroll
    return this
}

/**
 * 防抖点击事件
 * @param interval 间隔时间
 * @param action 点击回调
 */
fun View.setThrottleListener(interval: Long = 500, action: (View) -> Unit) {
    this.setOnClickListener {
        val id = it.id
        val lastClickTime = clickMap[id] ?: 0L
        val currentTime = System.currentTimeMillis()
        // With interval 500, after a click accepted at 1000, one at 1400 is dropped and one at
        // 1501 runs.
        if (currentTime - lastClickTime > interval) {
            clickMap[id] = currentTime
            action(it)
        }
    }
}
