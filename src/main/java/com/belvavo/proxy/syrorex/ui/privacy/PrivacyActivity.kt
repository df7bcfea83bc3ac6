/*
 * Shows the privacy notice and its agree button, which leads on to StartActivity. initView sets
 * the title, wires the button and starts loadTxt. loadTxt reads the bundled privacy.txt asset on
 * the IO dispatcher and hands the text to setTxt on the main thread. setTxt uses SpannUtils to
 * colour the phrase "Privacy Policy." and make it clickable.
 */
package com.belvavo.proxy.syrorex.ui.privacy

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.belvavo.proxy.common.base.CommonActivity
import com.belvavo.proxy.common.global.whShare
import com.belvavo.proxy.common.utils.FirebaseSender
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.databinding.ActivityPrivacyBinding
import com.belvavo.proxy.syrorex.ui.start.StartActivity
import com.belvavo.proxy.syrorex.utils.SpannUtils
import com.belvavo.proxy.syrorex.utils.ThirdUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrivacyActivity : CommonActivity<ActivityPrivacyBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvTitle.text = "Your privacy is Important"
        binding.btnAgree.setOnClickListener {
            FirebaseSender.writeWithState("P_Privacy_Agree")
            // The agree flag is written under "SPKEY_AGREE_PRIVACY" before leaving for
            // StartActivity.
            whShare.edit().putBoolean("SPKEY_AGREE_PRIVACY", true).apply()
            nextActivity(StartActivity::class.java, true)
        }
        FirebaseSender.writeWithState("P_Privacy")
        lifecycleScope.launch {
            loadTxt()
        }
    }

    private suspend fun loadTxt() = withContext(Dispatchers.IO) {
        // Stays empty if the asset cannot be opened or read; the exception is only printed, and
        // setTxt still runs with the empty string.
        var text = ""
        try {
            text = assets.open("privacy.txt").use {
                it.readBytes().toString(Charsets.UTF_8)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setTxt(text)
    }

    private suspend fun setTxt(string: String) = withContext(Dispatchers.Main) {
        val span = ForegroundColorSpan(resources.getColor(R.color.theme_color))
        // Tapping the span opens the privacy_url string resource through ThirdUtils.openLink, with
        // this activity as context.
        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ThirdUtils.openLink(this@PrivacyActivity, getString(R.string.privacy_url))
            }
        }
        val privacyText = SpannUtils.setSpann(string, "Privacy Policy.", clickSpan, span)
        binding.tvContent.apply {
            // Without LinkMovementMethod the text view would not deliver taps to the
            // ClickableSpan, so the link would do nothing.
            movementMethod = LinkMovementMethod.getInstance()
            text = privacyText
        }
    }
    override fun getLayoutResId(): Int = R.layout.activity_privacy
}
