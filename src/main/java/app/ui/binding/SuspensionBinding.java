/*
 * Binds the suspension screen layout: inflate builds the view tree, and bind looks up twenty-two
 * required children in a fixed order and returns a binding that holds them all. The first child
 * not found stops the search. The method then throws with that view's resource name, so a caller
 * never gets a partly filled binding. The root itself must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ridery.conductores.R;

/**
 * Holds only final view references and has no state of its own; callers read and change the views
 * through these fields.
 */
public final class SuspensionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnAction;

    @NonNull
    public final ConstraintLayout clDays;

    @NonNull
    public final ConstraintLayout clHours;

    @NonNull
    public final ConstraintLayout clMinutes;

    @NonNull
    public final ConstraintLayout clStrikes;

    @NonNull
    public final ConstraintLayout clSuspendedTime;

    @NonNull
    public final ImageView ivIcon;

    /**
     * The three strike icons are separate fields, ordered One, Three, Two in both the constructor
     * and bind.
     */
    @NonNull
    public final ImageView ivStrikeOne;

    @NonNull
    public final ImageView ivStrikeThree;

    @NonNull
    public final ImageView ivStrikeTwo;

    @NonNull
    public final TextView tvDays;

    @NonNull
    public final TextView tvHours;

    @NonNull
    public final TextView tvMessage1;

    @NonNull
    public final TextView tvMessage2;

    @NonNull
    public final TextView tvMessage3;

    @NonNull
    public final TextView tvMessage4;

    @NonNull
    public final TextView tvMinutes;

    @NonNull
    public final TextView tvTimeDays;

    @NonNull
    public final TextView tvTimeHours;

    @NonNull
    public final TextView tvTimeMinutes;

    @NonNull
    public final TextView tvTwoPointsDays;

    @NonNull
    public final TextView tvTwoPointsHours;

    /**
     * Arguments arrive in the order bind() finds them. Many are neighbouring TextViews or
     * ImageViews, so a swapped pair compiles and silently binds the wrong view.
     */
    private SuspensionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnAction,
            @NonNull ConstraintLayout clDays, @NonNull ConstraintLayout clHours,
            @NonNull ConstraintLayout clMinutes, @NonNull ConstraintLayout clStrikes,
            @NonNull ConstraintLayout clSuspendedTime, @NonNull ImageView ivIcon,
            @NonNull ImageView ivStrikeOne, @NonNull ImageView ivStrikeThree,
            @NonNull ImageView ivStrikeTwo, @NonNull TextView tvDays, @NonNull TextView tvHours,
            @NonNull TextView tvMessage1, @NonNull TextView tvMessage2, @NonNull TextView tvMessage3,
            @NonNull TextView tvMessage4, @NonNull TextView tvMinutes, @NonNull TextView tvTimeDays,
            @NonNull TextView tvTimeHours, @NonNull TextView tvTimeMinutes,
            @NonNull TextView tvTwoPointsDays, @NonNull TextView tvTwoPointsHours) {
        // Stores each view as given; no checks run here, since bind() has already rejected nulls.
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.clDays = clDays;
        this.clHours = clHours;
        this.clMinutes = clMinutes;
        this.clStrikes = clStrikes;
        this.clSuspendedTime = clSuspendedTime;
        this.ivIcon = ivIcon;
        this.ivStrikeOne = ivStrikeOne;
        this.ivStrikeThree = ivStrikeThree;
        this.ivStrikeTwo = ivStrikeTwo;
        this.tvDays = tvDays;
        this.tvHours = tvHours;
        this.tvMessage1 = tvMessage1;
        this.tvMessage2 = tvMessage2;
        this.tvMessage3 = tvMessage3;
        this.tvMessage4 = tvMessage4;
        this.tvMinutes = tvMinutes;
        this.tvTimeDays = tvTimeDays;
        this.tvTimeHours = tvTimeHours;
        this.tvTimeMinutes = tvTimeMinutes;
        this.tvTwoPointsDays = tvTwoPointsDays;
        this.tvTwoPointsHours = tvTwoPointsHours;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuspensionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so the parent only supplies layout params. When
        // attachToParent is true the view is added here, and parent must then be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.fragment_suspension, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflation and lookup share one path: every inflated tree goes through the same checks as
        // a view passed to bind directly.
        return bind(root);
    }

    @NonNull
    public static SuspensionBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that, when a lookup fails, id names the view that was
        // missing.
        int id;
        // Each break leaves the labeled block and skips the return, landing on the throw below.
        missingId: {
            id = R.id.btnAction;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when nothing matches.
            MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            // Example: if clDays and tvHours are both absent, the search stops here with id set to
            // clDays, and tvHours is never checked.
            id = R.id.clDays;
            ConstraintLayout clDays = ViewBindings.findChildViewById(rootView, id);
            if (clDays == null) {
                break missingId;
            }

            id = R.id.clHours;
            ConstraintLayout clHours = ViewBindings.findChildViewById(rootView, id);
            if (clHours == null) {
                break missingId;
            }

            id = R.id.clMinutes;
            ConstraintLayout clMinutes = ViewBindings.findChildViewById(rootView, id);
            if (clMinutes == null) {
                break missingId;
            }

            // clStrikes and clSuspendedTime are found like any other child; the views inside them
            // are found by the same search from rootView, not through them.
            id = R.id.clStrikes;
            ConstraintLayout clStrikes = ViewBindings.findChildViewById(rootView, id);
            if (clStrikes == null) {
                break missingId;
            }

            id = R.id.clSuspendedTime;
            ConstraintLayout clSuspendedTime = ViewBindings.findChildViewById(rootView, id);
            if (clSuspendedTime == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // The strike icons are looked up One, Three, Two, matching the constructor's parameter
            // order.
            id = R.id.ivStrikeOne;
            ImageView ivStrikeOne = ViewBindings.findChildViewById(rootView, id);
            if (ivStrikeOne == null) {
                break missingId;
            }

            id = R.id.ivStrikeThree;
            ImageView ivStrikeThree = ViewBindings.findChildViewById(rootView, id);
            if (ivStrikeThree == null) {
                break missingId;
            }

            id = R.id.ivStrikeTwo;
            ImageView ivStrikeTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivStrikeTwo == null) {
                break missingId;
            }

            // The twelve TextView lookups follow in constructor order; since they share one type,
            // keeping this order in step with the call below is what ties each field to its own
            // id.
            id = R.id.tvDays;
            TextView tvDays = ViewBindings.findChildViewById(rootView, id);
            if (tvDays == null) {
                break missingId;
            }

            id = R.id.tvHours;
            TextView tvHours = ViewBindings.findChildViewById(rootView, id);
            if (tvHours == null) {
                break missingId;
            }

            id = R.id.tvMessage1;
            TextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage1 == null) {
                break missingId;
            }

            id = R.id.tvMessage2;
            TextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage2 == null) {
                break missingId;
            }

            id = R.id.tvMessage3;
            TextView tvMessage3 = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage3 == null) {
                break missingId;
            }

            id = R.id.tvMessage4;
            TextView tvMessage4 = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage4 == null) {
                break missingId;
            }

            id = R.id.tvMinutes;
            TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
            if (tvMinutes == null) {
                break missingId;
            }

            // tvTimeDays, tvTimeHours and tvTimeMinutes are distinct from tvDays, tvHours and
            // tvMinutes; each has its own id and field.
            id = R.id.tvTimeDays;
            TextView tvTimeDays = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeDays == null) {
                break missingId;
            }

            id = R.id.tvTimeHours;
            TextView tvTimeHours = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeHours == null) {
                break missingId;
            }

            id = R.id.tvTimeMinutes;
            TextView tvTimeMinutes = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeMinutes == null) {
                break missingId;
            }

            id = R.id.tvTwoPointsDays;
            TextView tvTwoPointsDays = ViewBindings.findChildViewById(rootView, id);
            if (tvTwoPointsDays == null) {
                break missingId;
            }

            id = R.id.tvTwoPointsHours;
            TextView tvTwoPointsHours = ViewBindings.findChildViewById(rootView, id);
            if (tvTwoPointsHours == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups succeed; the cast of rootView throws
            // ClassCastException if the layout root is another type.
            return new SuspensionBinding((ConstraintLayout) rootView, btnAction, clDays, clHours,
                    clMinutes, clStrikes, clSuspendedTime, ivIcon, ivStrikeOne, ivStrikeThree,
                    ivStrikeTwo, tvDays, tvHours, tvMessage1, tvMessage2, tvMessage3, tvMessage4,
                    tvMinutes, tvTimeDays, tvTimeHours, tvTimeMinutes, tvTwoPointsDays,
                    tvTwoPointsHours);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, so a caller catching some other
        // exception type will not see it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
