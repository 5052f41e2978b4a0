/*
 * Runs a chat screen in which the user picks one of three modes from a spinner, sends text, and
 * gets replies from a chat-completions service. The conversation lives in the ChatAdapter, whose
 * item 0 is the mode greeting. Items after the greeting are saved as JSON under chat_data and
 * restored in initData. The mode index is saved under chat_type and restored in initView, and
 * initData relies on that having happened first so it shows the right greeting. Each send builds
 * the request from a mode-specific system prompt plus the adapter history. Each reply is then
 * revealed one character at a time through timers held in reveals, which are cleared before the
 * next send and at destroy.
 */
package com.weltetra.creationai.ui.frag

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.weltetra.creationai.Config
import com.weltetra.creationai.R
import com.weltetra.creationai.Use
import com.weltetra.creationai.databinding.FragDiagnosisBinding
import com.weltetra.creationai.model.ChatMessage
import com.weltetra.creationai.net.Net
import com.weltetra.creationai.ui.adapter.ChatAdapter
import com.weltetra.creationai.ui.dialog.AlertPopup
import com.weltetra.mylib.MMKVUtils
import com.weltetra.mylib.OnClick
import com.weltetra.mylib.attach
import com.weltetra.mylib.net.JUtils
import com.weltetra.mylib.net.Logs
import com.weltetra.mylib.net.RetrofitUtils
import com.weltetra.mylib.net.get
import com.weltetra.mylib.ui.BaseFragment
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class DiagnosisFrag:BaseFragment<FragDiagnosisBinding>(),BaseFragment.ShowListener{
    /**
     * Visibility last reported through show, set by the ShowListener registered in initView.
     */
    private var isShow = false

    override fun initView() {
        super.initView()
        addShowListener(this)
        // Spinner positions 0, 1 and 2 are the values type takes; the when blocks in this file map
        // 0 and 1 explicitly and every other value to the third mode.
        viewBind.spinner.adapter = ArrayAdapter(mContext,R.layout.item_spinner, arrayOf("违规诊断","原创度检测","智能文案"))
        type = MMKVUtils.int("chat_type")
        viewBind.spinner.setSelection(type)
        viewBind.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A position equal to the current type is ignored, so the callback for the
                // restored selection leaves the restored chat in place. A real change clears
                // everything after the greeting, rewrites the greeting, and drops the saved chat
                // so it cannot reload under the new mode.
                if (type != position){
                    adapter.removeAtRange(1 until adapter.items.size)
                    adapter.items[0].content = when(position){
                        0->"我是你的文案违规诊断老师，请把你需要诊断的文案内容发给我，我来帮你分析一下吧"
                        1->"我是你的原创度检测老师，请把你需要检测的文案内容发给我，我来帮你分析一下吧"
                        else->"我是你的智能文案老师，请把你要写的文案内容或者要求发给我，我来帮你写文案"
                    }
                    adapter.notifyItemChanged(0)
                    type = position
                    MMKVUtils.remove("chat_data")
                    MMKVUtils.put("chat_type",type)
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Only the search IME action is handled. Returning false for an empty field or for another
        // action leaves it to default handling. Returning true consumes the action even when
        // Config.showLogin() or Use.canUse keeps the message from being sent.
        viewBind.input.setOnEditorActionListener { v, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                if (viewBind.input.text?.isEmpty() == true){
                    return@setOnEditorActionListener false
                }
                if (Config.showLogin()) {
                    if(!Use.canUse(Use.UserLevel.detecting)) return@setOnEditorActionListener true
                    sendMessage(viewBind.input.text?.trim().toString())
                    viewBind.input.text?.clear()
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    override fun initData() {
        super.initData()
        // The greeting is the one of the type restored in initView, as a spinner change sets it.
        adapter.add(ChatMessage("system",when(type){
            0->"我是你的文案违规诊断老师，请把你需要诊断的文案内容发给我，我来帮你分析一下吧"
            1->"我是你的原创度检测老师，请把你需要检测的文案内容发给我，我来帮你分析一下吧"
            else->"我是你的智能文案老师，请把你要写的文案内容或者要求发给我，我来帮你写文案"
        }))
        // Restores the history saved by sendMessage, which excludes the greeting, so the list
        // lands right after the greeting just added; a null result from getList adds nothing.
        val data = MMKVUtils.string("chat_data")
        if (!StringUtils.isEmpty(data)) {
            JUtils.getList<List<ChatMessage>>(data!!,object : TypeToken<List<ChatMessage>>(){}.type)?.let {
                adapter.addAll(it)
            }
        }
    }

    private fun sendMessage(content:String){
        // A reply still being revealed is shown whole first, so its full text is sent and saved.
        reveals.clear()
        adapter.add(ChatMessage("user",content))
        viewBind.recycler.smoothScrollToPosition(adapter.items.size - 1)
        // Request messages are the mode's system prompt first, then every adapter item after the
        // greeting, which already ends with the new user message.
        val list = arrayListOf<ChatMessage>()
        list.add(when(type){
            0->ChatMessage("system","你是一个小红书后台审核人员，严格按照以下违规诊断要求针对用户提供的文案进行违规诊断结果，并给出修改建议，请严格按照以下要求给出诊断结果：1、倡导用户发布符合当代社会主流价值观的内容2、对于社区内违反法律法规、危害国家及社会安全的行为，将采用最严格的管理办法，予以杜绝。3、禁止侵害消费者合法权益或扰乱市场秩序的销售行为，禁止售卖高风险类内容，且不鼓励发布营销或导流的信息4、不鼓励发布不友好、欺骗或危险行为的内容，禁止任何作弊信息及行为，5、禁止一切侵犯他人合法权益的行为，如模仿冒充、抄袭搬运6、直接输出诊断内容，不许输出其他的任何多余内容7、以下是需要检测的文本内容：")
            1->ChatMessage("system","你是一个小红书后台审核人员，对照搬他人的文案、图片、视频等内容，没有任何自己的创作加工的行为严格把关并给出原创分值；擅长仔细检查文案内容，找出存在原创度问题的内容，进行删除或修改。确保修改后的内容完全由自己创作，融入独特的观点、经验和表达方式。请严格按照以下要求进行检测：1、输出格式： 原创分值：1、监测语句： 修改建议：2、监测语句： 修改建议：修改后文案：2、直接输出检测结果，不需要输出任何多余的内容3、以下是需要检测的文案内容：")
            else->ChatMessage("system","你是一名优秀的互联网内容创作者，负责撰写吸引用户文案。请根据用户提供的信息写出符合以下要求的文案要求：1. 清晰介绍产品或服务的特点和优势。2. 使用吸引人的语言和描述，激发读者的兴趣和想法。3. 确保文案风格与内容和目标受众相符合。4. 增加丰富的emoji元素，结尾加上相关标签。")
        })
        list.addAll(adapter.items.subList(1,adapter.items.size))
        // Saves the list minus the prompt, which equals the adapter items after the greeting. For
        // example, with a greeting, two earlier messages and the new one, the adapter holds 4
        // items, list holds 4 (prompt plus 3) and 3 are saved.
        MMKVUtils.put("chat_data",  JUtils.exposeGson().toJson(list.subList(1,list.size)))
        // The body is JSON with the model name and the messages list; explainData turns the raw
        // reply into a small JSON string that success then reads.
        Net.chat().completions(RetrofitUtils.jsonBody(mutableMapOf<String, Any>("model" to "deepseek-v3-1-250821","messages" to list)))
            .get<String>(
                lifecycleOwner = this@DiagnosisFrag,
                outType = String::class.java,
                error = {
                    adapter.add(ChatMessage("system","未获取到结果~"))
                },
                explainData = {
                    JSONObject().let { json->
                        val choices = JSONObject(it).getJSONArray("choices")
                        // Flattens the response to created from the root plus msg and role from
                        // choices[0].message, falling back to the not-found text and to assistant
                        // when those are null; success reads these three keys back.
                        json.put("created",JUtils.getJNum(JSONObject(it),"created"))
                        json.put("msg",JUtils.parse(choices.getJSONObject(0).toString(),String::class.java,"message","content") as String? ?:"未获取到结果~")
                        json.put("role",JUtils.parse(choices.getJSONObject(0).toString(),String::class.java,"message","role") as String? ?:"assistant")
                        json.toString()
                    }
                },
                success = {
                    Use.use(Use.UserLevel.detecting)
                    JSONObject(it).let { json->
                        val role = JUtils.getJStr(json,"role")
                        var content = JUtils.getJStr(json,"msg")
                        // Appends the AI-generated marker on a new line unless the reply already
                        // ends with it; the copy action strips that newline-plus-marker form
                        // again.
                        content = if(content.endsWith("(本内容由AI大模型生成)")) content else content + "\n(本内容由AI大模型生成)"
                        val message = ChatMessage(role,content,created = JUtils.getJNum(json,"created").toLong())
                        adapter.add(message)
                        // Saved while message still holds the full text, before the reveal starts
                        // shortening it.
                        MMKVUtils.put("chat_data", JUtils.exposeGson().toJson(adapter.items.subList(1,adapter.items.size)))
                        viewBind.recycler.smoothScrollToPosition(adapter.items.size - 1)
                        content.let { str->
                            str.let {
                                // Reveal the reply one character every 500 ms on the main thread,
                                // ending with the full text, marker included; clearing reveals
                                // shows the full text at once.
                                reveals.add(Observable.interval(500,TimeUnit.MILLISECONDS).take(str.length.toLong() + 1)
                                    .observeOn(AndroidSchedulers.mainThread()).doOnDispose {
                                        // On dispose, from a new send or from destroy, the full
                                        // text is put back. The contains check skips the refresh
                                        // when the message was already removed by a new session or
                                        // a mode change.
                                        message.content = str
                                        if(adapter.items.contains(message)) adapter.notifyItemChanged(adapter.items.indexOf(message))
                                    }.subscribe({
                                    Logs.i(this,"it:$it")
                                    // interval emits 0, 1, 2 and so on, and take keeps length+1 of
                                    // them. So for the text abc, the item shows empty, a, ab, abc
                                    // at 500, 1000, 1500 and 2000 ms.
                                    message.content = str.substring(0, it.toInt())
                                    if(adapter.items.contains(message)){
                                        adapter.notifyItemChanged(adapter.items.indexOf(message))
                                    }
                                },{
                                    // On an error in the timer stream the full text is shown at
                                    // once.
                                    message.content = str
                                    if(adapter.items.contains(message)){
                                        adapter.notifyItemChanged(adapter.items.indexOf(message))
                                    }
                                }))
                            }
                        }
                    }
                }
            )
    }

    /**
     * Created on first use and attached to the recycler then. Tapping an assistant message asks
     * whether to copy it, and only a popup result of 1 copies the text with the marker removed.
     */
    internal val adapter: ChatAdapter by lazy {
        ChatAdapter().apply {
            attach(viewBind.recycler)
            setOnItemClickListener{adapter,view,position->
                adapter.items[position].let { message->
                    if(message.role == "assistant"){
                        AlertPopup.show(mContext,"提示","是否拷贝当前内容？"){
                            if (it == 1){
                                ClipboardUtils.copyText(message.content.replace("\n(本内容由AI大模型生成)",""))
                                ToastUtils.showShort("内容已复制到粘贴板~")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Current mode index, restored from chat_type in initView and changed only when the spinner
     * moves to another position.
     */
    private var type = 0

    /** The reveals of replies still running; cleared by a new message and at destroy. */
    private val reveals = CompositeDisposable()

    /**
     * Clearing disposes running reveals, whose dispose handlers set their messages back to the
     * full text.
     */
    override fun onDestroy() {
        super.onDestroy()
        reveals.clear()
    }

    override fun show(isShow: Boolean) {
        this.isShow = isShow
    }

    /**
     * Ids of the two views that onClick branches on.
     */
    override fun clickIds(): IntArray {
        return intArrayOf(R.id.send,R.id.add)
    }

    @OnClick
    private fun onClick(v:View){
        when(v.id){
            R.id.send->{
                // The empty check runs on the untrimmed text, and sending needs both
                // Config.showLogin() and Use.canUse to pass; otherwise the input is kept.
                if (viewBind.input.text?.isEmpty() == true) {
                    ToastUtils.showShort("输入不能为空~")
                    return
                }
                if (Config.showLogin() && Use.canUse(Use.UserLevel.detecting)){
                    sendMessage(viewBind.input.text?.trim().toString())
                    viewBind.input.text?.clear()
                }
            }
            R.id.add->{
                // Only asks when messages exist after the greeting. Confirming removes them and
                // the saved chat but keeps the greeting and the current mode.
                if (adapter.items.size > 1){
                    AlertPopup.show(mContext,"提示","确定要开启新的会话吗？"){
                        if (it == 1){
                            adapter.removeAtRange(1 until adapter.items.size)
                            MMKVUtils.remove("chat_data")
                        }
                    }
                }
            }
            else->{}
        }
    }
}
