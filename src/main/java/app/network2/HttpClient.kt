/*
 * A singleton that builds Retrofit service proxies from the shared ApiClient. It also gives a
 * toast helper for callers that read responses themselves, and a Call extension that runs a
 * request synchronously.
 */
package app.network2

import app.network3.ApiClient
import app.ui.ClickUtils
import com.calnelor.common.bean.HttpResBean
import retrofit2.Call
import retrofit2.Response
import java.io.IOException

/**
 * Makes the app's API services: Retrofit at the base address that the network configuration
 * gives, over app.network3's HTTP client (its headers, token and cookies).
 */
class HttpClient private constructor() {

    /**
     * Each call asks ApiClient for the Retrofit of baseUrl and creates a new proxy, so every
     * service shares that client's settings.
     */
    fun <T> createService(service: Class<T>): T = ApiClient.getInstance().getRetrofit(ApiClient.baseUrl).create(service)

    /** Shows the server's message when a response that a caller reads itself is not a success. */
    fun handleResponse(response: Response<out HttpResBean<*>>) {
        val body = response.body()
        // Three cases toast: a non-2xx status, a missing body, or a body code other than 200. The
        // server's msg is shown first, and the HTTP reason phrase when msg is missing.
        if (!response.isSuccessful || body == null || body.code != ResponseCallback.SUCCESS) {
            ClickUtils.showToast(body?.msg ?: response.message())
        }
    }

    companion object {
        @JvmField
        val instance = HttpClient()

        fun getInstance(): HttpClient = instance

        fun <T> createService(service: Class<T>): T = instance.createService(service)
    }
}

/** Runs the call on this thread; a network failure gives null, which callers read as no answer. */
fun <T> Call<T>.executeOrNull(): Response<T>? = try {
    execute()
} catch (e: IOException) {
    null
}
