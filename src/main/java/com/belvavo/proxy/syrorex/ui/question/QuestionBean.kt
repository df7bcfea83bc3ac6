/*
 * Maps one entry of question.json, and background falls back to the default item drawable when the
 * JSON omits it.
 */
package com.belvavo.proxy.syrorex.ui.question

import com.belvavo.proxy.syrorex.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuestionBean(
    @Json(name = "background") var background: Int = R.drawable.bg_question_item,
    @Json(name = "content") val content: String,
    @Json(name = "title") val title: String
)
