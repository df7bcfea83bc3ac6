/*
 * Keeps a user-edited list of website entries in a private app file, one per line, and shows them
 * in a RecyclerView through the adapter's mutable list. Once the view is set up, a load reads the
 * file off the main thread and refreshes the adapter. saveData waits for that load, then writes
 * the adapter's list back and reports the result in a toast. Clicks arrive in onClick: the add
 * button carries the typed text in its tag, while a view tagged with an Int position opens a popup
 * that deletes or opens that entry.
 */
package com.belvavo.proxy.syrorex.ui.optimize.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvavo.proxy.common.utils.SizeUtils
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.dialog.AddUrlDialog
import com.belvavo.proxy.syrorex.dialog.UrlPopupWindow
import com.belvavo.proxy.syrorex.ui.optimize.adapter.OptimizeUrlAdapter
import com.belvavo.proxy.syrorex.utils.ThirdUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OptimizeUrlFragment : Fragment(), View.OnClickListener {

    companion object {
        const val FILE_NAME = "OptimizeUrl.txt"
    }

    /**
     * The adapter and the add dialog get this fragment as their click listener, so their clicks
     * reach onClick; the lazy creation needs the fragment to be attached because of
     * requireContext.
     */
    private val mAdapter: OptimizeUrlAdapter by lazy { OptimizeUrlAdapter(requireContext(), this) }
    private val addUrlDialog: AddUrlDialog by lazy { AddUrlDialog(requireContext(), this) }
    private val urlPopup: UrlPopupWindow by lazy { UrlPopupWindow(requireContext()) }

    // The load of the stored URLs, which a save waits for.
    private var loadJob: Job? = null

    // The popup's delete action deletes the entry, its share action opens it as a link
    private val popupCallback: (Int, Int) -> Unit = { action, position ->
        if (action == UrlPopupWindow.BTN_DELETE) {
            deleteUrl(position)
        } else if (action == UrlPopupWindow.BTN_SHARE) {
            shareUrl(mAdapter.mList[position])
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_optimize, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the recycler view, setup stops here and no load starts, so loadJob stays null
        // and a save does not wait.
        val rvList = view.findViewById<RecyclerView>(R.id.recycler_view) ?: return
        rvList.layoutManager = LinearLayoutManager(requireContext())
        rvList.adapter = mAdapter
        // The load runs in the activity's lifecycle scope rather than the view's; with no
        // activity, no load runs and loadJob is null.
        loadJob = activity?.lifecycleScope?.launch {
            mAdapter.refresh(getData())
        }
    }

    /**
     * Blank lines are dropped, and any failure, such as the file not existing yet, yields an empty
     * list.
     */
    private suspend fun getData() = withContext(Dispatchers.IO) {
        try {
            return@withContext requireContext().openFileInput(FILE_NAME).bufferedReader().use {
                return@use it.readLines().filter {
                    it.isNotBlank()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList<String>()
        }
    }

    suspend fun saveData() {
        // Waiting here keeps a save from overwriting the file with a list that does not yet hold
        // the stored entries.
        loadJob?.join()
        withContext(Dispatchers.IO) {
            try {
                val data = mAdapter.mList
                // MODE_PRIVATE replaces the old content, so the file ends up holding exactly the
                // current list, each entry followed by a line break.
                requireContext().openFileOutput(FILE_NAME, Context.MODE_PRIVATE).bufferedWriter()
                    .use {
                        data.forEach { content ->
                            it.write(content)
                            it.newLine()
                        }
                        it.flush()
                    }
                // This runs on the IO dispatcher, so showToast switches to the main thread before
                // showing anything.
                showToast("Save Success")
            } catch (e: Exception) {
                e.printStackTrace()
                showToast("Save Failed")
            }
        }
    }

    private suspend fun showToast(msg: String) {
        withContext(Dispatchers.Main) {
            Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
        }
    }

    fun showAddDialog() {
        addUrlDialog.show()
    }

    private fun showPopup(v: View, position: Int) {
        urlPopup.callback = popupCallback
        // The negative x offset shifts the popup 68dp to the left of the tapped view.
        urlPopup.showAsDropDown(position, v, -SizeUtils.dip2px(requireContext(), 68f), 0)
    }

    private fun addUrl(url: String): Boolean {
        return if (!mAdapter.mList.contains(url)) {
            mAdapter.mList.add(url)
            mAdapter.notifyItemInserted(mAdapter.mList.size - 1)
            true
        } else {
            Toast.makeText(requireContext(), "Website had existed", Toast.LENGTH_SHORT).show()
            false
        }
    }

    private fun deleteUrl(position: Int) {
        mAdapter.mList.removeAt(position)
        mAdapter.notifyItemRemoved(position)
        // The rows below move up: their numbers and position tags are bound again.
        mAdapter.notifyItemRangeChanged(position, mAdapter.mList.size - position)
    }

    private fun shareUrl(url: String) {
        val newUrl = if (url.contains("http://") || url.contains("https://")) {
            url
        } else {
            "http://$url"
        }
        ThirdUtils.openLink(requireContext(), newUrl)
    }

    override fun onClick(v: View?) {
        if (v != null) {
            if (v.id == R.id.btn_add) {
                val url = v.tag as? String
                if (url.isNullOrBlank()) {
                    Toast.makeText(
                        requireContext(),
                        "website is empty, please enter website",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                if (addUrl(url)) addUrlDialog.dismiss()
            } else {
                // A view whose tag is not an Int is ignored.
                val position = v.tag as? Int ?: return
                showPopup(v, position)
            }
        }
    }
}
