/*
 * A horizontal row, centred vertically, that inflates view_image_text into itself. It fills its
 * first child with a drawable and its second child with text, both read from the ImageTextView
 * styleable attributes given in XML.
 */
package com.calnelor.limore.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.raldavik.limore.R
import ui.styleable.StyleableAttrs

class ImageTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : LinearLayout(
    context, attrs
) {
    init {
        // The casts below expect child 0 to be an ImageView and child 1 a TextView after this
        // inflation.
        View.inflate(context, R.layout.view_image_text, this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        //获取
        val typedArray = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.ImageTextView
        )
        // Index 1 holds the text and index 0 the icon; either may be null when the attribute is
        // absent, which leaves the image or the text empty.
        val text: String? = typedArray.getString(
            1
        )
        val icon = typedArray.getDrawable(
            0
        )

        // Both values are read before recycling, because the array must not be used after recycle.
        typedArray.recycle()
        // 给子view写入数据
        (getChildAt(0) as ImageView).setImageDrawable(icon)
        (getChildAt(1) as TextView).text = text
    }
}
