/*
 * Four fixed complaint types, each carrying its Chinese display label.
 */
package com.ixvivan.biz.data

/** 行业投诉类型 */
enum class VipComplaintType(val label: String) {
    PAYMENT("扣费问题"),
    REFUND("退款问题"),
    SERVICE("服务问题"),
    OTHER("其他问题"),
}
