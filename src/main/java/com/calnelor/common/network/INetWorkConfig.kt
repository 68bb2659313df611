/*
 * handleRes is unchecked in both type parameters, so each caller chooses the result type, and
 * handleFail may return a different error from the one it got.
 */
package com.calnelor.common.network

import okhttp3.Interceptor

/**
 * The network configuration that ServiceLoader provides (META-INF/services): the base address of
 * the API and how its responses, failures, headers and an expired login are handled.
 */
interface INetWorkConfig {
    fun <Res, TransformRes> handleRes(res: Res): TransformRes

    fun handleFail(t: Throwable): Throwable

    fun getBaseUrl(): String

    fun getHeadInterceptor(): Interceptor

    fun verifyToken401()
}
