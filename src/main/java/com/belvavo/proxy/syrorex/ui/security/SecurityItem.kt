/*
 * Holds one label and its value for a row of the security grid.
 */
package com.belvavo.proxy.syrorex.ui.security

data class SecurityItem(
    val title: String,
    val content: String,
)
