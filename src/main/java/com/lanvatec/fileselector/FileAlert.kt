/*
 * Shows a centred 300dp-wide modal with a message and an optional title, reports the tapped button
 * to callback as 0 for cancel or 1 for confirm, then dismisses itself.
 */
package com.lanvatec.fileselector

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils

class FileAlert(
    context: Context,
    val title: String?=null,
    val message: String,
    val callback: (Int) -> Unit
) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_file_alert)
        window?.apply {
            // The transparent window background leaves only the inflated layout's own drawing
            // visible around the content.
            this.setBackgroundDrawableResource(android.R.color.transparent)
            val layoutParams = attributes
            layoutParams.width = SizeUtils.dp2px(300f)
            layoutParams.gravity = Gravity.CENTER
            attributes = layoutParams
        }
        findViewById<View>(R.id.cancel).setOnClickListener {
            callback(0)
            dismiss()
        }
        findViewById<View>(R.id.confirm).setOnClickListener {
            callback(1)
            dismiss()
        }
        findViewById<TextView>(R.id.message).text = message
        // A null or empty title leaves the title view with whatever text the layout gives it.
        if (!StringUtils.isEmpty(title)) {
            findViewById<TextView>(R.id.title).text = title
        }
    }
}
