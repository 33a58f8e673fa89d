/*
 * Wraps a ToolTipsManager so callers can build, show and dismiss tooltips anchored to views, with
 * per-tooltip and helper-wide dismiss callbacks. A TooltipBuilder collects options, and build()
 * hands them to the manager, which displays the tip and returns its view. If the builder had a
 * listener, it is stored under that view. When the manager reports a dismissal, that view's own
 * listener runs once and is removed, and then the helper-wide listener runs.
 */
package app.media

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import com.ridery.conductores.R
import com.tomergoldst.tooltips.ToolTip
import com.tomergoldst.tooltips.ToolTipsManager

class TooltipHelper {

    private var listener: DismissListener? = null
    /**
     * Keyed by the tip view returned from build(). An entry is removed the first time that view is
     * dismissed, so each per-tip listener fires at most once.
     */
    private val viewListeners: MutableMap<View, DismissListener> = mutableMapOf()

    private val tooltip = ToolTipsManager(object : ToolTipsManager.TipListener {
        override fun onTipDismissed(view: View?, id: Int, flag: Boolean) {
            // Dismissals reported with a null view reach neither listener.
            view?.also {
                viewListeners[it]?.apply {
                    onDismiss(view, id, flag)
                    viewListeners.remove(view)
                }
                listener?.onDismiss(view, id, flag)
            }
        }
    })

    /**
     * build() already shows a tip; this takes a shown tip view down again (animate is passed as
     * byUser).
     */
    fun show(toolTipView: View, animate: Boolean) {
        tooltip.dismiss(toolTipView, animate)
    }

    fun hide() {
        tooltip.dismissAll()
    }

    fun newBuilder(view: View): TooltipBuilder {
        return newBuilderWithText(view)
    }

    fun newBuilderWithText(view: View, text: String = "") = TooltipBuilder(this, view, text)

    fun setListener(listener: DismissListener?) {
        this.listener = listener
    }

    class TooltipBuilder(private val helper: TooltipHelper, private val view: View,
                         private var text: CharSequence) {

        private val context: Context get() = view.context
        @StyleRes private var style: Int = 0
        @ColorInt private var textColor: Int = 0
        private var container: ViewGroup? = null
        private var listener: DismissListener? = null
        private var maxWidth: Int = 0
        private var maxHeight: Int = 0
        /**
         * Passed unchanged to ToolTip.Builder and replaced through setPosition.
         */
        private var position: Int = 1
        private var margin: Int = 0

        // Styles
        fun useLightStyle() = apply {
            style = R.style.TextTooltipStyle
            setTextColor(R.color.color_white)
        }

        fun useDarkStyle() = apply {
            style = R.style.TextTooltipPartnerStyle
            setTextColor(R.color.black)
        }

        fun setMargin(margin: Int) = apply { this.margin = margin }
        fun setTextColor(@ColorRes color: Int) = apply {
            this.textColor = ContextCompat.getColor(context, color)}
        fun setContainer(container: ViewGroup) = apply { this.container = container }
        fun setListener(listener: DismissListener?) = apply { this.listener = listener }
        fun setMaxWidth(dp: Float) = apply { maxWidth = context.dpToPx(dp).toInt() }
        fun setMaxHeight(dp: Float) = apply { maxHeight = context.dpToPx(dp).toInt() }
        fun setPosition(pos: Int) = apply {
            position = pos
        }
        fun setFormattedText(arg: Int, vararg parameters: Any) = apply {
            text = context.getString(arg, *parameters)
        }

        fun build(): View {
            // Without an explicit container the anchor's parent is used, so the anchor must then
            // sit directly in a ViewGroup.
            val c = container ?: view.parent as ViewGroup

            val params = ToolTip.Builder(context, view, c, text, position)
            params.setMargin(margin)
            // Zero in these fields means unset, so the library's defaults apply. useLightStyle and
            // useDarkStyle set both the style and the text colour.
            if (textColor != 0) params.setTextColor(textColor)
            if (maxWidth != 0) params.setMaxWidth(maxWidth)
            if (maxHeight != 0) params.setMaxHeight(maxHeight)
            if (style != 0) params.setTextAppearance(style)

            // The view returned here is the same key that onTipDismissed later receives, which
            // ties this builder's listener to this tip.
            val tView = helper.tooltip.show(params.build())
            listener?.also {
                helper.viewListeners[tView] = it
            }
            return tView
        }
    }

    fun interface DismissListener {
        fun onDismiss(view: View?, id: Int, flag: Boolean)
    }

}
