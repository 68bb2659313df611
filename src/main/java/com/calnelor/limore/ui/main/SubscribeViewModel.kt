/*
 * Loads the coin packs that can be bought and starts orders for them. getCoinList fetches coin
 * records from the server and keeps those whose Google product id contains the app's package name.
 * It then asks the purchase manager which of those products can be used, and attaches each
 * matching ProductDetails to its coin. The server call and the store query both run on the IO
 * dispatcher, and only the merged list is published to coinLiveData. preOrder sends the chosen
 * coin's amount, id and price to the server to create an order.
 */
package com.calnelor.limore.ui.main

import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.ProductDetails
import com.calnelor.common.base.ApplicationHelper
import com.calnelor.common.base.BaseActivityViewModel
import com.calnelor.limore.bean.CoinInfo
import com.calnelor.limore.bean.PreOrderRep
import com.calnelor.limore.bean.PreOrderReq
import app.network2.HttpClient
import app.network2.executeOrNull
import api.GameApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import purchase.PurchaseManager

class SubscribeViewModel : BaseActivityViewModel() {

    /**
     * Holds only coins that have store details attached, in server order.
     */
    val coinLiveData = MutableLiveData<List<CoinInfo>?>()
    private val apiService: GameApi = HttpClient.createService(GameApi::class.java)

    suspend fun getCoinList() {
        try {
            val productIdList = mutableListOf<String>()
            val productDetails = mutableListOf<ProductDetails>()
            val coinInfoList = mutableListOf<CoinInfo>()
            val result = mutableListOf<CoinInfo>()
            withContext(Dispatchers.IO) {
                val resp = apiService.getCoinInfo().execute()
                resp?.body()?.data?.let { coinInfoList.addAll(it) }

                // Only product ids that contain the package name are queried; other coins can
                // never reach the result.
                coinInfoList.forEach {
                    if (it.google_product_id.contains(ApplicationHelper.getApplication().packageName)) {
                        productIdList.add(it.google_product_id)
                    }
                }

                val products = PurchaseManager.getFactory().queryCanUseProduct(productIdList)
                products?.let { productDetails.addAll(it) }

                // A coin the store query did not return is dropped rather than published without a
                // productDetail.
                coinInfoList.forEach { coin ->
                    val product = productDetails.find { it.productId == coin.google_product_id }
                    product?.let {
                        coin.productDetail = it
                        result.add(coin)
                    }
                }

            }
            // This is set after withContext returns, so it runs on the caller's context. When
            // nothing matches, an empty list is published.
            coinLiveData.value = result
        } catch (e: Exception) {
            // On failure the coin list is left unchanged
        }
    }

    suspend fun preOrder(coin: CoinInfo): PreOrderRep? {
        val resp = withContext(Dispatchers.IO) {
            apiService.createOrder(PreOrderReq(
                coin.amount,
                coin.id,
                coin.price,
                8,
                3
            )).executeOrNull()
        }

        // This is null when the request yields no response, body or data.
        return resp?.body()?.data
    }
}
