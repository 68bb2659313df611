/*
 * Wraps the list of PayMethod entries held under the cards field.
 */
package com.calnelor.limore.bean

data class PayMethods(
    val cards: List<PayMethod>
)
