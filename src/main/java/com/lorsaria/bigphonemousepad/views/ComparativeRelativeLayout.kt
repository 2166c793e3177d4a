package com.lorsaria.bigphonemousepad.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/** The home screen's panel that holds the two switches. */
class ComparativeRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr)
