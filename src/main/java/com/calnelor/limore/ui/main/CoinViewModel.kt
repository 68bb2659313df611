/*
 * Loads the coin packages that can be bought. It fetches coin entries from the server and keeps
 * those whose Google product id starts with the app's package name. It then asks the billing layer
 * for ProductDetails on those ids and publishes only the entries that got a match. The network and
 * billing calls run on the IO dispatcher. The LiveData is assigned after withContext returns, so
 * on the caller's context.
 */
package com.calnelor.limore.ui.main

import androidx.lifecycle.MutableLiveData
import api.GameApi
import com.android.billingclient.api.ProductDetails
import com.calnelor.common.base.BaseActivityViewModel
import com.calnelor.limore.bean.CoinInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network2.HttpClient
import purchase.PurchaseManager

class CoinViewModel : BaseActivityViewModel() {

    /**
     * Holds the published entries, each with productDetail filled in and isCheck copied from
     * is_default.
     */
    val coins = MutableLiveData<List<CoinInfo>>()
    private val api = HttpClient.createService(GameApi::class.java)

    suspend fun getCoinList() {
        try {
            val coinInfos = ArrayList<CoinInfo>()
            val productIds = ArrayList<String>()
            val productInfoList = ArrayList<ProductDetails>()

            val resultList = ArrayList<CoinInfo>()

            withContext(Dispatchers.IO) {
                // execute() blocks, hence the IO context; a null body or null data leaves
                // coinInfos empty.
                val res = api.coinInfo.execute()
                res?.let {
                    it.body()?.data?.let {
                        coinInfos.addAll(it)
                    }
                }

                // only products that belong to this app's package are queried
                coinInfos.forEach {
                    if (it.google_product_id.startsWith(
                            com.calnelor.common.base.ApplicationHelper.getApplication().packageName
                        )
                    ) {
                        productIds.add(it.google_product_id)
                    }
                }

                val purchaseManager = PurchaseManager.instance
                val productQueryResult = purchaseManager.queryCanUseProduct(productIds)
                // A null query result leaves productInfoList empty, so every entry is dropped and
                // coins receives an empty list.
                productQueryResult?.let {
                    productInfoList.addAll(it)
                }

                coinInfos.forEach {
                    it.isCheck = it.is_default
                    val productDetail =
                        productInfoList.firstOrNull { product ->
                            product.productId == it.google_product_id
                        }
                    // Entries without matching details are skipped, e.g. three server entries with
                    // two matched products publish two items.
                    productDetail?.also { product ->
                        it.productDetail = product
                        resultList.add(it)
                    }
                }
            }
            // Any exception thrown earlier jumps to the catch, so coins keeps its previous value.
            coins.value = resultList
        } catch (e: Exception) {
        }
    }
}
