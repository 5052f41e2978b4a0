/*
 * Shows chat messages as bubbles: messages whose role is "user" sit on the end side with white
 * text on a colored fill, and all other messages sit on the start side with black text on white.
 * Each view holder is created once with 5dp vertical margins and a width cap. On each bind,
 * chatMode first resets alignment and colors, then the text is set, with risk words highlighted in
 * replies whose check status is not 1.
 */
package com.weltetra.creationai.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetra.creationai.matcherSearchTitle
import com.weltetra.creationai.R
import com.weltetra.creationai.model.ChatMessage
import com.weltetra.mylib.inflate
import com.weltetra.mylib.ui.BViewHolder
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.coorchice.library.SuperTextView

class ChatAdapter:
    BaseQuickAdapter<ChatMessage, BViewHolder>()
{
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BViewHolder {
        return BViewHolder(context.inflate(R.layout.item_chat) {
            it.topMargin = SizeUtils.dp2px(5f)
            it.bottomMargin = SizeUtils.dp2px(5f)
            it
        }).apply {
            // The cap is the screen width minus 90dp. For example, a 1080px screen at density 3
            // gives 1080 - 270 = 810px.
            findViewById<TextView>(R.id.text)!!.maxWidth = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(90f)
        }
    }

    override fun onBindViewHolder(holder: BViewHolder, position: Int, item: ChatMessage?) {
        // A null item leaves the recycled holder showing whatever it showed before.
        item?: return
        // Holders are reused across user and other messages, so constraints and colors must be
        // reset on every bind.
        chatMode(holder.findViewById<SuperTextView>(R.id.text)!!, item.role == "user")

        if (item.role != "user") {
            // A null check or a status of 1 falls through to the plain text below.
            if (item.check != null
                && item.check.status != 1)
            {
                // Highlight the flagged risk words in the reply
                holder.text(R.id.text,
                    item.content.matcherSearchTitle(
                        -34816,
                        Color.RED,
                        item.check.riskList)
                )
                // Returning here keeps the plain text assignment from overwriting the highlighted
                // span.
                return
            }
        }

        holder.text(R.id.text, item.content)
    }
    private fun chatMode(text: SuperTextView, isSend: Boolean) {
        text.layoutParams = (text.layoutParams as ConstraintLayout.LayoutParams).also {
            // Exactly one of the start or end constraints is tied to the parent, so the bubble
            // hugs one side.
            it.startToStart = if (isSend) ConstraintLayout.LayoutParams.UNSET else ConstraintLayout.LayoutParams.PARENT_ID
            it.endToEnd = if (isSend) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
        }

        text.setTextColor(if (isSend) Color.WHITE else Color.BLACK)
        text.setSolid(if (isSend) Color.parseColor("#FFEB704A") else Color.WHITE)
    }
}
