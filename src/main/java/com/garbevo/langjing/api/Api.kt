/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.garbevo.langjing.api

interface Api {
}
