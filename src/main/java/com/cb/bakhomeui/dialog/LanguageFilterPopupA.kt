/*
 * Shows a dialog with a four-column grid of countries, places the grid below an anchor view, and
 * reports the tapped country to a listener. Callers pass the list with setData and then call
 * showLangagePopup, which stores the anchor, the selected code and the listener before calling
 * showDialog. initView reads the stored anchor to set the grid's top margin. initData reads the
 * stored list and code to fill the adapter and mark the selection. onDestroy drops the anchor and
 * the listener.
 */
package com.cb.bakhomeui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.cb.bakhomeui.adapter.PopupCountryAdapter
import com.cb.bakhomeui.databinding.PopupLanguageFilterABinding
import com.gyf.immersionbar.ImmersionBar
import com.library.common.base.BaseCenterDialog
import com.net.httpworker.entity.CountryBean

class LanguageFilterPopupA : BaseCenterDialog() {

      private lateinit var dialogBinding : PopupLanguageFilterABinding
    private var  languageList: List<CountryBean>? = null
    private var adapter : PopupCountryAdapter? = null
    private var dropView : View? = null
     private var listener : OnSelectCountryListener? = null
    private var countryCode = ""


    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = PopupLanguageFilterABinding.inflate(inflater,container,false)
        return dialogBinding.root
    }

    override fun parseBundle(bundle: Bundle?) {}


    override fun initView(view: View?) {
        // Tapping the root view closes the dialog; choosing a country does not close it here.
        dialogBinding.rootView.setOnClickListener {
            dismissDialog()
        }
        dropView?.let {
            (dialogBinding.recyclerView.layoutParams as ConstraintLayout.LayoutParams?)?.let {
                // The anchor's top is measured within its own parent, and the status bar height is
                // added to it; for example, a top of 100px with a 60px status bar gives a 160px
                // margin.
                it.topMargin = dropView!!.top + ImmersionBar.getStatusBarHeight(this)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        dropView = null
        listener = null
    }

    override fun initData() {
        adapter = PopupCountryAdapter(context)
        var layoutManager = GridLayoutManager(context,4)
        dialogBinding.recyclerView.layoutManager = layoutManager
        dialogBinding.recyclerView.adapter = adapter

        // A null or empty list leaves the grid empty, but the selection is still updated below.
        if (!languageList.isNullOrEmpty()){
            adapter?.addAll(languageList)
        }

        // When showLangagePopup was given a null code, an empty string is passed here.
        adapter?.updateSelectIndex(countryCode)
        adapter?.setOnItemClickListener(PopupCountryAdapter.OnItemClickListener { v, bean ->
            if (bean!= null){
                // The listener is called only for non-null beans, and the bean is cast to
                // CountryBean first.
                listener?.onSelect(bean as CountryBean)
            }
        })
    }

    override fun setDialogWidthRate(): Float {
        return -1f
    }

    override fun setDialogHeightRate(): Float {
        return -1f
    }

    /**
     * initData reads this list, so it has to be set before that runs.
     */
    fun setData(languageList: List<CountryBean>?){
        this.languageList = languageList
    }

    /**
     * 显示语言选择列表
     */
    fun showLangagePopup(countryCode : String?,dropView: View,listener: OnSelectCountryListener){
        this.dropView = dropView
        this.countryCode = countryCode ?: ""
        this.listener = listener
        showDialog(dropView.context,null)
    }


    fun interface OnSelectCountryListener {
        fun onSelect(country: CountryBean)
    }

}
