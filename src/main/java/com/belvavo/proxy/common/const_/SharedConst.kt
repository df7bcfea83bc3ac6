/*
 * Names the SharedPreferences file that whShare opens (SC_NAME) and the keys stored in it. Each
 * key's string equals its constant's name, so renaming a constant while keeping its value leaves
 * saved data readable, but changing a value makes whatever was saved under the old string
 * unreachable.
 */
package com.belvavo.proxy.common.const_

object SharedConst {

    const val SC_NAME = "WOHOO_SHARE"
    const val SPKEY_GP_URL = "SPKEY_GP_URL"
    const val SPKEY_GOOGLE_ID = "SPKEY_GOOGLE_ID"
    const val SPKEY_IS_OUTSIDE = "SPKEY_IS_OUTSIDE"
    const val SPKEY_AUTH_VERSION = "SPKEY_AUTH_VERSION"
    const val SPKEY_UPLOAD_INSTALL = "SPKEY_UPLOAD_INSTALL"
    const val SPKEY_AGREE_PRIVACY = "SPKEY_AGREE_PRIVACY"
    const val SPKEY_FIRST_TIME = "SPKEY_FIRST_TIME"
    const val SPKEY_START_TIME = "SPKEY_START_TIME"
    const val SPKEY_RATE_TIME = "SPKEY_RATE_TIME"

    const val SPKEY_GUIDE_VPN = "SPKEY_GUIDE_VPN"

    const val SPKEY_FULL_AD_CLICK_COUNT = "SPKEY_FULL_AD_CLICK_COUNT"
    const val SPKEY_FULL_AD_SHOW_COUNT = "SPKEY_FULL_AD_SHOW_COUNT"
    const val SPKEY_FULL_AD_LAST_CLICK_TIME = "SPKEY_FULL_AD_LAST_CLICK_TIME"
    const val SPKEY_FULL_AD_LAST_SHOW_TIME = "SPKEY_FULL_AD_LAST_SHOW_TIME"

    const val SPKEY_CONNECTING_TIME = "SPKEY_CONNECTING_TIME"

    const val SPKEY_EVER_BAD_TOKEN_EXCEPTION = "SPKEY_EVER_BAD_TOKEN_EXCEPTION"

}
