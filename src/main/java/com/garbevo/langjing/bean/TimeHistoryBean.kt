/*
 * Pairs a date string with a list of integer times; both default to null.
 */
package com.garbevo.langjing.bean

data class TimeHistoryBean(
    val date: String? = null,
    val timeList: List<Int>? = null
)
