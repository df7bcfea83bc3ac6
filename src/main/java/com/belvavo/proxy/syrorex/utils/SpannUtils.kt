package com.belvavo.proxy.syrorex.utils

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.CharacterStyle

object SpannUtils {

    /**
     * Spans cover only the first occurrence of special. For example, "Hi Bob" with "Bob" spans
     * indices 3 to 6. Content without special is returned unstyled.
     */
    fun setSpann(content: String, special: String, vararg span: CharacterStyle): SpannableStringBuilder {
        val start = content.indexOf(special)
        val spannableStringBuilder = SpannableStringBuilder(content)
        if (start >= 0) span.forEach {
            spannableStringBuilder.setSpan(it, start, special.length + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableStringBuilder
    }

}
