/*
 * Screen that sends a given text and its detection reason to a chat-completion endpoint, asks for
 * sensitive words to be replaced, then lets the user switch between the original and rewritten
 * text and copy whichever is shown. initView wires the two toggle buttons and the copy button,
 * while loadData builds the request, shows a loading popup, reshapes the raw response into a small
 * JSON object and stores the rewritten text in newText. The results toggle depends on that stored
 * value.
 */
package com.weltetra.creationai.ui

import android.graphics.Color
import com.weltetra.creationai.Config
import com.weltetra.creationai.R
import com.weltetra.creationai.Use
import com.weltetra.creationai.common.ToastUtils
import com.weltetra.creationai.databinding.ActAiReplaceBinding
import com.weltetra.creationai.model.ChatMessage
import com.weltetra.creationai.net.Net
import com.weltetra.mylib.RouterArg
import com.weltetra.mylib.net.JUtils.getJNum
import com.weltetra.mylib.net.JUtils.parse
import com.weltetra.mylib.net.RetrofitUtils
import com.weltetra.mylib.net.get
import com.weltetra.mylib.ui.BaseActivity
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.XPopup
import org.json.JSONObject

class AiReplaceAct : BaseActivity<ActAiReplaceBinding>() {
    @RouterArg
    private lateinit var text: String
    @RouterArg
    private var reason = "未知原因"
    /**
     * Null until a successful response; the results toggle refuses to switch while it is null or
     * empty.
     */
    private var newText: String? = null
    override fun initView() {
        viewBind.old.setOnClickListener {
            // Marks the original tab orange and clears the results tab, the reverse of the results
            // handler.
            viewBind.old.setTextColor(Color.WHITE)
            viewBind.old.setSolid(resources.getColor(R.color.orange))
            viewBind.results.setTextColor(Color.BLACK)
            viewBind.results.setSolid(0)
            viewBind.txt.text = text
        }
        viewBind.results.setOnClickListener {
            if (StringUtils.isEmpty(newText)) {
                ToastUtils.showShort("还没获取到结果~")
                return@setOnClickListener
            }
            viewBind.results.setTextColor(Color.WHITE)
            viewBind.results.setSolid(resources.getColor(R.color.orange))
            viewBind.old.setTextColor(Color.BLACK)
            viewBind.old.setSolid(0)
            viewBind.txt.text = newText
        }
        viewBind.copy.setOnClickListener {
            // Copies whatever is currently displayed, original or rewritten.
            ClipboardUtils.copyText(viewBind.txt.text.toString())
            ToastUtils.showShort("内容已复制到粘贴板~")
        }
    }

    private val load by lazy { XPopup.Builder(this).asLoading() }
    override fun loadData() {
        super.loadData()
        val map = mutableMapOf<String, Any>()
        map["model"] = "deepseek-v3-1-250821"
        // Config.selPlatform falls back to a fixed platform name when null; the text and reason
        // are embedded verbatim in one user message.
        map["messages"] = arrayListOf(ChatMessage(role = "user", content = "请严格遵守${Config.selPlatform ?: "小红书"}平台的敏感词检测规则，针对以下的文本中的违禁词进行替换，要求："
                + "只替换敏感词，其他的内容不发生任何改变；" + "2、替换后的文本满足平台要求，不含有任何敏感词；" + "3、替换后不改变文本原意；" + "以下是需要替换的文本内容：$text\\n以下是文案中的检测结果：\\n${reason}请根据原因进行修改，仅对原文案违禁词和敏感词进行修改和替换。请直接输出修改后文案，不许输出其他的任何多余内容。"))
        load.show()
        // On failure the original text is shown and the error message toasted.
        Net.chat().completions(RetrofitUtils.jsonBody(map)).get<String>(this, String::class.java, {
            load.dismiss()
            viewBind.txt.text = text
            ToastUtils.showShort(it.msg)
        }, explainData = {
            val jsonArray = JSONObject(it).getJSONArray("choices")
            JSONObject().apply {
                // explainData turns the first choice into created, msg and role fields, with
                // fallbacks when content or role is missing, so success only has to read msg.
                put("created", JSONObject(it).getJNum("created"))
                put("msg", jsonArray.getJSONObject(0).parse<String>("message", "content") ?: "未获取到结果~")
                put("role", jsonArray.getJSONObject(0).parse<String>("message", "role") ?: "assistant")
            }.toString()
        }, success = {
            Use.use(Use.UserLevel.ai_replace)
            newText = JSONObject(it).parse<String>("msg")
            load.dismiss()
            viewBind.results.setTextColor(Color.WHITE)
            viewBind.results.setSolid(resources.getColor(R.color.orange))
            viewBind.old.setTextColor(Color.BLACK)
            viewBind.old.setSolid(0)
            viewBind.txt.text = newText
        })
    }

    /**
     * Closes the loading popup in case the activity ends while the request is still pending.
     */
    override fun onDestroy() {
        super.onDestroy()
        load.dismiss()
    }
}
