/*
 * Decides whether the device counts as outside CN, using the SIM country and then the configured
 * locale country. The answer is cached in whShare: only false is ever written, so once either
 * check finds CN, every later call returns false without looking again.
 */
package com.belvavo.proxy.syrorex.utils

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

import com.belvavo.proxy.common.global.wohoo
import com.belvavo.proxy.common.global.whShare

import java.util.Locale

object OutsideUtils
{
    fun check(): Boolean
    {
        // The stored flag defaults to true, so the first call runs the full check.
        if(!whShare.getBoolean("SPKEY_IS_OUTSIDE", true))
            return false
        else
        {
            val manager = wohoo.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The SIM country is checked first; a CN SIM alone is enough to store false.
            val simCountry = manager.simCountryIso.uppercase(Locale.US)
            if(simCountry == "CN")
            {
                whShare.edit().putBoolean("SPKEY_IS_OUTSIDE", false).apply()
                return false
            }
            else
            {
                // From Android N the first locale in the configuration's list is used; older
                // versions read the single locale field.
                val countryCode: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    val locale = wohoo.resources.configuration.locales[0]
                    locale.country
                }
                else wohoo.resources.configuration.locale.country
                if(countryCode.uppercase(Locale.US) == "CN")
                {
                    whShare.edit().putBoolean("SPKEY_IS_OUTSIDE", false).apply()
                    return false
                }
            }
        }
        return true
    }
}
