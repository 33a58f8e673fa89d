/*
 * Binds the history screen's layout: bind finds four required child views under a ScrollView root
 * and passes them to the private constructor, or throws a NullPointerException that names the
 * first view it could not find.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.ridery.conductores.R;

public final class HistoryLayoutBinding implements ViewBinding {
    private final ScrollView rootView;
    public final ImageView ivBack;
    public final LinearLayout llHistory;
    public final MyAppTitleFontTextView tvLabelInfo;
    /**
     * Held as a plain View, so bind needs no cast for it.
     */
    public final View vBackPane;

    private HistoryLayoutBinding(ScrollView rootView,
            ImageView ivBack,
            LinearLayout llHistory,
            MyAppTitleFontTextView tvLabelInfo,
            View vBackPane) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llHistory = llHistory;
        this.tvLabelInfo = tvLabelInfo;
        this.vBackPane = vBackPane;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * The checks run in order and stop at the first null. id keeps the last id looked up, so if
     * iv_back and ll_history are found but tv_label_info is not, the message names tv_label_info.
     */
    public static HistoryLayoutBinding bind(View rootView) {
        int id = R.id.iv_back;
        ImageView ivBack = (ImageView)ViewBindings.findChildViewById(rootView, id);
        if (ivBack != null) {
            id = R.id.ll_history;
            LinearLayout llHistory = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (llHistory != null) {
                id = R.id.tv_label_info;
                MyAppTitleFontTextView tvLabelInfo = (MyAppTitleFontTextView)ViewBindings.findChildViewById(rootView, id);
                if (tvLabelInfo != null) {
                    id = R.id.v_back_pane;
                    View vBackPane = ViewBindings.findChildViewById(rootView, id);
                    if (vBackPane != null) {
                        // rootView must be a ScrollView here; otherwise this cast throws
                        // ClassCastException rather than the missing-view error.
                        return new HistoryLayoutBinding((ScrollView)rootView, ivBack, llHistory, tvLabelInfo, vBackPane);
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
