/*
 * Holds one menu row: its icon resource, which also identifies the row, and its title.
 */
package com.belvavo.proxy.syrorex.ui.menu

data class MenuBean(val icon: Int, val title: String)
