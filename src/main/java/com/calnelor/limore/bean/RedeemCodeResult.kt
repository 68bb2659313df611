/*
 * Pairs a redeem result type code with its RedeemInfo; both fields are mutable.
 */
package com.calnelor.limore.bean

import androidx.annotation.Keep

@Keep
data class RedeemCodeResult(var type: Int,var res: RedeemInfo) {

}
