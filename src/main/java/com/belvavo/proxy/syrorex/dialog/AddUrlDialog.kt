/*
 * Centred dialog with a transparent background that collects text. When the add button is tapped,
 * the text field's contents are put into the clicked view's tag, and that view is handed to the
 * caller's listener, which reads the entry from view.tag.
 */
package com.belvavo.proxy.syrorex.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import com.belvavo.proxy.common.utils.SizeUtils
import com.belvavo.proxy.syrorex.R

class AddUrlDialog(cxt: Context, private val onClickListener: View.OnClickListener) :
    Dialog(cxt) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_add_url)

        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.CENTER)

        val screenWidth = SizeUtils.getScreenWidth(context)
        // Width is screen width less 37.5 dp, centred, leaving about 18.75 dp on each side.
        val dw = SizeUtils.dip2px(context, 37.5f)
        val params = window?.attributes
        params?.width = screenWidth - dw
        window?.attributes = params

        findViewById<View>(R.id.btn_add)?.setOnClickListener {
            val edit = findViewById<EditText>(R.id.edit_text)
            // This is null if the field is missing; an empty field gives an empty string.
            val txt = edit?.text?.toString()

            it.tag = txt

            onClickListener.onClick(it)
        }
    }
}
