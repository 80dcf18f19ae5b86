/*
 * Marquee adapter that shows each program's name as one line. getCount bounds the positions, and
 * getView inflates a fresh row on every call.
 */
package com.cb.bakprogramkit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.net.httpworker.entity.ProgramList
import com.ui.view.marquee.BaseMarqueeAdapter

/**
 * Defaults to an empty list, which makes getCount return 0. A position passed to getView must stay
 * below dataList.size.
 */
class MarqueeAdapter(private val dataList: List<ProgramList> = ArrayList()) : BaseMarqueeAdapter {
    override fun getView(context: Context, position: Int, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_marquee, parent, false)
        val item = dataList[position]
        // The holder only resolves the text view and is not stored on the view, so every call
        // looks it up again.
        val holder = ViewHolder(view)
        holder.desc.text = item.programName
        return view
    }

    override fun getCount(): Int {
        return dataList.size
    }

    inner class ViewHolder
    constructor(itemView: View) {
        val desc: TextView = itemView.findViewById(com.cb.bakprogramkit.R.id.marqueeDesc)
    }
}
