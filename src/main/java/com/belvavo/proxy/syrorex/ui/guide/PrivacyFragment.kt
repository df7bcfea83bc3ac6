/*
 * Renders one guide page. It reads the "index" argument set by PrivacyAdapter and fills the
 * inflated layout's image, title and description from one of four fixed resource triples.
 */
package com.belvavo.proxy.syrorex.ui.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belvavo.proxy.syrorex.R

class PrivacyFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_privacy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list is destructured into three resource IDs. A missing index, or one outside 0..3,
        // returns early and leaves the layout's own defaults on screen, so a fifth adapter page
        // would show blank content.
        val (imgIndex, strTitle, strDesc) = when (arguments?.get("index")) {
            0 -> listOf(R.mipmap.img_privacy1, R.string.privacy_index_title1, R.string.privacy_index_desc1)
            1 -> listOf(R.mipmap.img_privacy2, R.string.privacy_index_title2, R.string.privacy_index_desc2)
            2 -> listOf(R.mipmap.img_privacy3, R.string.privacy_index_title3, R.string.privacy_index_desc3)
            3 -> listOf(R.mipmap.img_privacy4, R.string.privacy_index_title4, R.string.privacy_index_desc4)
            else -> return
        }

        // Safe calls skip any view the layout lacks instead of crashing; the same holds for the
        // two text fields below.
        view.findViewById<ImageView>(R.id.iv_index)?.setImageResource(imgIndex)
        view.findViewById<TextView>(R.id.tv_title)?.text = getString(strTitle)
        view.findViewById<TextView>(R.id.tv_desc)?.text = getString(strDesc)
    }
}
