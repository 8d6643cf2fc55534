// Stand-in for com.andrognito.patternlockview.PatternLockView (not served): a 3 x 3 grid of dots
// that turns a drawn stroke into the list of dots it passed, in order, and hands it to its
// listeners; it can also show a given pattern. Only the members the app calls.
package com.andrognito.patternlockview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import com.andrognito.patternlockview.listener.PatternLockViewListener

class PatternLockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** One grid cell, row and column from 0 to 2. */
    class Dot private constructor(val row: Int, val column: Int) {
        val id: Int get() = row * DOT_COUNT + column

        override fun equals(other: Any?): Boolean = other is Dot && other.row == row && other.column == column
        override fun hashCode(): Int = id
        override fun toString(): String = "(Row = $row, Col = $column)"

        companion object {
            private val dots = Array(DOT_COUNT) { r -> Array(DOT_COUNT) { c -> Dot(r, c) } }

            @JvmStatic
            fun of(row: Int, column: Int): Dot {
                require(row in 0 until DOT_COUNT && column in 0 until DOT_COUNT) { "Dot outside the grid" }
                return dots[row][column]
            }
        }
    }

    private val listeners = ArrayList<PatternLockViewListener>()
    private val pattern = ArrayList<Dot>()
    private var viewMode = CORRECT
    private var tactileFeedback = true
    private var drawing = false

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    private val pathPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 8f }

    fun addPatternLockListener(listener: PatternLockViewListener) {
        listeners.add(listener)
    }

    fun removePatternLockListener(listener: PatternLockViewListener) {
        listeners.remove(listener)
    }

    fun setTactileFeedbackEnabled(enabled: Boolean) {
        tactileFeedback = enabled
    }

    fun setViewMode(mode: Int) {
        viewMode = mode
        invalidate()
    }

    /** Shows the given dots as a drawn pattern; listeners are not told. */
    fun setPattern(mode: Int, dots: List<Dot>) {
        pattern.clear()
        pattern.addAll(dots)
        setViewMode(mode)
    }

    fun getPattern(): List<Dot> = ArrayList(pattern)

    fun clearPattern() {
        pattern.clear()
        drawing = false
        viewMode = CORRECT
        invalidate()
        listeners.forEach { it.onCleared() }
    }

    private fun dotAt(x: Float, y: Float): Dot? {
        if (width <= 0 || height <= 0) return null
        // Any point inside a cell hits its dot, and skipped middle dots are never added; the
        // library needs a touch near the dot's centre.
        val column = (x / (width.toFloat() / DOT_COUNT)).toInt()
        val row = (y / (height.toFloat() / DOT_COUNT)).toInt()
        if (row !in 0 until DOT_COUNT || column !in 0 until DOT_COUNT) return null
        return Dot.of(row, column)
    }

    private fun addDot(x: Float, y: Float) {
        val dot = dotAt(x, y) ?: return
        if (dot in pattern) return
        pattern.add(dot)
        if (tactileFeedback) performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        val snapshot = ArrayList(pattern)
        listeners.forEach { it.onProgress(snapshot) }
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pattern.clear()
                viewMode = CORRECT
                drawing = true
                listeners.forEach { it.onStarted() }
                addDot(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> if (drawing) {
                for (i in 0 until event.historySize) addDot(event.getHistoricalX(i), event.getHistoricalY(i))
                addDot(event.x, event.y)
            }
            // onComplete goes out even when the pattern is empty, where the library reports
            // nothing.
            MotionEvent.ACTION_UP -> if (drawing) {
                addDot(event.x, event.y)
                drawing = false
                val snapshot = ArrayList(pattern)
                listeners.forEach { it.onComplete(snapshot) }
            }
            MotionEvent.ACTION_CANCEL -> if (drawing) {
                drawing = false
                clearPattern()
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cellW = width.toFloat() / DOT_COUNT
        val cellH = height.toFloat() / DOT_COUNT
        val radius = minOf(cellW, cellH) / 10f
        // Colours and sizes are fixed here, and AUTO_DRAW is drawn like CORRECT; the library reads
        // these from attributes.
        pathPaint.color = if (viewMode == WRONG) Color.RED else Color.BLUE
        for (i in 1 until pattern.size) {
            val a = pattern[i - 1]
            val b = pattern[i]
            canvas.drawLine(
                (a.column + 0.5f) * cellW, (a.row + 0.5f) * cellH,
                (b.column + 0.5f) * cellW, (b.row + 0.5f) * cellH, pathPaint
            )
        }
        for (r in 0 until DOT_COUNT) for (c in 0 until DOT_COUNT) {
            val selected = Dot.of(r, c) in pattern
            canvas.drawCircle(
                (c + 0.5f) * cellW, (r + 0.5f) * cellH,
                if (selected) radius * 1.5f else radius,
                if (selected) pathPaint else dotPaint
            )
        }
    }

    companion object {
        /**
         * The grid is always 3 x 3 here; in the library an attribute sets the dot count.
         */
        const val DOT_COUNT = 3

        /** View modes, as the library numbers them. */
        const val CORRECT = 0
        const val AUTO_DRAW = 1
        const val WRONG = 2
    }
}
