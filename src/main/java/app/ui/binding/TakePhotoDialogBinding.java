/*
 * Binds the take-photo dialog layout: inflate builds the tree and bind requires four children (two
 * buttons, an image and a text). The first missing view ends binding with an exception naming its
 * resource id. The returned binding only holds references; it sets no listeners or content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.conductores.R;

/**
 * Every field is final and set once, so the binding is only a set of lookups done up front.
 */
public final class TakePhotoDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnGallery;

    @NonNull
    public final Button btnTakePhoto;

    @NonNull
    public final ImageView imgPackage;

    @NonNull
    public final TextView tvTakePhoto;

    private TakePhotoDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGallery,
            @NonNull Button btnTakePhoto, @NonNull ImageView imgPackage,
            @NonNull TextView tvTakePhoto) {
        this.rootView = rootView;
        this.btnGallery = btnGallery;
        this.btnTakePhoto = btnTakePhoto;
        this.imgPackage = imgPackage;
        this.tvTakePhoto = tvTakePhoto;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TakePhotoDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the parent only lends layout params; with attachToParent true
        // the root is added by hand, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_take_photo_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TakePhotoDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup so the throw below can name the view that was
            // missing; the order here is the order in which errors are reported.
            id = R.id.btnGallery;
            Button btnGallery = ViewBindings.findChildViewById(rootView, id);
            if (btnGallery == null) {
                break missingId;
            }

            id = R.id.btnTakePhoto;
            Button btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
            if (btnTakePhoto == null) {
                break missingId;
            }

            id = R.id.imgPackage;
            ImageView imgPackage = ViewBindings.findChildViewById(rootView, id);
            if (imgPackage == null) {
                break missingId;
            }

            id = R.id.tvTakePhoto;
            TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
            if (tvTakePhoto == null) {
                break missingId;
            }

            // The two Button arguments come first and in this order; swapping them compiles and
            // binds each button to the other's field. The root cast needs a ConstraintLayout.
            return new TakePhotoDialogBinding((ConstraintLayout) rootView, btnGallery, btnTakePhoto,
                    imgPackage, tvTakePhoto);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
