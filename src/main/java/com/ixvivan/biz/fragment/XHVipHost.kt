/*
 * Implemented by VipFragment, which passes itself to LinkSpan as this host.
 */
package com.ixvivan.biz.fragment

/** 会员页宿主：提供协议链接的颜色。 */
interface XHVipHost {
    fun linkColor(): Int
}
