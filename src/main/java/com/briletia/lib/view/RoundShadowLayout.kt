/*
 * Draws a soft rounded shadow around its first child: XML attributes set the shadow thickness,
 * corner radius and offset, padding makes room for the shadow, and the child gets rounded corners
 * through RoundOutlineProvider. onSizeChanged takes the child's measured size, builds the content,
 * shadow and inner rects, and updateShadowPath turns them into a clip ring that excludes the
 * child. onDraw then paints four linear-gradient edge strips and four radial-gradient corner
 * wedges by translating and rotating one shared strip and one shared wedge, each clipped to that
 * ring, so the shadow is not painted over the child.
 */
package com.briletia.lib.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.t3.car.driver.base.lib.R
import kotlin.math.max

class RoundShadowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr){
    @ColorInt var shadowColor: Int = Color.BLACK
    /**
     * Thickness in pixels of the shadow band beyond the child; with cornerRadius it sets
     * outerArcRadius, the padding and the gradient stops.
     */
    var shadowEffect: Float = 0f
    var cornerRadius: Float = 0f
    var shadowDx: Float = 0f
    var shadowDy: Float = 0f

    /**
     * 边
     */
    var sides: Int = SIDE_ALL

    /**
     * Evaluated once, at its first read in init after the attributes are loaded, so later changes
     * to cornerRadius or shadowEffect leave it, the gradients and the clip radius unchanged; e.g.
     * cornerRadius 8 and shadowEffect 4 give 12.
     */
    private val outerArcRadius by lazy { cornerRadius + shadowEffect }
    private val edgePaint = Paint(Paint.DITHER_FLAG)
    /**
     * Only the corner wedges draw curves, so only this paint anti-aliases; the edge and fill
     * paints draw axis-aligned rects.
     */
    private val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val fillPaint = Paint(Paint.DITHER_FLAG)

    private val contentRect = RectF()
    private val innerRect = RectF()
    private val shadowRect = RectF()
    private val edgeRect = RectF()
    /**
     * Scratch path that every drawCorner call resets and rebuilds.
     */
    private val cornerPath = Path().apply { fillType = Path.FillType.EVEN_ODD }

    /**
     * Ring between the shadow's outer rounded rect and the child's rounded rect; built in
     * updateShadowPath and empty until onSizeChanged finds a child.
     */
    private val clipPath = Path()

    init {
        // ViewGroups skip onDraw by default; without this the shadow would never be painted.
        setWillNotDraw(false)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundShadowLayout)
        shadowColor = typedArray.getColor(R.styleable.RoundShadowLayout_shadowColor, Color.BLACK)
        shadowEffect = typedArray.getDimension(R.styleable.RoundShadowLayout_shadowEffect, 0f)
        cornerRadius = typedArray.getDimension(R.styleable.RoundShadowLayout_cornerRadius, 0f)
        shadowDx = typedArray.getDimension(R.styleable.RoundShadowLayout_shadowDx, 0f)
        shadowDy = typedArray.getDimension(R.styleable.RoundShadowLayout_shadowDy, 0f)
        sides = typedArray.getInt(R.styleable.RoundShadowLayout_side, SIDE_ALL)
        typedArray.recycle()
        // Padding depends only on the attributes, so it is set here once, reserving room for the
        // shadow before the child is laid out.
        updatePadding()

        val colors = intArrayOf(SHADOW_START_COLOR, SHADOW_END_COLOR, Color.TRANSPARENT)
        // With zero radius and zero effect the shaders stay unset, which also avoids a division by
        // zero in the stops.
        if (outerArcRadius > 0f) {
            // The middle stop marks where the child's corner arc ends: with cornerRadius 8 and
            // outerArcRadius 12 it is about 0.667, so the color moves from start to end over the
            // first 8 px and fades to transparent over the last 4 px.
            val stops = floatArrayOf(0.0f, cornerRadius / outerArcRadius, 1.0f)
            cornerPaint.shader = RadialGradient(0f, 0f, outerArcRadius, colors, stops, Shader.TileMode.CLAMP)
            // The edge gradient runs along negative x from 0 to -outerArcRadius, the same x range
            // that edgeRect spans in onDraw before rotation.
            edgePaint.shader = LinearGradient(0f, 0f, -outerArcRadius, 0f, colors, stops, Shader.TileMode.CLAMP)
        }
    }

    /**
     * With the defaults it returns max(value, 0), turning signed offsets into non-negative
     * padding.
     */
    fun clamp(value: Float, min: Float = 0f, max: Float = Float.MAX_VALUE): Float {
        when {
            value < min -> return min
            value > max -> return max
            else -> return value
        }
    }

    private fun updateShadowPath() {
        // Same values as the left and top padding, so the path matches where the child sits.
        val l = clamp(shadowEffect - shadowDx)
        val t = clamp(shadowEffect - shadowDy)
        val path = Path().also {
            it.addRoundRect(l, t, l + contentRect.width(), t + contentRect.height(), cornerRadius, cornerRadius, Path.Direction.CCW)
        }

        clipPath.reset()
        // The outer rect is the child plus shadowEffect on each side, shifted right or down only
        // by the part of an offset that exceeds shadowEffect; coordinates are truncated to whole
        // pixels, like the draw translations.
        clipPath.addRoundRect(
            max(0f, shadowDx - shadowEffect).toInt().toFloat(),
            max(0f, shadowDy - shadowEffect).toInt().toFloat(),
            (shadowRect.width() + max(0f, shadowDx - shadowEffect)).toInt().toFloat(),
            (shadowRect.height() + max(0f, shadowDy - shadowEffect)).toInt().toFloat(),
            outerArcRadius, outerArcRadius, Path.Direction.CCW
        )
        // XOR removes the child's rounded rect from the outer one, leaving the ring that every
        // shadow draw is clipped to.
        clipPath.op(path, Path.Op.XOR)
    }

    /**
     * Draws a quarter disc of the given radius centered at (x, y), sweeping clockwise from
     * rotations*90 degrees off +x, so 0 is the lower-right quadrant and 2 the upper-left; the
     * radial shader is centered on the translated origin.
     */
    fun drawCorner(canvas: Canvas?, cornerPainet: Paint, path: Path, x: Float, y: Float, radius: Float, rotations: Int) {
        canvas?.also {
            val state = it.save()
            it.clipPath(clipPath)
            it.translate(x.toInt().toFloat(),y.toInt().toFloat())
            path.reset()
            path.arcTo(-radius, -radius, radius, radius, rotations * 90f, 90f, false)
            path.lineTo(0f, 0f)
            path.close()
            it.drawPath(path, cornerPainet)
            it.restoreToCount(state)
        }
    }

    fun drawEdge(canvas: Canvas?, edgePainet: Paint, rectf: RectF, x: Float, y: Float, rotations: Int) {
        // An empty strip is skipped; this happens when the child is no larger than twice
        // cornerRadius in that direction, since innerRect is then inset to nothing.
        if (rectf.isEmpty) {
            return
        }

        canvas?.also {
            val state = it.save()
            it.clipPath(clipPath)
            it.translate(x.toInt().toFloat(),y.toInt().toFloat())
            // The strip lies left of the origin, x from -outerArcRadius to 0, and the rotation
            // turns it onto the side chosen by rotations.
            it.rotate(rotations * 90f)
            it.drawRect(rectf, edgePainet)
            it.restoreToCount(state)
        }
    }


    /**
     * E.g. shadowEffect 10 and shadowDx 4 give a left padding of 6 and a right padding of 14,
     * moving the child left so the shadow shows more on the right.
     */
    private fun updatePadding() {
        setPadding(
                clamp(shadowEffect - shadowDx).toInt(),
                clamp(shadowEffect - shadowDy).toInt(),
                clamp(shadowEffect + shadowDx).toInt(),
                clamp(shadowEffect + shadowDy).toInt()
        )
    }

    /**
     * Draws the edges, then the corners, then the fill; every translation adds, to outerArcRadius,
     * only the part of an offset that exceeds shadowEffect, matching the clip ring.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Canvas 的旋转，是以RoundShadowLayout的原点（左上角）为中心，顺时针旋转（Z轴向外）canvas。
        // 0, 1, 2, 3 分别旋转 0 、90度 、180度 、270度
        // 0，旋转后水平边居右，垂直边居下，因此location(x, y)偏移（outerRadius , outerRadius）
        edgeRect.set(-outerArcRadius, 0f, 0f, innerRect.height())
        drawEdge(canvas, edgePaint, edgeRect,
                outerArcRadius + max(0f, shadowDx - shadowEffect),
                outerArcRadius + max(0f, shadowDy - shadowEffect),
                0)

        // 2, 旋转后水平边居左，垂直边居上，因此location(x, y)偏移（width + outerRadius， height + outerRadius）
        drawEdge(canvas, edgePaint, edgeRect,
                outerArcRadius + innerRect.width() + max(0f, shadowDx - shadowEffect),
                outerArcRadius + innerRect.height() + max(0f, shadowDy - shadowEffect),
                2)

        edgeRect.set(-outerArcRadius, 0f, 0f, innerRect.width())
        // 1, 旋转后水平边居上，垂直边居右，因此location(x, y)偏移（width + outerRadius， outerRadius）
        drawEdge(canvas, edgePaint, edgeRect,
                outerArcRadius + innerRect.width() + max(0f, shadowDx - shadowEffect),
                outerArcRadius + max(0f, shadowDy - shadowEffect),
                1)

        // 3, 旋转后水平边居下，垂直边居左，因此location(x, y)偏移（outerRadius， outerRadius + height）
        drawEdge(canvas, edgePaint, edgeRect,
                outerArcRadius + max(0f, shadowDx - shadowEffect),
                outerArcRadius + innerRect.height() + max(0f, shadowDy - shadowEffect),
                3)

        // Corner centers sit at the four corners of innerRect, which are the centers of the
        // child's corner arcs.
        drawCorner(canvas, cornerPaint, cornerPath,
                outerArcRadius + innerRect.width() + max(0f, shadowDx - shadowEffect),
                outerArcRadius + innerRect.height() + max(0f, shadowDy - shadowEffect),
                shadowEffect + cornerRadius,
                0)

        drawCorner(canvas, cornerPaint, cornerPath,
                outerArcRadius + max(0f, shadowDx - shadowEffect),
                outerArcRadius + innerRect.height() + max(0f, shadowDy - shadowEffect),
                outerArcRadius,
                1)

        drawCorner(canvas, cornerPaint, cornerPath,
                outerArcRadius + max(0f, shadowDx - shadowEffect),
                outerArcRadius + max(0f, shadowDy - shadowEffect),
                outerArcRadius,
                2)

        drawCorner(canvas, cornerPaint, cornerPath,
                outerArcRadius + innerRect.width() + max(0f, shadowDx - shadowEffect),
                outerArcRadius + max(0f, shadowDy - shadowEffect),
                outerArcRadius,
                3)

        fillPaint.color = SHADOW_START_COLOR
        // Fills the middle with the start color; the clip keeps only the parts that fall outside
        // the child's rounded rect.
        canvas?.also {
            val state = it.save()
            it.clipPath(clipPath)
            it.translate((outerArcRadius + max(0f, shadowDx - shadowEffect)).toInt().toFloat(),(outerArcRadius + max(0f, shadowDy - shadowEffect)).toInt().toFloat())
            it.drawRect( 0f, 0f, innerRect.width(), innerRect.height(), fillPaint)
            it.restoreToCount(state)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the first child is used, and its measured size must already be set; without a
        // child, the rects and the clip keep their old values.
        getChildAt(0)?.also {
            it.outlineProvider = RoundOutlineProvider(it, this)
            it.clipToOutline = true

            contentRect.set(0f, 0f, it.measuredWidth.toFloat(), it.measuredHeight.toFloat())
            shadowRect.set(contentRect)
            shadowRect.inset(-shadowEffect, -shadowEffect)

            innerRect.set(contentRect)
            // innerRect holds the straight-edge lengths, e.g. a 100x60 child with cornerRadius 8
            // gives 84x44.
            innerRect.inset(cornerRadius, cornerRadius)
            updateShadowPath()
        }
    }

    companion object {
        /**
         * Bit flags combined with or; SIDE_ALL is the union of the four sides and the default for
         * sides.
         */
        const val SIDE_NONE: Int = 0x0000
        const val SIDE_LEFT: Int = 0x0001
        const val SIDE_TOP: Int = 0x0010
        const val SIDE_RIGHT: Int = 0x0100
        const val SIDE_BOTTOM: Int = 0x1000
        const val SIDE_ALL: Int = SIDE_LEFT or SIDE_TOP or SIDE_RIGHT or SIDE_BOTTOM

        const val SHADOW_START_COLOR = 0x34313854
        const val SHADOW_END_COLOR = 0x14313854
    }
}
