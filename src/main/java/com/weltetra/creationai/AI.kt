package com.weltetra.creationai

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.View

import androidx.annotation.ColorInt

import com.weltetra.creationai.model.Risk

import java.io.FileInputStream
import java.io.IOException
import java.util.Locale
import java.util.regex.Pattern

/**
 * 如果包含"."，就截取第一个"."之前的部分
 */
fun String.trimDot(): String {
    // For example, "a.b.c" becomes "a"; a string with no dot is returned unchanged.
    return if (contains("."))substring(0, indexOf(".")) else this
}

/**
 * 去除表情符号后，将每个字符转换为\u形式的十六进制转义
 */
fun String.unicode(): String {
    val builder = StringBuilder()
    val emoji = "[\\uD83C-\\uDBFF\\uDC00-\\uDFFF]|[\\u2702-\\u27B0]|[\\uD83D-\\uDE4F]|" +
            "[\\uD83D-\\uDD25]|[\\uD83E-\\uDD5E]|[\\uD83D-\\uDE00-\\uD83D-\\uDE4F]|" +
            "[\\uD83D-\\uDE80-\\uD83D-\\uDEFF]|[\\uD83C-\\uDFF0-\\uD83C-\\uDFFF]"
    // Leading whitespace is trimmed first, then every emoji regex match is deleted before
    // escaping.
    val text = emoji.toRegex().replace(trimStartCustom(), "")
    for (i in text.indices) {
        // Every code is padded to four hex digits, so a newline becomes \u000a.
        var hex = Integer.toHexString(text[i].toInt())
        if (hex.length < 4) {
            hex = hex.padStart(4, '0')
        }
        builder.append("\\u$hex")
    }
    return builder.toString()
}

/**
 * 将\u形式的十六进制转义还原为字符
 */
fun String.unicodeDecode(): String {
    val arr = Regex("\\\\u").split(this)
    val builder = StringBuilder()
    var i = 1
    while (i < arr.size) {
        // Each piece is read as hex; a piece with non-hex text makes toInt throw
        // NumberFormatException.
        builder.append(arr[i].toInt(16).toChar())
        i++
    }
    return builder.toString()
}

/**
 * Puts a backslash before regex metacharacters so the keyword matches literally when compiled. The
 * backslash comes first in the array, so the backslashes added for later keys are not escaped
 * again. For example, "a.b" becomes "a\.b". An empty keyword is returned unchanged.
 */
fun escapeExprSpecialWord(keyword: String): String {
    var escaped = keyword
    if (!TextUtils.isEmpty(keyword)) {
        val fbsArr = arrayOf("\\", "\$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|")
        for (key in fbsArr) {
            if (keyword.contains(key)) {
                escaped = escaped.replace(key, "\\$key")
            }
        }
    }
    return escaped
}

fun String.matcherSearchTitle(
    color: Int, keyword: String,
    span: SpannableString? = null,
    clickListener: (String) -> Unit
): SpannableString {
    val spannableString = span ?: SpannableString(this)
    val dealKeyword = escapeExprSpecialWord(keyword)
    val targetString = escapeExprSpecialWord(this)
    // Both sides are escaped, so this is a plain substring test. The pattern is then matched
    // against the span's text, which is the receiver unless a span was passed in.
    if (targetString.contains(dealKeyword)) {
        try {
            if (!TextUtils.isEmpty(dealKeyword)) {
                val pg = Pattern.compile(dealKeyword)
                val matcher = pg.matcher(spannableString)
                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()

                    spannableString.setSpan(// 背景色
                        BackgroundColorSpan(color),
                        start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(// 点击事件
                        object : ClickableSpan() {
                            override fun onClick(view: View) {
                                // The listener receives the escaped keyword, such as "a\.b" for
                                // "a.b".
                                clickListener(dealKeyword)
                            }

                            // Drawn black with no underline, so a clickable match looks like plain
                            // highlighted text.
                            override fun updateDrawState(ds: TextPaint) {
                                ds.isUnderlineText = false
                                ds.color = Color.BLACK
                            }
                        }, start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } catch (e: Exception) {
        }
    }
    return spannableString
}

fun String.matcherSearchTitle(
    @ColorInt topRiskColor: Int, @ColorInt lowRisk: Int, riskList: List<Risk>, clickListener: ((Risk) -> Unit)? = null
): SpannableString {
    var span: SpannableString? = null
    // A risk of type "禁用词" gets topRiskColor; every other type gets lowRisk. Each call adds its
    // spans to the same SpannableString, so overlapping matches stack.
    riskList.forEach {
        span = matcherSearchTitle(
            if (it.type == "禁用词") topRiskColor else lowRisk, it.title, span
        ) { _ ->
            clickListener?.invoke(it)
        }
    }
    // An empty riskList returns a new SpannableString with no spans.
    return span ?: SpannableString(this)
}

fun String.spanToString(): String {
    // Only these exact tags are removed and the inner text stays; for example, <span
    // class="jwy-topRisk">x</span> becomes "x".
    return replace("<span class=\"jwy-lowRisk\">", "")
        .replace("<span class=\"jwy-topRisk\">", "")
        .replace("</span>", "")
}

/**
 * Returns the text from the first non-whitespace character, using Char.isWhitespace. An empty or
 * all-whitespace string gives "".
 */
fun String.trimStartCustom(): String {
    forEachIndexed { index, c ->
        if (!c.isWhitespace()) {
            return substring(index)
        }
    }
    return ""
}

/**
 * The receiver is a file path. The result stays null if opening, reading or encoding throws, and
 * the stream is closed in finally either way. NO_WRAP keeps the Base64 output on one line.
 */
fun String.imageToBase64(): String? {
    var fis: FileInputStream? = null
    var bitmapBytes: ByteArray? = null
    var base64: String? = null
    try {
        fis = FileInputStream(this)
        //将fis转换为字节数组bitmapBytes
        bitmapBytes = ByteArray(fis.available())
        fis.read(bitmapBytes)
        base64 = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP)
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        try {
            fis?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return base64
}

/**
 * Null or empty gives false. Locale.ROOT lowercasing makes "A.PDF" match. This set counts .docx,
 * .pdf and .txt, but not .doc.
 */
val String?.isDoc: Boolean
    get() {
        var result = false
        if (!isNullOrEmpty()) {
            val lower = lowercase(Locale.ROOT)
            result = lower.endsWith(".docx") || lower.endsWith(".pdf") || lower.endsWith(".txt")
        }
        return result
    }

val String?.isPdf: Boolean
    get() {
        var result = false
        if (!isNullOrEmpty()) {
            val lower = lowercase(Locale.ROOT)
            result = lower.endsWith(".pdf")
        }
        return result
    }

val String?.isWord: Boolean
    get() {
        var result = false
        if (!isNullOrEmpty()) {
            val lower = lowercase(Locale.ROOT)
            result = lower.endsWith(".docx") || lower.endsWith(".doc")
        }
        return result
    }

val String?.isExcel: Boolean
    get() {
        var result = false
        if (!isNullOrEmpty()) {
            val lower = lowercase(Locale.ROOT)
            result = lower.endsWith(".xlsx") || lower.endsWith(".xls")
        }
        return result
    }

val String?.isPpt: Boolean
    get() {
        var result = false
        if (!isNullOrEmpty()) {
            val lower = lowercase(Locale.ROOT)
            result = lower.endsWith(".pptx") || lower.endsWith(".ppt")
        }
        return result
    }
