/*
 * Carries indicator settings: titles, colors, text size and scale, paddings, margins, line size
 * and offsets.
 */
package com.weltetra.mylib

/**
 * Only titles and colors lack defaults; the background end colors and offset settings are var, so
 * they can change after construction.
 */
data class IndicatorConfig(
    val viewPager: Any? = null,
    val titles: List<Any>,
    val colors: Array<Int?>,
    val leftPad: Int? = 0,
    val leftMargin: Int? = 0,
    val adjustMode: Boolean? = false,
    val textSize: Float? = 15f,
    val minScale: Float? = 0.85f,
    val bold: Boolean? = false,
    val itemLeftPadding: Int = 0,
    val itemRightPadding: Int = 0,
    val mode: Int? = null,
    val lineHeight: Float? = null,
    val lineWidth: Float? = null,
    val roundRadius: Float? = null,
    val isShowLine: Boolean = true,
    val rightPad: Int = 0,
    var selectedBgEndColor: Int = 0,
    var deselectedBgEndColor: Int = 0,
    var isOffset: Boolean = false,
    val selBold: Boolean = false,
    var xOffset: Float? = 0f,
    var yOffset: Float = 0f,
)
