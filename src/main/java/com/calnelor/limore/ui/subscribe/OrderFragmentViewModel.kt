/*
 * Fetches paged charge and consume records from GameApi and publishes each page through its own
 * LiveData, which callers observe through the two getters. Each load call sends an asynchronous
 * request without a loading indicator. Only a successful response touches the LiveData, and it
 * replaces the held list with that page rather than appending to it.
 */
package com.calnelor.limore.ui.subscribe

import androidx.lifecycle.MutableLiveData
import api.GameApi
import app.network2.ResponseCallback
import com.blankj.utilcode.util.LogUtils
import com.calnelor.common.base.BaseFragmentViewModel
import com.calnelor.limore.bean.ChargeRecord
import com.calnelor.limore.bean.ChargeRecords
import com.calnelor.limore.bean.ConsumeRecord
import com.calnelor.limore.bean.ConsumeRecords
import app.network2.HttpClient

class OrderFragmentViewModel : BaseFragmentViewModel() {
    private val api: GameApi = HttpClient.createService(GameApi::class.java)

    private val chargeRecordsLiveData = MutableLiveData<List<ChargeRecord>>()

    private val consumeRecordsLiveData = MutableLiveData<List<ConsumeRecord>>()

    /**
     * The page number goes straight to the API, so calling with page 2 after page 1 leaves
     * observers seeing only page 2's records.
     */
    fun loadChargeRecords(page: Int) {
        api.getChargeRecords(page).enqueue(object : ResponseCallback<ChargeRecords>(showLoading = false) {
            override fun onSuccess(data: ChargeRecords) {
                getChargeRecords().value = data.list as MutableList<ChargeRecord>
                LogUtils.iTag("xyz_fix","chargeRecords ${getChargeRecords().value}")
            }
        })
    }

    fun loadConsumeRecords(page: Int) {
        api.getConsumeRecords(page)
            .enqueue(object : ResponseCallback<ConsumeRecords>(showLoading = false) {
                override fun onSuccess(data: ConsumeRecords) {
                    getConsumeRecords().value = data.list as MutableList<ConsumeRecord>
                }
            })
    }

    fun getChargeRecords(): MutableLiveData<List<ChargeRecord>> {
        return chargeRecordsLiveData;
    }


    fun getConsumeRecords(): MutableLiveData<List<ConsumeRecord>> {
        return consumeRecordsLiveData;
    }
}
