// Stand-in for the tooltips library com.tomergoldst.android:tooltips, which Maven Central does not
// serve (it was published on JCenter only).
package com.tomergoldst.tooltips;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Shows one tip per anchor view (keyed by the anchor's id); a tap on a tip dismisses it. */
public class ToolTipsManager {
    private static final int POSITION_ABOVE = 0;
    private static final int POSITION_LEFT_TO = 3;
    private static final int POSITION_RIGHT_TO = 4;

    private final Map<Integer, View> tips = new HashMap<>();
    private final TipListener listener;

    public interface TipListener {
        void onTipDismissed(View view, int anchorViewId, boolean byUser);
    }

    public ToolTipsManager(TipListener listener) {
        this.listener = listener;
    }

    /** Adds the tip to its root next to the anchor; an anchor that has a tip keeps it. */
    public View show(ToolTip toolTip) {
        int anchorId = toolTip.anchorView.getId();
        View existing = tips.get(anchorId);
        if (existing != null) {
            return existing;
        }

        // The tip is a plain TextView with no bubble background or arrow, unlike the library,
        // which draws a coloured bubble with an arrow pointing at the anchor.
        TextView tipView = new TextView(toolTip.context);
        if (toolTip.textAppearance != 0) {
            tipView.setTextAppearance(toolTip.textAppearance);
        }
        if (toolTip.textColor != null) {
            tipView.setTextColor(toolTip.textColor);
        }
        if (toolTip.maxWidth > 0) {
            tipView.setMaxWidth(toolTip.maxWidth);
        }
        if (toolTip.maxHeight > 0) {
            tipView.setMaxHeight(toolTip.maxHeight);
        }
        tipView.setText(toolTip.message);
        tipView.setTag(anchorId);
        tipView.setVisibility(View.INVISIBLE);
        tipView.setOnClickListener(view -> dismiss(view, true));

        toolTip.rootView.addView(tipView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tips.put(anchorId, tipView);
        // The tip's size is known only after layout.
        tipView.post(() -> place(tipView, toolTip));
        return tipView;
    }

    public boolean dismiss(View tipView, boolean byUser) {
        if (tipView == null || !(tipView.getTag() instanceof Integer)) {
            return false;
        }
        int anchorId = (Integer) tipView.getTag();
        if (tips.get(anchorId) != tipView) {
            return false;
        }
        tips.remove(anchorId);
        if (tipView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tipView.getParent()).removeView(tipView);
        }
        if (listener != null) {
            listener.onTipDismissed(tipView, anchorId, byUser);
        }
        return true;
    }

    public void dismissAll() {
        for (View tipView : new ArrayList<>(tips.values())) {
            dismiss(tipView, false);
        }
    }

    /** Moves the tip beside the anchor, centred on the anchor's other axis. */
    private static void place(TextView tipView, ToolTip toolTip) {
        int[] root = new int[2];
        int[] anchor = new int[2];
        toolTip.rootView.getLocationInWindow(root);
        toolTip.anchorView.getLocationInWindow(anchor);
        int left = anchor[0] - root[0];
        int top = anchor[1] - root[1];
        int anchorWidth = toolTip.anchorView.getWidth();
        int anchorHeight = toolTip.anchorView.getHeight();
        int width = tipView.getWidth();
        int height = tipView.getHeight();

        float x;
        float y;
        switch (toolTip.position) {
            case POSITION_ABOVE:
                x = left + (anchorWidth - width) / 2f;
                y = top - height - toolTip.margin;
                break;
            case POSITION_LEFT_TO:
                x = left - width - toolTip.margin;
                y = top + (anchorHeight - height) / 2f;
                break;
            case POSITION_RIGHT_TO:
                x = left + anchorWidth + toolTip.margin;
                y = top + (anchorHeight - height) / 2f;
                break;
            default:
                x = left + (anchorWidth - width) / 2f;
                y = top + anchorHeight + toolTip.margin;
                break;
        }
        tipView.setTranslationX(x - tipView.getLeft());
        tipView.setTranslationY(y - tipView.getTop());
        tipView.setVisibility(View.VISIBLE);
    }
}
