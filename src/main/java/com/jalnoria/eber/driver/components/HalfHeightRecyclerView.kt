/*
 * A RecyclerView whose height is capped at the screen height minus a reserved height, its own
 * vertical margins and the heights of other registered views. The setters only store values and
 * post an invalidate, and onMeasure recomputes the cap from them on each measure pass. The
 * registered views are looked up by id in the root view, so they must be attached for their
 * heights to count.
 */
package com.jalnoria.eber.driver.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import app.media.dpToPx
import kotlin.math.max
import kotlin.math.roundToInt

class HalfHeightRecyclerView constructor(
    context: Context, attrs: AttributeSet?
) : RecyclerView(context, attrs) {

    private val viewIds = mutableListOf<Int>()
    /**
     * A negative value means unset, and onMeasure then reserves 11/20 of the screen height.
     */
    private var heightDip: Float = -1f
    private var minHeightDip = 0f

    fun setHeightDip(height: Float) {
        heightDip = height
        postInvalidate()
    }


    fun addViewId(@IdRes viewId: Int) {
        viewIds.add(viewId)
        postInvalidate()
    }

    // Height is capped at the screen height minus this view's margins and the registered views, but not below the minimum height
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var totalHeight = if (heightDip >= 0) {
            dpToPx(heightDip).roundToInt()
        } else {
            // Example: on a 2000px screen this reserves 1100px, so with no margins or registered
            // views the cap is 900px.
            context.resources.displayMetrics.heightPixels * 11 / 20
        }
        totalHeight += (this.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            topMargin + bottomMargin
        } ?: 0
        viewIds.forEach {
            // Ids not found in the root view add nothing; a view not yet measured adds only its
            // margins, because its measured height is 0.
            val view = rootView.findViewById<View>(it) ?: return@forEach
            totalHeight += view.measuredHeight + ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                topMargin + bottomMargin
            } ?: 0)
        }

        val minHeightPx = dpToPx(minHeightDip).roundToInt()
        totalHeight = if (this.isInEditMode) {
            // The layout editor gets a fixed 200dp.
            dpToPx(200f).roundToInt()
        } else {
            max(context.resources.displayMetrics.heightPixels - totalHeight, minHeightPx)
        }

        // AT_MOST lets the list stay shorter than the cap when it has little content.
        super.onMeasure(
            widthMeasureSpec, MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.AT_MOST)
        )
    }

    fun setMinHeightDip(height: Float) {
        minHeightDip = max(height, 0f)
        postInvalidate()
    }
}
