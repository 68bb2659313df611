/*
 * Wraps a typed payload with an integer status code and an optional message.
 */
package com.calnelor.common.bean

data class HttpResBean<T>(var data: T, var code: Int, var msg: String?)
