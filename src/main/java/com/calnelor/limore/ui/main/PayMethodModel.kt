/*
 * Loads the payment methods for a country into observable LiveData and creates orders for several
 * payment channels through one shared GameApi service. Suspend methods make the network call on
 * the IO dispatcher. getPayMethods then publishes its result back on the caller's context. Each
 * method unwraps the response body's data and gives null whenever executeOrNull yields null.
 */
package com.calnelor.limore.ui.main

import androidx.lifecycle.MutableLiveData
import com.calnelor.common.base.BaseActivityViewModel
import com.calnelor.common.bean.HttpResBean
import com.calnelor.limore.bean.CoinInfo
import com.calnelor.limore.bean.PayMethod
import com.calnelor.limore.bean.PayMethods
import com.calnelor.limore.bean.PayPalOrderReq
import com.calnelor.limore.bean.PayPalOrderResult
import com.calnelor.limore.bean.PayPayData
import com.calnelor.limore.bean.PingPongOrderReq
import com.calnelor.limore.bean.PreOrderRep
import com.calnelor.limore.bean.PreOrderReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.GameApi
import app.network2.HttpClient
import app.network2.executeOrNull
import java.util.Locale

class PayMethodModel : BaseActivityViewModel() {
    val payMethods = MutableLiveData<List<PayMethod>>()
    private val api: GameApi = HttpClient.createService(GameApi::class.java)
    suspend fun getPayMethods(
        country: String = Locale.getDefault().country
    ) {
        val res = withContext(Dispatchers.IO) { api.getPayMethods(country).executeOrNull() }
        // This line runs after withContext returns, on the caller's context, because LiveData's
        // value setter needs the main thread. A failed call sets null and replaces any earlier
        // list.
        payMethods.value = res?.body()?.data?.cards
    }

    /**
     * Not a suspend function, so the request runs on the calling thread.
     */
    fun fetchPayPayData(tid: String): PayPayData? =
        api.getPayMessage(tid, 1).executeOrNull()?.body()?.data

    suspend fun pingPongPalOrder(
        coin: CoinInfo,
        subPayType: String,
        currency: String?
    ): PreOrderRep? = withContext(Dispatchers.IO) {
        // The formatted price comes from the product's one-time offer and is null when that offer
        // is absent.
        api.createPingPongOrder(
            PingPongOrderReq(
                pay_type = 10,
                sub_pay_type = subPayType,
                type = 3,
                goods_id = coin.id,
                coin = coin.amount,
                money = coin.price,
                amount = coin.productDetail.oneTimePurchaseOfferDetails?.formattedPrice,
                currency = currency
            )
        ).executeOrNull()?.body()?.data
    }


    suspend fun preOrder(
        coin: CoinInfo,
    ): PreOrderRep? = withContext(Dispatchers.IO) {
        api.createOrder(PreOrderReq(coin.amount, coin.id, coin.price, 8, 3)).executeOrNull()?.body()?.data
    }
    /** PayPal */
    suspend fun prePayPalOrder(
        coin: CoinInfo,
    ): PayPalOrderResult? = withContext(Dispatchers.IO) {
        api.createPayPalOrder(PayPalOrderReq(9, 3, coin.id, coin.amount, coin.price)).executeOrNull()?.body()?.data
    }

}
