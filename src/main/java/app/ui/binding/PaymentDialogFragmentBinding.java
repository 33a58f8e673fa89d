/*
 * Binds the payment dialog's root ConstraintLayout to its accept text, back image, option list,
 * progress bar and title views without the data binding runtime. bind looks the five views up one
 * by one and either returns a binding holding all of them or throws. inflate creates the layout
 * and hands its root to bind, and getRoot returns that root for use as the dialog's content.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ridery.conductores.R;

/**
 * Generated binding class for {@code payment_dialog_fragment.xml}.
 */
public final class PaymentDialogFragmentBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView accept;

    public final ImageView back;

    public final RecyclerView optionList;

    public final ProgressBar progress;

    public final TextView title;

    private PaymentDialogFragmentBinding(ConstraintLayout rootView, TextView accept,
                                         ImageView back, RecyclerView optionList,
                                         ProgressBar progress, TextView title) {
        this.rootView = rootView;
        this.accept = accept;
        this.back = back;
        this.optionList = optionList;
        this.progress = progress;
        this.title = title;
    }

    public static PaymentDialogFragmentBinding bind(View rootView) {
        // missingId always names the view about to be searched. When a lookup returns null, the
        // code falls through to the throw carrying the id of the first view that failed.
        int missingId = R.id.accept;
        // findChildViewById searches beneath rootView, not rootView itself, and yields null when
        // the id is absent.
        TextView accept = (TextView) ViewBindings.findChildViewById(rootView, R.id.accept);
        if (accept != null) {
            missingId = R.id.back;
            ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back);
            if (back != null) {
                missingId = R.id.option_list;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView,
                        R.id.option_list);
                if (recyclerView != null) {
                    missingId = R.id.progress;
                    ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress);
                    if (progress != null) {
                        // title is looked up with an id from com.obtafen.lukasdk.R, not from the
                        // app's R.
                        missingId = com.obtafen.lukasdk.R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, com.obtafen.lukasdk.R.id.title);
                        if (title != null) {
                            // The binding is built only when all five views are found. The root is
                            // cast to ConstraintLayout, so a layout with another root type fails
                            // with ClassCastException.
                            return new PaymentDialogFragmentBinding((ConstraintLayout) rootView,
                                    accept, back, recyclerView, progress, title);
                        }
                    }
                }
            }
        }
        // Turns the numeric id into a name of the form package:id/back, so the exception message
        // says which view is missing.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static PaymentDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflates with attachToParent false and adds the view by hand, so bind always receives
        // the layout's own root rather than parent. parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.payment_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
