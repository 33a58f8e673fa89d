/*
 * Holds typed references to the eight views of the profile picture dialog layout (two buttons, an
 * image and five text views) and inflates that layout through the data binding runtime. The
 * inflate overloads hand the layout id to ViewDataBinding.inflateInternal, which builds the
 * concrete binding whose constructor fills the final fields. Callers then read the views from
 * those fields instead of looking them up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontButton;
import com.ridery.conductores.R;

/**
 * Generated binding class for {@code dialog_profile_picture.xml}.
 */
public abstract class DialogProfilePictureBinding extends ViewDataBinding {

    /**
     * Each public view field is assigned once in the constructor and never reassigned, so a
     * reference stays tied to the view inflated with this binding.
     */
    public final MyFontButton btnGallery;

    public final MyFontButton btnTakePhoto;

    public final ImageView ivImage;

    public final TextView tvTextLine1;

    public final TextView tvTextLine2;

    public final TextView tvTextLine3;

    public final MyAppTitleFontTextView tvTextSubtitle;

    public final MyAppTitleFontTextView tvTextTitle;

    /**
     * The view arguments arrive in the order the subclass casts them from its mapped view array,
     * and the base class keeps obj, root and index.
     */
    protected DialogProfilePictureBinding(Object obj, View root, int index,
                                          MyFontButton btnGallery, MyFontButton btnTakePhoto,
                                          ImageView ivImage, TextView tvTextLine1,
                                          TextView tvTextLine2, TextView tvTextLine3,
                                          MyAppTitleFontTextView tvTextSubtitle,
                                          MyAppTitleFontTextView tvTextTitle) {
        super(obj, root, index);
        this.btnGallery = btnGallery;
        this.btnTakePhoto = btnTakePhoto;
        this.ivImage = ivImage;
        this.tvTextLine1 = tvTextLine1;
        this.tvTextLine2 = tvTextLine2;
        this.tvTextLine3 = tvTextLine3;
        this.tvTextSubtitle = tvTextSubtitle;
        this.tvTextTitle = tvTextTitle;
    }

    /**
     * Inflates with no parent, so the root is not attached anywhere and the caller must place it,
     * for example as a dialog's content view.
     */
    public static DialogProfilePictureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogProfilePictureBinding inflate(LayoutInflater inflater,
                                                              Object component) {
        // With a null parent and attachToParent false, no layout params from a container apply to
        // the root. The cast relies on this layout being bound to this binding type.
        return (DialogProfilePictureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_profile_picture, null, false, component);
    }
}
