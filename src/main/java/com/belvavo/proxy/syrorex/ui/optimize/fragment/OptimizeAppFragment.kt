/*
 * Shows the installed apps in a three-column grid, each with a checked state, and stores the
 * package names of unchecked apps in a private file. onViewCreated sets up the grid and starts a
 * background load. The load reads the saved list, queries the package manager and passes the
 * sorted result to the adapter's refresh. saveData joins that load before it reads the adapter's
 * mList, so a save made during loading writes the loaded state. File work runs on the IO
 * dispatcher and toasts run on the main one.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.ui.optimize.adapter.OptimizeApp
import com.belvavo.proxy.syrorex.ui.optimize.adapter.OptimizeAppAdapter
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OptimizeAppFragment : Fragment() {

    companion object {
        const val FILE_NAME = "OptimizeApp.txt"
    }

    /**
     * Lazy creation defers requireContext until first use in onViewCreated, when the fragment is
     * attached.
     */
    private val mAdapter by lazy { OptimizeAppAdapter(requireContext()) }

    // The load of the installed apps, which a save waits for.
    private var loadJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_optimize, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the layout has no recycler view, setup stops here and loadJob stays null, so saveData
        // does not wait for anything.
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view) ?: return
        val manager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        manager.setSpanSizeLookup(mAdapter.spansize)
        recyclerView.layoutManager = manager
        recyclerView.adapter = mAdapter
        // The load runs in the activity's lifecycle scope, not in a scope tied to the fragment's
        // view.
        loadJob = activity?.lifecycleScope?.launch {
            mAdapter.refresh(getData())
        }
    }

    private suspend fun getData(): List<OptimizeApp> {
        return withContext(Dispatchers.IO) {
            // Packages the user unchecked, stored one per line
            var disabled: List<String> = ArrayList()
            // On first run the file does not exist, so the catch yields an empty list and every
            // app starts checked.
            try {
                requireContext().openFileInput(FILE_NAME).use { pi ->
                    BufferedReader(InputStreamReader(pi)).use { reader ->
                        disabled = reader.readLines()
                            .filter { it.isNotBlank() }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                disabled = emptyList()
            }

            val pm = requireContext().packageManager
            val apps = pm.getInstalledApplications(0)
            // Drops apps without an icon resource and any package whose name contains "android"
            // anywhere. The sort uses String natural order, which is case-sensitive, so "Zoo"
            // comes before "apple".
            apps.filter { it.icon != 0 && !it.packageName.contains("android") }
                .map { info ->
                    OptimizeApp(
                        info.packageName,
                        info.loadIcon(pm),
                        info.loadLabel(pm).toString(),
                        !disabled.contains(info.packageName)
                    )
                }.sortedBy { it.title }
        }
    }

    suspend fun saveData() {
        // join returns at once if the load has finished and suspends until it finishes otherwise.
        loadJob?.join()
        withContext(Dispatchers.IO) {
            // Only unchecked apps are written, which matches the read side: an app counts as
            // checked unless its package is listed.
            val list = mAdapter.mList.filter { !it.checked }.map { it.pkg }
            try {
                // MODE_PRIVATE replaces the whole file on each save, so an empty list leaves an
                // empty file and every app checked next time.
                requireContext().openFileOutput(FILE_NAME, Context.MODE_PRIVATE).use { fos ->
                    BufferedWriter(OutputStreamWriter(fos)).use { writer ->
                        for (s in list) {
                            writer.write(s)
                            writer.newLine()
                        }
                        writer.flush()
                    }
                }
                showToast("Save Success")
            } catch (e: Exception) {
                e.printStackTrace()
                showToast("Save Failed")
            }
        }
    }

    /**
     * The toast is shown on the main thread, so callers on IO can use this directly.
     */
    private suspend fun showToast(msg: String) {
        withContext(Dispatchers.Main) {
            Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
        }
    }
}
