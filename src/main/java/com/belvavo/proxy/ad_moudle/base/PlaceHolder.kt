/*
 * Mutable data class bundling two flags, a config list and an optional BaseProduct defaulting to
 * null.
 */
package com.belvavo.proxy.ad_moudle.base

import com.belvavo.proxy.common.internet.WhPromoteConfig

data class PlaceHolder(
    var loading:Boolean,
    var removeOnShow:Boolean,
    var configList: List<WhPromoteConfig>,
    var target:BaseProduct? = null
)
