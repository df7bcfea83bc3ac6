/*
 * Shows questions read from the bundled question.json asset in a vertical list. Reading and Moshi
 * parsing run on the IO dispatcher. Any exception or a null parse result leaves an empty list. If
 * there are at least three questions, the third gets the active background. The result is then
 * handed to the adapter on the main dispatcher, because the adapter must be updated on the UI
 * thread.
 */
package com.belvavo.proxy.syrorex.ui.question

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvavo.proxy.common.base.CommonActivity
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.databinding.ActivityQuestionBinding
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuestionActivity : CommonActivity<ActivityQuestionBinding>() {
    override fun getLayoutResId(): Int = R.layout.activity_question
    private val mAdapter by lazy { QuestionAdapter(this) }

    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = mAdapter
        lifecycleScope.launch {
            getQuestionList()
        }
    }

    private suspend fun getQuestionList() {
        withContext(Dispatchers.IO) {
            val list: List<QuestionBean> = try {
                val json = assets.open("question.json").use {
                    it.readBytes().toString(charset = Charsets.UTF_8)
                }
                Moshi.Builder()
                    .build()
                    .adapter<List<QuestionBean>>(Types.newParameterizedType(List::class.java, QuestionBean::class.java))
                    .fromJson(json) ?: emptyList()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }

            // Index 2 is the third question. Shorter lists keep every item's default background.
            if (list.size >= 3) {
                list[2].background = R.drawable.bg_question_item_active
            }

            refresh(list)
        }
    }

    private suspend fun refresh(data: List<QuestionBean>) {
        // notifyDataSetChanged inside refreshList touches views, so it cannot run on the IO thread
        // that called this.
        withContext(Dispatchers.Main) {
            mAdapter.refreshList(data)
        }
    }
}
