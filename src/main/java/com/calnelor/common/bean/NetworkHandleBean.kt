package com.calnelor.common.bean

import app.network2.ResultCallback
import network.RetrofitCall

/**
 * Pairs a call with an optional callback; isRes is internal, so only this module can set it.
 */
data class NetworkHandleBean(val call: RetrofitCall<Any>, val callback: ResultCallback<Any>?, internal var isRes: Boolean = false)
