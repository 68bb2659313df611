/*
 * Groups three RuleDetail rule sets, hig, std and zun, none nullable.
 */
package com.calnelor.limore.bean

public data class RuleCoin(
    /*高级时长规则*/
    val hig: RuleDetail,
    /*标准时长规则*/
    val std: RuleDetail,
    val zun: RuleDetail
)
