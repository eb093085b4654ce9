/*
 * Glide bitmap transformation that draws a blurred, tinted copy of an image behind the original,
 * offset by elevation in a compass direction. transform blurs the source with RenderScript's
 * intrinsic blur, then draws the blur through an SRC_IN color filter at the offset and the
 * untouched source on top. Both go onto a new bitmap the size of the source. equals, hashCode and
 * updateDiskCacheKey all read the same four settings: blurRadius, elevation, direction angle and
 * color. Glide's memory and disk caches therefore treat transformations with equal settings as
 * interchangeable.
 */
package com.zalveria.android.util.glide

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import androidx.annotation.ColorInt

import java.nio.ByteBuffer
import java.security.MessageDigest

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import android.graphics.Paint
import com.bumptech.glide.util.Util

internal class GliseShadowTransformation(
    @field:SuppressLint(value = ["StaticFieldLeak"])
    private val mContext: Context, private var blurRadius: Float, private var elevation: Float,
    private val direction: Direction = Direction.SOUTHEAST, @param:ColorInt private val color: Int = Color.argb(
        128, 0, 0, 0
    )
) : BitmapTransformation() {
    /**
     * Angles are in degrees, counterclockwise from east as in standard math axes, and transform
     * turns them into an x/y offset.
     */
    enum class Direction(val angle: Float) {
        EAST(0f),
        NORTHEAST(45f),
        NORTH(90f),
        NORTHWEST(135f),
        WEST(180f),
        SOUTHWEST(225f),
        SOUTH(270f),
        SOUTHEAST(315f);
    }

    override fun equals(other: Any?): Boolean {
        // Directions are compared by angle, which is equivalent to comparing the enum because each
        // constant has a distinct angle. The context is left out, so it never affects caching.
        return (other is GliseShadowTransformation) && blurRadius == other.blurRadius && elevation == other.elevation && direction.angle == other.direction.angle && color == other.color
    }

    override fun hashCode(): Int {
        var result = 17
        result = Util.hashCode(color, result)
        result = Util.hashCode(direction.angle.toBits(), result)
        result = Util.hashCode(elevation.toBits(), result)
        result = Util.hashCode(blurRadius.toBits(), result)
        return Util.hashCode(659561552, result)
    }

    override fun transform(
        pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int
    ): Bitmap {
        val gauzBitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val outBitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)

        // Example: SOUTHEAST (315°) with elevation 10 gives cos 315° ≈ 0.707, so deltaX ≈ 7.07.
        // Because sin 315° ≈ -0.707, deltaY = -(10 × -0.707) ≈ 7.07. The y value is negated since
        // screen y grows downward, so the shadow moves right and down.
        val deltaX =
            elevation * Math.cos(Math.toRadians(direction.angle.toDouble())).toFloat()
        val deltaY =
            -(elevation * Math.sin(Math.toRadians(direction.angle.toDouble())).toFloat())

        val paint = Paint().apply { isAntiAlias = true }
        // SRC_IN keeps each blurred pixel's coverage but replaces its color with color, so the
        // shadow's alpha is color's alpha scaled by the blur's alpha.
        paint.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
        // Blur the source into outBitmap, then draw it tinted and shifted below the source
        val rs = RenderScript.create(mContext)
        val input = Allocation.createFromBitmap(
            rs, source, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT
        )
        val output = Allocation.createTyped(rs, input.getType())
        val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        // ScriptIntrinsicBlur accepts only radii above 0 and up to 25, and setRadius throws for
        // values outside that range.
        script.setRadius(blurRadius)
        script.setInput(input)
        script.forEach(output)
        output.copyTo(outBitmap)
        script.destroy()
        input.destroy()
        output.destroy()
        rs.destroy()
        // The canvas is exactly the source's size, so any part of the shadow shifted past the
        // edges is cut off.
        val canvas = Canvas(gauzBitmap)
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        canvas.drawBitmap(outBitmap, deltaX, deltaY, paint)
        // Drawing order matters: the shadow goes first so the opaque source covers it, leaving
        // only the offset fringe visible.
        canvas.drawBitmap(source, 0f, 0f, null)
        // outBitmap has already been copied onto gauzBitmap, so it is released here and only
        // gauzBitmap is returned.
        outBitmap.recycle()
        return gauzBitmap
    }

    /**
     * ID_BYTES comes first so these keys cannot collide with other transformations that hash the
     * same numbers. Each value then adds four big-endian bytes, in the same order used by equals.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        val messageParts = ArrayList<ByteArray>()
        messageParts.add(ID_BYTES)
        messageParts.add(ByteBuffer.allocate(4).putFloat(blurRadius).array())
        messageParts.add(ByteBuffer.allocate(4).putFloat(elevation).array())
        messageParts.add(ByteBuffer.allocate(4).putFloat(direction.angle).array())
        messageParts.add(ByteBuffer.allocate(4).putInt(color).array())
        for (part in messageParts) {
            messageDigest.update(part)
        }
    }

    companion object {
        private const val ID = "com.zalveria.android.util.glide.GlideShadowTransformation"

        private val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }
}
