/*
 * Shows a charge popup with a three-column grid of coin products, a horizontal row of payment
 * methods and the coin balance, and pays for the chosen pair inside the popup. initView reads the
 * source extra, snapshots the static charge listener and wires two inner adapters that share the
 * lists and selected positions. initData registers with ProductPayHelper and asks the presenter
 * for balance, products and payments. A buy hands product, payment and source to ProductPayHelper,
 * which answers through launchPayPayment or generatePayFailure. PayClient then reports to the
 * onPay callbacks, and onPaySuccess starts an order query whose result queryOrderResult shows.
 */
package com.cb.bakstoreui.coin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cb.bakbaseres.LoadingBarHelper
import com.cb.bakstoreui.PayResultDialog
import com.cb.bakstoreui.R
import com.cb.bakstoreui.databinding.ActivityPopupPayBinding
import com.cb.bakstoreui.databinding.ItemPopupPaymentBinding
import com.cb.bakstoreui.databinding.ItemPopupProductBinding
import com.cb.bakstoreui.listener.ChargeDialogListener
import com.cb.bakstoreui.pay.NewWebPayActivity
import com.cb.base.BaseActivity
import com.cb.pay.Pay
import com.cb.pay.PayClient
import com.cb.pay.PayResultCallback
import com.cb.store.DiamondsPresenter
import com.cb.store.IDiamondsView
import com.cb.store.ProductPayHelper
import com.library.common.glide.ImageLoader
import com.library.common.view.CommonToast
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product

/**
 * The coin charge popup: the popup's coin products, the payment methods and the balance; buy
 * pays the selected product with the selected method at once. The listener set through
 * [setChargeListener] hears the product bought and the close.
 */
class PopupPayActivity : BaseActivity<DiamondsPresenter, IDiamondsView>(), IDiamondsView,
    PayResultCallback, ProductPayHelper.LaunchPayPayment {
    /**
     * Stays null if initViewBinding gets no view; every use goes through ?., so view updates are
     * then skipped.
     */
    private var viewBinding: ActivityPopupPayBinding? = null
    /**
     * Read by index in both adapters; onDiamondsList and onPaymentList replace the contents and
     * redraw.
     */
    private val products = ArrayList<Product>()
    private val payments = ArrayList<Payment>()
    /**
     * A tap in an adapter writes these and a new list resets them to 0. buy reads them with
     * getOrNull, so an index past the end stops the buy.
     */
    private var productPos = 0
    private var paymentPos = 0
    private var source: String = ""
    /**
     * The listener present at initView, kept only for the identity check in onDestroy.
     */
    private var ownListener: ChargeDialogListener? = null

    override fun getLayoutResId(): Int = R.layout.activity_popup_pay

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { ActivityPopupPayBinding.bind(it) }
    }

    override fun createPresenter(): DiamondsPresenter? {
        return initPresenter(DiamondsPresenter::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A start call with a null from stores a null extra, which becomes "" here.
        source = intent.getStringExtra(EXTRA_SOURCE) ?: ""
        ownListener = chargeListener
        toolbar?.visibility = View.GONE
        // Six products fill two full rows; a seventh starts a third row.
        viewBinding?.rvProduct?.layoutManager = GridLayoutManager(this, 3)
        viewBinding?.rvProduct?.adapter = ProductAdapter()
        viewBinding?.rvPayment?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewBinding?.rvPayment?.adapter = PaymentAdapter()
        // Both close paths call the static listener current at that moment, not the snapshot.
        viewBinding?.btnClose?.setOnClickListener {
            chargeListener?.closeDialog()
            finish()
        }
        viewBinding?.btnPopupBuy?.setOnClickListener { buy() }
    }

    override fun initData() {
        // Cleared again in onDestroy so the helper stops reporting to this activity.
        ProductPayHelper.get().setLaunchPayPaymentListener(this)
        getPresenter()?.apply {
            getDiamondsNum(this@PopupPayActivity)
            getDiamondsListForPopup()
            getPayment()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ProductPayHelper.get().setLaunchPayPaymentListener(null)
        // Cleared only on a real finish, not on recreation, and only while it is still this
        // popup's listener. If setChargeListener(B) ran after this popup captured A, B is kept.
        if (isFinishing && chargeListener === ownListener) chargeListener = null
        ownListener = null
    }

    /** Leaving by back ends the attempt as the close button does. */
    override fun onBackPressed() {
        chargeListener?.closeDialog()
        super.onBackPressed()
    }

    /** Nothing happens until a product and a payment method have arrived. */
    private fun buy() {
        // For example, before onDiamondsList arrives products is empty, getOrNull(0) is null and
        // the tap returns without notifying anyone.
        val product = products.getOrNull(productPos) ?: return
        val payment = payments.getOrNull(paymentPos) ?: return
        // The listener hears the product before payment starts. The loader shown next is hidden by
        // launchPayPayment or generatePayFailure.
        chargeListener?.goCharge(product)
        LoadingBarHelper.show(this)
        ProductPayHelper.get().launchPay(source, payment, product)
    }

    override fun onDiamondsList(productList: List<Product>?) {
        // A null or empty reply keeps the earlier list and selection.
        if (productList.isNullOrEmpty()) return
        products.clear()
        products.addAll(productList)
        // Reset so an index from a longer earlier list cannot point past the new end, e.g.
        // position 5 against a new list of 3.
        productPos = 0
        viewBinding?.rvProduct?.adapter?.notifyDataSetChanged()
    }

    override fun onPaymentList(paymentList: List<Payment>?) {
        if (paymentList.isNullOrEmpty()) return
        payments.clear()
        payments.addAll(paymentList)
        paymentPos = 0
        viewBinding?.rvPayment?.adapter?.notifyDataSetChanged()
    }

    override fun onMyBalance(money: Int) {
        viewBinding?.tvDiamondsBalance?.text = money.toString()
    }

    /**
     * This popup shows no package offers, so these three callbacks have empty bodies.
     */
    override fun onFirstChargePackage(product: Product?) {
    }

    override fun onNewUserPackage(product: Product?) {
    }

    override fun onCoinWillnessProduct(product: Product?) {
    }

    override fun launchPayPayment(pay: Pay) {
        LoadingBarHelper.hide()
        // This activity is passed as the result callback, so PayClient's outcome arrives in
        // onPaySuccess, onPayFail or onPayCancel.
        PayClient.get().launchPay(this, pay, this, NewWebPayActivity::class.java)
    }

    override fun generatePayFailure() {
        LoadingBarHelper.hide()
    }

    override fun queryOrderResult(successful: Boolean, orderId: String?) {
        LoadingBarHelper.hide()
        // A null orderId is shown as an empty string; only a success refreshes the balance.
        PayResultDialog().showResultDialog(
            this, if (successful) PayResultDialog.PAY_SUCCESS else PayResultDialog.PAY_FAIL, orderId ?: ""
        )
        if (successful) getPresenter()?.getDiamondsNum(this)
    }

    override fun onPaySuccess(payMethod: Int, orderNo: String?, extra: String?) {
        // The loader is hidden, relabelled with payment_now_tip and shown again while the order is
        // queried; a null orderNo or extra becomes "".
        LoadingBarHelper.hide()
        LoadingBarHelper.setText(R.string.payment_now_tip)
        LoadingBarHelper.show(this)
        ProductPayHelper.get().querySuccessOrder(payMethod, 1, orderNo ?: "", extra ?: "")
    }

    override fun onPayFail(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingBarHelper.hide()
        CommonToast.makeText().show(getString(R.string.str_on_pay_fail, extra))
    }

    override fun onPayCancel(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingBarHelper.hide()
        CommonToast.makeText().show(getString(R.string.str_on_pay_cancel, extra))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // After super, both PayClient handlers receive every result, whatever its request code.
        super.onActivityResult(requestCode, resultCode, data)
        PayClient.get().handlePayTmResult(requestCode, data)
        PayClient.get().handleUPIResult(requestCode, data)
    }

    /**
     * Generic over the binding so each adapter reads its own views without casts; root is passed
     * separately because B has no bound.
     */
    private class Holder<B>(val binding: B, root: View) : RecyclerView.ViewHolder(root)

    private inner class ProductAdapter : RecyclerView.Adapter<Holder<ItemPopupProductBinding>>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<ItemPopupProductBinding> {
            // parent supplies LayoutParams while RecyclerView does the attaching.
            val binding = ItemPopupProductBinding.inflate(layoutInflater, parent, false)
            return Holder(binding, binding.root)
        }

        override fun getItemCount(): Int = products.size

        override fun onBindViewHolder(holder: Holder<ItemPopupProductBinding>, position: Int) {
            val product = products[position]
            holder.binding.tvDiamondsNum.text = product.name
            holder.binding.tvDiamondsPrice.text = "${product.display_unit}${product.display_price}"
            holder.binding.root.isSelected = position == productPos
            holder.binding.imgItemChecked.visibility = if (position == productPos) View.VISIBLE else View.INVISIBLE
            holder.binding.root.setOnClickListener {
                // The position is read at tap time, and the full redraw clears the old check. For
                // example, tapping cell 2 while 0 is selected leaves only cell 2 checked. A holder
                // without a position gives -1, so no cell is checked and buy returns until the
                // next tap.
                productPos = holder.adapterPosition
                notifyDataSetChanged()
            }
        }
    }

    private inner class PaymentAdapter : RecyclerView.Adapter<Holder<ItemPopupPaymentBinding>>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<ItemPopupPaymentBinding> {
            val binding = ItemPopupPaymentBinding.inflate(layoutInflater, parent, false)
            return Holder(binding, binding.root)
        }

        override fun getItemCount(): Int = payments.size

        override fun onBindViewHolder(holder: Holder<ItemPopupPaymentBinding>, position: Int) {
            val payment = payments[position]
            // Loaded on every bind, so a recycled holder shows the current payment's icon.
            ImageLoader.loadImg(this@PopupPayActivity, payment.icon, holder.binding.ivPaymentIcon)
            holder.binding.imgItemChecked.visibility = if (position == paymentPos) View.VISIBLE else View.INVISIBLE
            holder.binding.root.setOnClickListener {
                paymentPos = holder.adapterPosition
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_SOURCE = "source"

        /** Heard by the next popup only; replaced by each call. */
        private var chargeListener: ChargeDialogListener? = null

        /** type 1 is the coin popup. */
        @JvmStatic
        fun start(activity: Activity, type: Int, from: String?) {
            val intent = Intent(activity, PopupPayActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type)
            intent.putExtra(EXTRA_SOURCE, from)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun setChargeListener(listener: ChargeDialogListener?) {
            // Call before start, since initView copies whatever is stored here.
            chargeListener = listener
        }
    }
}
