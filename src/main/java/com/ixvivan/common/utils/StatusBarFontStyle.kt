/*
 * Selects dark or light status bar text; choose the opposite of the bar's brightness.
 */
package com.ixvivan.common.utils

/** 状态栏文字颜色：DARK 深色文字（浅色背景），LIGHT 浅色文字（深色背景） */
enum class StatusBarFontStyle {
    DARK,
    LIGHT,
}
