/*
 * Lets the user pick a payment method for the coin package held in PurchaseManager, then starts
 * the matching checkout. start stores the CoinInfo on PurchaseManager before launching, and the
 * activity reads it once, when it is constructed. initView shows a list with a coin-info header,
 * followed by four built-in methods and any methods the server supplies. The purchase button sends
 * the first checked method to a Google purchase flow, to PayPal, or to a web payment page, and
 * each path first creates an order through the view model. Purchase reports go out with a
 * different trigger_event code at each stage.
 */
package com.calnelor.limore.ui.subscribe

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import executor.MainThreadExecutor
import app.ui.setDebouncedClickListener
import app.util.SecurityUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.QuickAdapterHelper
import com.raldavik.limore.R
import com.raldavik.limore.databinding.ActivityPayMethodsBinding
import com.paypal.checkout.PayPalCheckout
import com.paypal.checkout.approve.OnApprove
import com.paypal.checkout.cancel.OnCancel
import com.paypal.checkout.createorder.CreateOrder
import com.paypal.checkout.error.OnError
import com.calnelor.common.base.BaseActivity
import com.calnelor.limore.bean.CoinInfo
import com.calnelor.limore.bean.PayMethod
import com.calnelor.limore.bean.PayMethodType
import com.calnelor.limore.bean.PreOrderRep
import com.calnelor.limore.ui.main.PayMethodModel
import com.calnelor.limore.ui.web.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import purchase.EventLogManager
import purchase.PurchaseManager
import viewmodel.ResourceHelper

class PayMethodActivity : BaseActivity<ActivityPayMethodsBinding, PayMethodModel>() {

    /**
     * Read at construction, so PurchaseManager.coinInfo must already be set, which start does.
     * When it is null, googlePay, payPal and pingPong all do nothing.
     */
    val coinInfo: CoinInfo? = PurchaseManager.instance.coinInfo

    val headerAdapter by lazy(LazyThreadSafetyMode.NONE) { PayMethodHeaderAdapter() }

    val payMethodsAdapter by lazy(LazyThreadSafetyMode.NONE) { PayMethodsAdapter() }

    /**
     * Only the Google entry starts with its last argument true. Server methods fetched in initView
     * are appended after these four.
     */
    val payMethods = mutableListOf(
        PayMethod(
            "google",
            "Google Pay",
            "Google Pay",
            PayMethodType.GOOGLE,
            true
        ),
        PayMethod(
            "paypal"
            , "Paypal"
            , "Paypal"
            , PayMethodType.PAYPAL
            , false
        ),
        PayMethod(
        "visa",
        "Visa",
        "VISA",
        PayMethodType.VISA,
        false
        ),
        PayMethod(
        "master_card",
        "Master Card",
        "Mastercard",
        PayMethodType.MASTER,
        false
        )
    )

    private lateinit var mHelper: QuickAdapterHelper

    /**
     * Assigned only inside the PayPal onApprove callback, so onDestroy checks isInitialized before
     * cancelling it.
     */
    private lateinit var mPayResultJob: Runnable

    override fun getLayoutId2(): Int {
        return R.layout.activity_pay_methods
    }

    override fun initData(savedInstanceState: Bundle?) {
        

    }

    override fun initView() {

        mDataBinding.tvPurchase.setDebouncedClickListener {
            // If no method is checked, the click does nothing. VISA, MASTER and LOCAL all share
            // the pingPong web-page path.
            val payType = payMethods.firstOrNull {
                it.isCheck == true
            }

            if (payType != null) {

                when (payType.payType) {
                    PayMethodType.PAYPAL -> payPal()
                    PayMethodType.GOOGLE -> googlePay()
                    PayMethodType.VISA -> pingPong()
                    PayMethodType.MASTER -> pingPong()
                    PayMethodType.LOCAL -> pingPong()
                    else -> {}
                }
            }
        }

        viewModel.viewModelScope.launch {
            mHelper = QuickAdapterHelper.Builder(payMethodsAdapter).build().apply {
                headerAdapter.item = coinInfo
                // The contains check stops the header from being added a second time to the same
                // helper.
                if (!beforeAdapterList.contains(headerAdapter)) {
                    addBeforeAdapter(headerAdapter)
                }
            }
            mDataBinding.methodsRecycler.layoutManager = LinearLayoutManager(this@PayMethodActivity)
            mDataBinding.methodsRecycler.adapter = mHelper.adapter
            mDataBinding.methodsRecycler.setHasFixedSize(true)

            // Each server item is retyped as LOCAL so it routes to pingPong, and unchecked so it
            // cannot win firstOrNull over the default selection. Every emission is appended to the
            // existing list rather than replacing earlier items.
            viewModel.payMethods.observe(this@PayMethodActivity) {
                for (payMethod in it) {
                    payMethod.also { payMethod ->
                        payMethod.payType =PayMethodType.LOCAL
                        payMethod.isCheck = false
                    }
                }
                this@PayMethodActivity.payMethods.addAll(it)
                // Submits the same mutable list instance each time, including the four built-in
                // entries.
                payMethodsAdapter.submitList(this@PayMethodActivity.payMethods)
            }
            viewModel.getPayMethods()
        }
    }

    /**
     * 谷歌钱包支付
     */
    fun googlePay() {
        coinInfo?.let {goods ->
            EventLogManager.instance.purchaseReport?.apply {
                // Report codes used here: 404 before pre-ordering, 406 when the pre-order returns
                // null, and 405 with the order number on success.
                trigger_event = 404
                // toString on a null nullable value yields the text "null", so missing offer
                // details are reported as that string.
                order_price = goods.productDetail.oneTimePurchaseOfferDetails?.formattedPrice.toString()
                pay_money_type = goods.productDetail.oneTimePurchaseOfferDetails?.priceCurrencyCode.toString()
                EventLogManager.instance.sendReport(this)
            }

            viewModel.viewModelScope.launch {
                val preOrderRep = viewModel.preOrder(goods)
                if (preOrderRep == null) {
                    EventLogManager.instance.purchaseReport?.apply {
                        trigger_event = 406
                        EventLogManager.instance.sendReport(this)
                    }
                }
                preOrderRep?.let {
                    EventLogManager.instance.purchaseReport?.apply {
                        trigger_event = 405
                        order_no = preOrderRep.order_no
                        EventLogManager.instance.sendReport(this)
                    }
                    // The server order number from the pre-order is passed into the purchase flow
                    // together with the product details.
                    PurchaseManager.instance.launchPurchaseFlow(this@PayMethodActivity,goods.productDetail,preOrderRep.order_no)
                }
            }
        }

    }

    /**
     * paypal支付
     */
    fun payPal() {

        coinInfo?.let {goods ->
            viewModel.viewModelScope.launch {
                // A null order skips the PayPal checkout entirely.
                val order = viewModel.prePayPalOrder(goods)
                order?.apply {
                    // Callbacks are registered before startCheckout, so approval can start
                    // polling. Cancel and error are left empty.
                    PayPalCheckout.registerCallbacks(
                        onApprove = OnApprove { approval ->

                            // polls the order state until the payment is confirmed
                            mPayResultJob = Runnable {
                                viewModel.viewModelScope.launch {
                                    // The order number is hashed with md5Hex before it is sent to
                                    // fetchPayPayData.
                                    val orderNo = SecurityUtils.md5Hex(order.order_no)
                                    val payPayData = withContext(Dispatchers.IO) { viewModel.fetchPayPayData(orderNo) }
                                    if (payPayData?.code == 200) {
                                        MainThreadExecutor.cancel(mPayResultJob)
                                    }
                                }
                            }

                            // Reruns the polling job until a response code of 200 cancels it from
                            // inside the job, or until onDestroy cancels it.
                            MainThreadExecutor.scheduleAtFixedRate(0, 2000, mPayResultJob)
                        },
                        onCancel = OnCancel {

                        },
                        onError = OnError { errorInfo ->

                        }
                    )
                    // PayPal receives the out_order_no that the server created, not order_no.
                    PayPalCheckout.startCheckout(CreateOrder { createOrderActions ->
                        createOrderActions.set(order.out_order_no)
                    })
                }
            }
        }

    }

    /**
     * pingPong 支付
     */
    fun pingPong() {
        coinInfo?.let {goods ->
            viewModel.viewModelScope.launch {
                // Reads the selection again, and the chosen method's id and the product currency
                // code go into the order request.
                val payType = payMethods.firstOrNull {
                    it.isCheck == true
                }

                var rep: PreOrderRep? = null
                payType?.apply {
                    rep = viewModel.pingPongPalOrder(goods, this.id, goods.productDetail.oneTimePurchaseOfferDetails?.priceCurrencyCode)
                }
                // If there is no response or no pay_url, no payment page opens.
                rep?.pay_url?.let {
                    WebViewActivity.start(this@PayMethodActivity, ResourceHelper.getString(R.string.payment), it)
                }
            }
        }

    }

    companion object {
        /**
         * Puts coinInfo on the shared PurchaseManager instead of the Intent, so the activity
         * depends on that singleton.
         */
        fun start(context: Context, coinInfo: CoinInfo?) {
            val intent = Intent(context, PayMethodActivity::class.java)
            PurchaseManager.instance.coinInfo = coinInfo
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::mPayResultJob.isInitialized) {
            MainThreadExecutor.cancel(mPayResultJob)
        }
        EventLogManager.instance.purchaseReport?.apply {
            // Code 403 is sent whenever the screen is destroyed, whether or not a payment
            // happened.
            trigger_event = 403
            EventLogManager.instance.sendReport(this)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Handles redirect URIs that bring the activity back. Only the /pay_success and /pay_error
        // paths show a toast, and every other path is ignored.
        if (intent == null) return

        intent.data?.let {
            val path = it.path
            if (TextUtils.equals(path, "/pay_success")) {
                ToastUtils.showShort(R.string.recharge_success)
            }
            else if (TextUtils.equals(path, "/pay_error")) {
                ToastUtils.showShort("支付已取消~")
            }
        }

    }

}
