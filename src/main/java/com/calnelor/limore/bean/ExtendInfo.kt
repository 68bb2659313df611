package com.calnelor.limore.bean

/**
 * 红包信息
 */

data class ExtendInfo(
    var amount: Int,          // amount：总金额
    var valid_days: Int,      // valid_days：有效天数
    var valid_start_ts: Int,  // valid_start_ts：红包有效起始时间（时间戳）
    var valid_end_ts: Int,    // valid_end_ts：红包失效时间（时间戳）
    var money_limit: Int,
)
