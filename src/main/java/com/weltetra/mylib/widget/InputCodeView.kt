/*
 * Collects a fixed-length numeric code by laying a row of inflated boxes over a full-size,
 * transparent EditText that receives the actual typing. Attributes read in the constructor set the
 * box count, box layout, spacing, background and masking. onFinishInflate then inflates one box
 * per digit and attaches a text watcher. Each text change rebuilds the codes list, and showCode
 * pushes one character into each box and reports the joined code once every box is filled.
 * itemStateChangeListener hears about every box repaint, so callers can restyle boxes beyond the
 * text and selected state.
 */
package com.weltetra.mylib.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.weltetra.mylib.R
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils

class InputCodeView : FrameLayout {

    interface CodeListener {
        fun code(code:String)
    }
    private var editText: EditText;
    private var codeVp: LinearLayout;
    private var codeNum = 6
    private var codeResource = 0
    private var margin = 0f
    private var isPsd = false

    /**
     * One single-character string per entered digit, in order; the LengthFilter keeps its size at
     * most codeNum, so it never outgrows itemViews.
     */
    private val codes = mutableListOf<String>();
    /**
     * Holds each inflated box by position; it is sized to codeNum in the constructor and filled by
     * getItemTxtView, and showCode casts each entry to ViewGroup.
     */
    private var itemViews:Array<View?>;
    /**
     * Receives the character (null when empty), the code_txt view and the code_bg view of a box
     * each time setState repaints it; assigning it immediately replays every existing box with
     * null, and before the boxes are built there is nothing to replay.
     */
    var itemStateChangeListener:((String?, TextView?, View?) -> Unit)? = null
        set(value) {
            field = value;
            for (index in 0 until codeVp.childCount){
                val item = codeVp.getChildAt(index) as ViewGroup;
                value?.invoke(null,item.findViewById<TextView>(R.id.code_txt),item.findViewById<View>(R.id.code_bg));
            }
        }

    private var codeListener: ((String) -> Unit)? = null;

    constructor(context: Context) : this(context, null);

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0);

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.InputCodeView, defStyleAttr, 0
        )
        // When the attributes are absent, the defaults are six boxes, no layout id, no margin, no
        // background and no masking.
        codeNum = typedArray.getInt(R.styleable.InputCodeView_code_count, 6)
        codeResource = typedArray.getResourceId(R.styleable.InputCodeView_code_layout, 0)
        margin = typedArray.getDimension(R.styleable.InputCodeView_code_margin, 0f)
        val bgColor = typedArray.getColor(R.styleable.InputCodeView_code_bg_color, 0)
        isPsd = typedArray.getBoolean(R.styleable.InputCodeView_code_psd, false);
        typedArray.recycle()
        itemViews = arrayOfNulls(codeNum);
        //文本输入框
        editText = EditText(context)
        editText.inputType = InputType.TYPE_CLASS_NUMBER;
        // Caps the text at codeNum characters, which is why showCode can detect completion by
        // equality.
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(codeNum));
        editText.isCursorVisible = false; //不可见光标
        editText.setTextColor(Color.TRANSPARENT) //文字不可见
        editText.setBackgroundColor(Color.TRANSPARENT)
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        //数字显示区域
        codeVp = LinearLayout(context)
        // A bgColor of 0 means the attribute was absent or fully transparent, so the background is
        // left untouched.
        if (bgColor != 0) {
            codeVp.setBackgroundColor(bgColor)
        }
        addView(codeVp, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    fun setOnCodeListener(listener:(String)->Unit){
        codeListener = listener;
    }
    fun showKeyboard(){
        KeyboardUtils.showSoftInput(editText);
    }
    fun hideKeyboard(){
        KeyboardUtils.hideSoftInput(editText);
    }
    override fun onFinishInflate() {
        super.onFinishInflate()
        //item
        for (x in 0 until codeNum){
            // Boxes are built here rather than in the constructor, and getItemTxtView also records
            // each one in itemViews for showCode.
            codeVp.addView(getItemTxtView(x));
        }
        editText.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                // Empty text clears every box; otherwise the list is rebuilt from scratch, so a
                // deletion anywhere shrinks it.
                if(s==null || s.isEmpty()){
                    codes.clear();
                }else{
                    codes.clear();
                    // split("") puts empty strings at both ends, so "12" gives ["", "1", "2", ""],
                    // and the isEmpty check keeps only ["1", "2"].
                    for (x in s.toString().split("")){
                        if(!StringUtils.isEmpty(x)){
                            codes.add(x);
                        }
                    }
                }
                showCode();
            }

        })
    }

    /**
     * Recolours the code_txt of every box built so far; boxes exist only after onFinishInflate.
     */
    fun setTextColor(color:Int){
        for (index in 0 until codeVp.childCount){
            val item = codeVp.getChildAt(index);
            val codeTxt = item.findViewById<TextView>(R.id.code_txt)
            codeTxt.setTextColor(color);
        }
    }

    fun clear(){
        codes.clear();
        // Emptying the EditText also fires the watcher, which clears codes again and repaints.
        editText.setText("");
        showCode();
    }

    /**
     * Joins the digits entered so far, so the result may be shorter than codeNum.
     */
    fun getCodeStr():String{
        val builder = StringBuilder();
        for (x in codes){
            builder.append(x);
        }
        return builder.toString();
    }

    private fun showCode(){
        for (x in itemViews.indices){
            // Box x shows codes[x] when that digit exists and is blanked with null otherwise; with
            // 6 boxes and "12", boxes 2 to 5 are cleared.
            setState(itemViews[x] as ViewGroup,if(x<codes.size) codes[x] else null)
        }
        // Completion fires on every text change that leaves all boxes filled, and the listener
        // receives the same string getCodeStr would return.
        if(codes.size==itemViews.size){
            //完成
            KeyboardUtils.hideSoftInput(editText);
            val builder = StringBuilder();
            for (x in codes){
                builder.append(x);
            }
            codeListener?.invoke(builder.toString());
            hideKeyboard();
        }
    }
    /**
     * Inflates one box from codeResource, whose root must be a ViewGroup for the casts here and in
     * showCode; width 0 with weight 1 splits the row evenly, and only boxes after the first get
     * the left margin, so gaps appear between boxes but not at the edge.
     */
    private fun getItemTxtView(index:Int): View {
        val view = LayoutInflater.from(context).inflate(codeResource,null);
        val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        if (index != 0) {
            params.leftMargin = margin.toInt();
        }
        params.weight = 1.0f
        view.layoutParams = params;
        itemViews[index] = view;
        setState(view as ViewGroup, null);
        return view;
    }
    private fun setState(v: ViewGroup, txt: String?) {
        val codeTxt = v.findViewById<TextView>(R.id.code_txt)
        // Either id may be missing from the box layout; that view is then skipped, while the
        // listener still receives the null lookup.
        if (null != codeTxt) {
            // Empty or null text blanks the box; with isPsd each digit shows as an asterisk
            // instead.
            codeTxt.text = if (StringUtils.isEmpty(txt)) "" else (if (isPsd) "*" else txt);
        }
        val codeBg = v.findViewById<View>(R.id.code_bg);
        if (null != codeBg) {
            // Selected marks a filled box, so a selector background can react to it.
            codeBg.isSelected = !StringUtils.isEmpty(txt);
        }
        itemStateChangeListener?.invoke(txt,v.findViewById<TextView>(R.id.code_txt),v.findViewById<View>(R.id.code_bg))
    }
}
