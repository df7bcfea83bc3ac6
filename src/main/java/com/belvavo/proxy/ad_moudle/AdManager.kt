/*
 * Keeps one pool slot per ad place, built by init from remote place configs, and loads and hands
 * out ads from that pool. checkPlace starts a load with a place's highest-weight config, and each
 * failure falls through to the next config. getAd and placeHasAd may serve an ad loaded for any
 * place, as long as the asking place supports its type. The privacy flag, the click limit and
 * checkOrganic limit what is loaded and served.
 */
package com.belvavo.proxy.ad_moudle

import androidx.lifecycle.MutableLiveData
import com.belvavo.proxy.ad_moudle.admob.AdmobBanFactory
import com.belvavo.proxy.ad_moudle.admob.AdmobIntFactory
import com.belvavo.proxy.ad_moudle.admob.AdmobNavFactory
import com.belvavo.proxy.ad_moudle.admob.AdmobOpenFactory
import com.belvavo.proxy.ad_moudle.base.AdResultListener
import com.belvavo.proxy.ad_moudle.base.BaseFactory
import com.belvavo.proxy.ad_moudle.base.BaseProduct
import com.belvavo.proxy.ad_moudle.base.PlaceHolder
import com.belvavo.proxy.ad_moudle.const_.AdConst
import com.belvavo.proxy.ad_moudle.utils.DisplayRecorder
import com.belvavo.proxy.common.global.whShare
import com.belvavo.proxy.common.internet.WhPromote
import com.belvavo.proxy.common.internet.WhPromoteConfig
import com.belvavo.proxy.common.utils.WohooLog

class AdManager {

    companion object {

        private const val TAG = "AdManager"

        val mInstance: AdManager by lazy { AdManager() }

        /**
         * Gets the place name after each successful load; because it uses postValue, observers may
         * see only the latest one.
         */
        val loadSuccess = MutableLiveData<String>()

        //是否是自然激活用户
        var checkOrganic: Boolean = true
    }

    /**
     * A place absent here counts as disabled unless it is listed in AdConst.EXTRA_PLACE.
     */
    private val placeMap = mutableMapOf<String, PlaceHolder>()

    fun init(configList: List<WhPromote>) {
        WohooLog.i(TAG, "init list=$configList")
        configList.forEach { config ->
            if (!config.switch) {
                placeMap[config.place]?.run {
                    // A slot that is mid-load or filled is only flagged, and the load callback or
                    // getAd removes it later; an idle slot is removed at once.
                    if (loading || target != null) {
                        removeOnShow = true
                        WohooLog.i(TAG, "remove ${config.place} from pool when next take it out from pool")
                    } else {
                        placeMap.remove(config.place)
                        WohooLog.i(TAG, "remove ${config.place} from pool now")
                    }
                }
            } else {
                //渠道开关为true，当位置为start时，type只支持open和int中的一种
                val patternList = if (config.place == "start") {
                    // With checkOrganic true, start keeps only admob_open configs, otherwise only
                    // admob_int; if none match, start's list is empty and checkPlace never loads
                    // it.
                    val strType = if (checkOrganic) "admob_open" else "admob_int"
                    config.promoteConfigList.filter { it.pattern == strType }.sortedByDescending { it.weight }
                } else {
                    // Highest weight comes first, which is the order loadAd falls back through;
                    // weights 5, 9, 2 are tried as 9, 5, 2.
                    config.promoteConfigList.sortedByDescending { it.weight }
                }
                if (placeMap[config.place] == null) {
                    placeMap[config.place] = PlaceHolder(false, false, patternList)
                } else {
                    // Replacing the list changes the next fallback step of a load already running.
                    // A place switched back on is no longer removed.
                    placeMap[config.place]?.configList = patternList
                    placeMap[config.place]?.removeOnShow = false
                }
            }
        }
    }

    /**
     * Returns false only when no place is configured; otherwise it returns true, whether or not a
     * load started.
     */
    fun checkPlace(vararg placeList: String): Boolean {
        WohooLog.i(TAG, "checkPlace=${placeList.joinToString(",")}")

        if (placeMap.isEmpty()) {
            return false
        } else {
            placeList.forEach { place ->
                placeMap[place]?.let {
                    if (!it.loading) {
                        // A dead target is dropped so the place reloads instead of serving it.
                        if (it.target == null || it.target?.isAlive() == false) {
                            it.target = null
                        }
                        if (it.target == null) {
                            it.configList.firstOrNull()?.let { config ->
                                loadAd(place, config)
                            }
                        }
                    }
                }
            }
        }
        return true
    }

    private fun loadAd(place: String, config: WhPromoteConfig) {
        // Nothing loads until the privacy flag is stored as true; a later checkPlace call retries.
        val isAgree = whShare.getBoolean("SPKEY_AGREE_PRIVACY", false)
        if (!isAgree) {
            WohooLog.i(
                TAG,
                "<$place>--->id=${config.promoteId} type=${config.pattern} " +
                        "weight=${config.weight} do not load cause not agree privacy yet"
            )
            return
        }
        // A null factory returns before loading is set, so no fallback config is tried.
        val factory = getFactory(config.pattern) ?: return
        placeMap[place]?.loading = true
        WohooLog.i(TAG, "<$place>--->id=${config.promoteId} type=${config.pattern} weight=${config.weight} begin load")
        factory.load(place, config, object : AdResultListener {
            override fun onLoadSuccess(product: BaseProduct) {
                WohooLog.i(
                    TAG,
                    "<$place>--->id=${config.promoteId} type=${config.pattern} " +
                            "weight=${config.weight} load success hashcode=${product.target.hashCode()}"
                )
                placeMap[place]?.target = product
                placeMap[place]?.loading = false
                loadSuccess.postValue(place)
            }

            override fun onLoadFailed(code: Int, message: String) {
                WohooLog.i(
                    TAG, "<$place>--->id=${config.promoteId} type=${config.pattern} weight=${config.weight} " +
                            "load failed: code=$code msg=$message"
                )
                placeMap[place]?.run {
                    // A place switched off during the load is dropped here, and the return skips
                    // any fallback.
                    if (removeOnShow) {
                        placeMap.remove(place)
                        WohooLog.i(TAG, "remove $place from pool now")
                        return
                    }
                }
                placeMap[place]?.loading = false
                val nextConfig = getNextConfig(place, config)
                if (nextConfig != null) {
                    // Tries one config per failure until the list ends: 9 fails, then 5, then 2,
                    // then nothing.
                    loadAd(place, nextConfig)
                }
            }
        })
    }

    private fun getFactory(pattern: String): BaseFactory? {
        // A pattern past the click limit is not loaded here, and getAd does not serve it.
        if (DisplayRecorder.checkOverClickCount(pattern)) {
            WohooLog.i(TAG, "user had clicked ${DisplayRecorder.maxClickTimes} times,do not load int ad")
            return null
        }
        return when (pattern) {
            "admob_open" -> AdmobOpenFactory.mInstance
            "admob_int" -> AdmobIntFactory.mInstance
            "admob_nav" -> AdmobNavFactory.mInstance
            "admob_ban" -> AdmobBanFactory.mInstance
            else -> {
                WohooLog.i(TAG, "not found the <$pattern> factory")
                null
            }
        }
    }

    private fun getNextConfig(place: String, config: WhPromoteConfig): WhPromoteConfig? {
        val configList = placeMap[place]?.configList ?: return null
        // Finds the config by equality in the current list; if init replaced the list and the
        // config is gone, indexOf gives -1 and the new first config is tried.
        val index = configList.indexOf(config)
        return configList.getOrNull(index + 1)
    }

    fun sdkInit() {

    }

    fun placeLoading(place: String): Boolean {
        return placeMap[place]?.loading ?: false
    }

    fun placeEnable(place: String): Boolean {
        // Extra places count as enabled without a slot, so they can still be served ads loaded for
        // other places.
        if (place in AdConst.EXTRA_PLACE) {
            return true
        }
        return placeMap[place] != null
    }

    fun placeHasAd(place: String, replace: Boolean = true): Boolean {
        return if (!placeEnable(place)) {
            false
        } else {
            // With replace, any pooled ad of a supported type counts, even one loaded for another
            // place.
            val ad = if (replace) {
                placeMap[place]?.target ?: getSameTypeAd(place)
            } else {
                placeMap[place]?.target
            }
            ad != null
        }
    }

    fun getAd(place: String): BaseProduct? {
        var realPlace = place
        // The callback reports the place the chosen ad came from, so that slot is cleared below.
        val ad = getSameTypeAd(place) {
            realPlace = it
        }
        if (ad == null) {
            WohooLog.i(TAG, "<$place>--->get ad failed")
        } else {
            if (DisplayRecorder.checkOverClickCount(ad.promoteConfig.pattern)) {
                WohooLog.i(TAG, "user had clicked ${DisplayRecorder.maxClickTimes} times,do not show int ad")
                return null
            }
            WohooLog.i(
                TAG,
                "<$place>--->change to get $realPlace " +
                        "id=${ad.promoteConfig.promoteId} type=${ad.promoteConfig.pattern} weight=${ad.promoteConfig.weight}"
            )
            // Clearing the source slot lets the next checkPlace for that place start a new load.
            placeMap[realPlace]?.target = null
            ad.takeOut()
            placeMap[realPlace]?.let {
                if (it.removeOnShow) {
                    placeMap.remove(realPlace)
                    WohooLog.i(TAG, "remove $place from pool now")
                }
            }
        }
        return ad
    }

    private fun getSameTypeAd(place: String, replace: ((realPlace: String) -> Unit)? = null): BaseProduct? {

        //查找池中类型被该位置支持的广告，如果有，则直接返回
        val supportTypeInPlace = (AdConst.PLACE_SUPPORT_TYPE[place]) ?: listOf()
        // Types come from the place's config patterns, else from AdConst.PLACE_SUPPORT_TYPE when
        // the slot is missing or its list is empty, else none.
        var supportTypeList = (placeMap[place]?.configList?.map { it.pattern }?.ifEmpty { supportTypeInPlace })
            ?: supportTypeInPlace

        //自然用户的start位置只支持open广告
        if (place == "start" && checkOrganic) {
            supportTypeList = listOf("admob_open")
        }

        var productInPool = placeMap.map { it.value.target }.filterNotNull()
        // Sorts by a string key of zero-padded weight plus a same-place flag: weight 12 from
        // another place gives 00012_0 and weight 3 from this place gives 00003_1, so 12 wins;
        // equal weights favour this place. String order matches numeric order only for
        // non-negative weights of up to five digits.
        productInPool = productInPool.sortedByDescending {
            "${it.promoteConfig.weight}".padStart(5, '0') +
                    "_${if (place == it.place) 1 else 0}"
        }
        productInPool.forEach {
            if (it.promoteConfig.pattern in supportTypeList) {
                replace?.invoke(it.place)
                return it
            }
        }
        return null
    }
}
