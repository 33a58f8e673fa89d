/*
 * Declares the typed view references for the profile screen layout, plus two factories that
 * inflate it through the data binding runtime. A subclass, chosen by the runtime for this layout,
 * maps the inflated tree and passes every view to the protected constructor. The class declares no
 * bound variables and has no logic beyond storing those references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.ridery.conductores.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and set once in the constructor, so views can be read but not swapped after
 * binding.
 */
public abstract class ProfileV2Binding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnSave;

    @NonNull
    public final MaterialButton btnCancel;

    /**
     * Declared as a plain View, like shadowView, viewStatus and viewFooter, so only View members
     * are available without a cast.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llDetails;

    @NonNull
    public final FrameLayout flProgress;

    @NonNull
    public final MaterialDivider divider1;

    @NonNull
    public final MaterialDivider divider2;

    @NonNull
    public final MaterialDivider divider3;

    @NonNull
    public final View shadowView;

    /**
     * Nested binding for an included layout; reach its views through this object rather than
     * through fields here.
     */
    @NonNull
    public final HistoryLayoutBinding headerLayout;

    @NonNull
    public final ImageView ivProfile;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final CircleImageView circleImage;

    @NonNull
    public final View viewStatus;

    @NonNull
    public final LinearLayoutCompat llButtons;

    /**
     * Also a nested binding for an included layout, typed by its own binding class.
     */
    @NonNull
    public final ChangePasswordBinding passwordContainer;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final MyFontTextView tvName;

    @NonNull
    public final MyFontTextView tvEmail;

    @NonNull
    public final MyAppTitleFontTextView tvTitle;

    @NonNull
    public final MyFontTextView tvPhone;

    @NonNull
    public final MyAppTitleFontTextView tvHeading;

    @NonNull
    public final TextView tvVehicle;

    @NonNull
    public final TextView tvRating;

    @NonNull
    public final TextView tvTrips;

    @NonNull
    public final TextView tvEarnings;

    @NonNull
    public final MyAppTitleFontTextView tvLabel;

    @NonNull
    public final MyFontTextView tvAddress;

    @NonNull
    public final MyAppTitleFontTextView tvLogout;

    @NonNull
    public final MyAppTitleFontTextView tvDelete;

    @NonNull
    public final MyAppTitleFontTextView tvSave;

    @NonNull
    public final View viewFooter;

    protected ProfileV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton btnSave, MaterialButton btnCancel, View separator,
            LinearLayout llContent, LinearLayout llDetails, FrameLayout flProgress,
            MaterialDivider divider1, MaterialDivider divider2, MaterialDivider divider3,
            View shadowView, HistoryLayoutBinding headerLayout, ImageView ivProfile, ImageView ivBack,
            CircleImageView circleImage, View viewStatus, LinearLayoutCompat llButtons,
            ChangePasswordBinding passwordContainer, ConstraintLayout clMain, ScrollView scrollView,
            MyFontTextView tvName, MyFontTextView tvEmail, MyAppTitleFontTextView tvTitle,
            MyFontTextView tvPhone, MyAppTitleFontTextView tvHeading, TextView tvVehicle,
            TextView tvRating, TextView tvTrips, TextView tvEarnings, MyAppTitleFontTextView tvLabel,
            MyFontTextView tvAddress, MyAppTitleFontTextView tvLogout, MyAppTitleFontTextView tvDelete,
            MyAppTitleFontTextView tvSave, View viewFooter) {
        // _localFieldCount is passed through unchanged; it sizes the base class's table of
        // observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.btnCancel = btnCancel;
        this.separator = separator;
        this.llContent = llContent;
        this.llDetails = llDetails;
        this.flProgress = flProgress;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.shadowView = shadowView;
        this.headerLayout = headerLayout;
        this.ivProfile = ivProfile;
        this.ivBack = ivBack;
        this.circleImage = circleImage;
        this.viewStatus = viewStatus;
        this.llButtons = llButtons;
        this.passwordContainer = passwordContainer;
        this.clMain = clMain;
        this.scrollView = scrollView;
        this.tvName = tvName;
        this.tvEmail = tvEmail;
        this.tvTitle = tvTitle;
        this.tvPhone = tvPhone;
        this.tvHeading = tvHeading;
        this.tvVehicle = tvVehicle;
        this.tvRating = tvRating;
        this.tvTrips = tvTrips;
        this.tvEarnings = tvEarnings;
        this.tvLabel = tvLabel;
        this.tvAddress = tvAddress;
        this.tvLogout = tvLogout;
        this.tvDelete = tvDelete;
        this.tvSave = tvSave;
        this.viewFooter = viewFooter;
    }

    @NonNull
    public static ProfileV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component set through DataBindingUtil, which is null when none
        // was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProfileV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and unattached; the cast holds only if the runtime's binding for
        // this layout extends ProfileV2Binding, otherwise it throws ClassCastException.
        return (ProfileV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_profile_v2, null, false, component);
    }
}
