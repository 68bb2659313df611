/*
 * Wraps the Play Billing client for one-time coin products: connecting with retries, querying
 * product details, opening the payment page and having the server verify completed purchases. A
 * purchase runs through startConnection, then queryCanUseProduct, then launchPurchaseFlow, which
 * remembers the server pre-order in preOrderId. Results come back through
 * purchasesUpdatedListener, which passes each purchase to handlePurchase and verifySubscription.
 * Along the way it sets a new trigger_event on EventLogManager's shared purchaseReport and sends
 * it again.
 */
package purchase

import android.app.Activity
import app.network2.HttpClient
import app.network2.ResponseCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.raldavik.limore.R
import com.calnelor.common.base.ApplicationHelper
import com.calnelor.limore.bean.CoinInfo
import com.calnelor.limore.ui.subscribe.CheckSubscribeReq
import id.PurchaseApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import singleton.SingletonHolder
import viewmodel.CacheUtils
import kotlin.reflect.KFunction

class PurchaseManager private constructor() {

    companion object : SingletonHolder<PurchaseManager>() {
        override fun creator(): KFunction<PurchaseManager> = ::PurchaseManager
    }

    private val productId1 = "com.raldavik.limore.coin_test1"
    private val productId2 = "com.raldavik.limore.coin_test2"
    private val productId3 = "com.raldavik.limore.coin_test3"
    private val productId4 = "com.raldavik.limore.coin_test4"
    private val sandboxProductId1 = "com.raldavik.limore.sandbox_one"
    private val sandboxProductId2 = "com.raldavik.limore.sandbox_two"
    private val sandboxProductId3 = "com.raldavik.limore.sandbox_three"
    private val sandboxProductId4 = "com.raldavik.limore.sandbox_four"
    private val sandboxProductId5 = "com.raldavik.limore.sandbox_five"


    val logTag = "PURCHASE"

    private val api = HttpClient.createService(PurchaseApi::class.java)

    /**
     * Holds the pre-order of the latest launched purchase flow and is the default order reference
     * when verifying. It is empty until launchPurchaseFlow runs.
     */
    private var preOrderId = ""

    private val scope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    /**
     * 延迟初始化，就绪后创建客户端连接，但是未链接
     */
    private val mBillingClient: BillingClient by lazy {
        // Built lazily on first access, when purchasesUpdatedListener, declared below, is already
        // set. The billing library requires enablePendingPurchases before build.
        BillingClient.newBuilder(ApplicationHelper.getApplication())
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
    }

    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            //处理购买成功/取消/失败回调
            //launchBillingFlow拉起支付页面后，所有的处理结果都从此处返回
            LogUtils.dTag(logTag, "purchasesUpdatedListener--->$billingResult----->$purchases")
            // A result counts only when the code is OK and the purchase list is non-null. A cancel
            // sends the stored report again with 408. Any other code sends it with 409 and the
            // code in extend; for example, code 7 gives payError:7. If no report has been stored
            // yet, nothing is sent.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (purchase in purchases) {
                    handlePurchase(purchase)
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                LogUtils.dTag(logTag, "user cancelling the purchase flow")
                EventLogManager.instance.purchaseReport?.run {
                    this.trigger_event = 408
                    EventLogManager.instance.sendReport(this)
                }
            } else {
                EventLogManager.instance.purchaseReport?.run {
                    this.trigger_event = 409
                    this.extend = "payError:${billingResult.responseCode}"
                    EventLogManager.instance.sendReport(this)
                }
            }
        }

    /**
     * 向服务端校验购买的订单
     */
    fun verifySubscription(purchase: Purchase, preOrder: String = preOrderId) {
        val packageName = purchase.packageName
        val purchaseToken = purchase.purchaseToken
        // Expects at least one product id, and only the first one is sent to the server.
        val productId = purchase.products[0]
        val orderId = purchase.orderId

        // preOrder defaults to preOrderId, so a verification started from the listener carries the
        // pre-order of the most recent launchPurchaseFlow call.
        val req = CheckSubscribeReq(packageName, purchaseToken, productId, preOrder, orderId)
        api.checkSubscription(req).enqueue(
            object : ResponseCallback<String>(showToast = false) {
                // Only success is overridden here: the user sees a recharge toast and the stored
                // report is sent again with 410.
                override fun onSuccess(data: String) {
                    ToastUtils.showShort(R.string.recharge_success)
                    LogUtils.dTag(logTag, "checkSubscribeIsValid--->$data")
                    EventLogManager.instance.purchaseReport?.run {
                        this.trigger_event = 410
                        EventLogManager.instance.sendReport(this)
                    }
                }
            })
    }

    var coinInfo: CoinInfo? = null

    /**
     * 处理已支付且未确认的订单
     */
    fun handlePurchase(purchase: Purchase) {
        // 处理支付成功
        if (purchase.purchaseState == 1) {
            // Purchases that are already acknowledged are skipped. An unacknowledged one first
            // sends report 407, with its first product id as google_sku, and then goes to the
            // server. This method does not acknowledge the purchase itself.
            if (!purchase.isAcknowledged) {
                // 未确认的订单
                LogUtils.dTag(logTag, "handlePurchase--->$purchase")
                EventLogManager.instance.purchaseReport?.run {
                    this.trigger_event = 407
                    this.google_sku = purchase.products[0]
                    EventLogManager.instance.sendReport(this)
                }

                verifySubscription(purchase)
            }
        }
    }

    /**
     * Every id is queried as an in-app one-time product, not as a subscription.
     */
    private fun buildProductParams(productId: String): QueryProductDetailsParams.Product {
        return QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
    }

    /**
     * Keeps the order of the given ids, one product entry per id.
     */
    private fun buildProductParamsList(productIds: List<String>): List<QueryProductDetailsParams.Product> {
        val list = mutableListOf<QueryProductDetailsParams.Product>()
        for (productId in productIds) {
            list.add(buildProductParams(productId))
        }
        return list
    }

    fun buildQueryParams(productIds: List<String>): QueryProductDetailsParams {
        return QueryProductDetailsParams.newBuilder()
            .setProductList(buildProductParamsList(productIds))
            .build()
    }

    /**
     * 查询可用的商品详情
     */
    suspend fun queryCanUseProduct(products:List<String>): List<ProductDetails>? {
        // The suspending library extension runs on the IO dispatcher and expects the client to be
        // connected already, for example from inside startConnection's listener. A null
        // productDetailsList is returned unchanged.
        val productDetailsResult = withContext (
            Dispatchers.IO) {
            mBillingClient.queryProductDetails(buildQueryParams(products))
        }
        return productDetailsResult.productDetailsList
    }

    /**
     * 重试连接，最多尝试3次
     */
    fun retryConnection(listener: () -> Unit) {
        // Attempts are counted in i, up to three. A successful setup sets success and calls
        // listener once. A failed setup, a disconnect or an exception from startConnection each
        // count as one attempt.
        var i = 1
        var success = false
        while (i <= 3 && !success) {
            try {
                mBillingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            success = true
                            LogUtils.iTag(logTag, "Billing connection retry succeeded.")
                            listener()
                        } else {
                            i++
                        }
                    }

                    override fun onBillingServiceDisconnected() {
                        i++
                    }
                })
            } catch (e: Exception) {
                i++
            }
        }
    }

    suspend fun launchPurchaseFlow(activity: Activity, productDetails: ProductDetails, preOrder: String) {
        val productDetailsParamsList =
            listOf<BillingFlowParams.ProductDetailsParams>(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )
        // The account id is the cached user_id as a string, and the profile id carries the server
        // pre-order, so both are attached to the resulting purchase.
        val billingBuilder = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setObfuscatedAccountId(CacheUtils.get("user_id").toString())
                .setObfuscatedProfileId(preOrder)
        val billingFlowParams = billingBuilder.build()
        mBillingClient.launchBillingFlow(activity, billingFlowParams)
        // Set once the flow has been launched, so the listener's later verification picks up this
        // pre-order by default.
        this.preOrderId = preOrder
    }

    fun startConnection(listener: () -> Unit) {
        // Runs listener when the first setup succeeds. A failed setup or a later disconnect hands
        // the same listener to retryConnection, so after a reconnect the listener can run again.
        mBillingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    listener()
                } else {
                    retryConnection(listener)
                }
            }

            override fun onBillingServiceDisconnected() {
                retryConnection(listener)
            }
        })
    }
}
