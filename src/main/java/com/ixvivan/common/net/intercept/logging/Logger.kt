/*
 * Declares only a NONE constant equal to 0; the interface has no methods.
 */
package com.ixvivan.common.net.intercept.logging

interface Logger {
    companion object {
        const val NONE = 0
    }
}
