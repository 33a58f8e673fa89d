/*
 * Binds fragment_auth_document to its ConstraintLayout root and three required children: an accept
 * TextView, a back ImageView and the RecyclerView. inflate creates the tree without attaching it
 * and passes it to bind, which looks the children up in the order accept, back, recyclerView and
 * throws naming the first one it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ridery.conductores.R;

/**
 * Binding for fragment_auth_document: the document list with its back and accept actions.
 */
public final class FragmentAuthDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id accept; the field name differs from the id.
   */
  @NonNull
  public final TextView btnAccept;

  /**
   * Filled from the view with id back.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAuthDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAccept,
      @NonNull ImageView btnBack,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnBack = btnBack;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_auth_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthDocumentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each view must also have the declared type; a view with id accept that is not a TextView
      // fails at this assignment with ClassCastException, since the lookup's generic result is
      // cast here.
      id = R.id.accept;
      TextView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentAuthDocumentBinding((ConstraintLayout) rootView,
          btnAccept, btnBack, recyclerView);
    }
    // If recyclerView alone is absent, id holds R.id.recyclerView here and the message names it
    // after both earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
