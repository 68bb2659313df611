/*
 * Bundles a Retrofit call with a nullable callback; isRes starts false and is module-internal.
 */
package com.calnelor.common.bean

import app.network2.ResponseCallback
import retrofit2.Call

data class NetworkHandleBean(val call: Call<Any>, val callback: ResponseCallback<Any>?, internal var isRes: Boolean = false)
