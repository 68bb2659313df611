/*
 * Gathers one purchase report, with the user id, country, network type and system version taken
 * when the object is built. trigger_event, prices, source, order number, sku and extend stay
 * mutable so the caller can fill them in afterwards.
 */
package com.calnelor.limore.bean

import android.os.Build
import java.util.Locale
import purchase.EventLogManager
import viewmodel.CacheUtils

/**
 * Default values are evaluated on each construction, so two reports built at different times can
 * differ in uid or user_network.
 */
data class PurchaseReportReq(
    val uid: Int = CacheUtils.getInt("user_id"),
    val request_ip: String = "",//本机ip
    val country: String = Locale.getDefault().country, //国家码
    var trigger_event: Int = -1,  //	触发事件
    var pay_money_type: String = "",
    var order_price: String = "",
    val user_network: String =  EventLogManager.instance.getNetworkType(),
    val mobile_system_version: String = Build.VERSION.RELEASE,
    val app_version: String = "1.1.8",  //版本号 *string
    var click_source: String = "", //点击页面 *string
    var order_no: String = "", //订单id
    var google_sku: String = "", //Google 返回的sku商品id
    var extend: String = "", // 扩展
) {
    /**
     * Prints all thirteen fields, with string values in single quotes, e.g. request_ip=''.
     */
    override fun toString(): String {
        return "PurchaseReportReq(uid=$uid, request_ip='$request_ip', country='$country', " +
            "trigger_event=$trigger_event, pay_money_type='$pay_money_type', order_price='$order_price', " +
            "user_network='$user_network', mobile_system_version='$mobile_system_version', " +
            "app_version='$app_version', click_source='$click_source', order_no='$order_no', " +
            "google_sku='$google_sku', extend='$extend')"
    }
}
