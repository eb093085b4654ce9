package com.zalveria.android.util.view

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.zalveria.android.R

/**
 * An icon that plays one drawable forward (srcForward) and another back (srcBackward), such as a
 * password requirement turning met or unmet. Starting the direction it already shows does nothing.
 */
class AnimatedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val srcForward: Drawable?
    private val srcBackward: Drawable?

    /** Null until the first start, so the first call always shows its drawable. */
    var isForward: Boolean? = null
        private set

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AnimatedImageView, defStyleAttr, 0)
        srcForward = a.getDrawable(R.styleable.AnimatedImageView_srcForward)
        srcBackward = a.getDrawable(R.styleable.AnimatedImageView_srcBackward)
        a.recycle()
    }

    fun startForward() = start(true, srcForward)

    fun startBackward() = start(false, srcBackward)

    private fun start(forward: Boolean, drawable: Drawable?) {
        if (isForward == forward) return
        isForward = forward
        isActivated = forward
        if (drawable != null) {
            setImageDrawable(drawable)
            (drawable as? Animatable)?.start()
        }
    }
}
