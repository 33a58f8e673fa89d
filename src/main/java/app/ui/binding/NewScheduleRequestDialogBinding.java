/*
 * Declares the views of the new schedule-request dialog layout for data binding, along with the
 * ScheduleTripViewModel it shows. inflate takes no parent: the layout is always inflated detached,
 * with a null parent and attachToParent false. setViewModel is abstract and there is no public
 * getter, so the viewModel field is read only inside the class hierarchy or package.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontButton;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.ridery.conductores.R;

import app.uploadpicture.ScheduleTripViewModel;

public abstract class NewScheduleRequestDialogBinding extends ViewDataBinding {
  @NonNull
  public final MyFontButton btnCancel;

  @NonNull
  public final MyFontButton btnAccept;

  @NonNull
  public final MyFontButton btnSkip;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivClose;

  /**
   * A nested binding, so the multistop trip views are reached through it and not through fields
   * here.
   */
  @NonNull
  public final MultistopTripBinding includedLayout;

  @NonNull
  public final MyAppTitleFontTextView tvTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final MyFontTextView tvDate;

  @NonNull
  public final MyFontTextView tvTime;

  @NonNull
  public final MyFontTextView tvAddress;

  /**
   * Protected and starts as null; nothing in this class assigns it.
   */
  protected ScheduleTripViewModel viewModel;

  protected NewScheduleRequestDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MyFontButton btnCancel, MyFontButton btnAccept, MyFontButton btnSkip,
      ImageView ivIcon, ImageView ivClose, MultistopTripBinding includedLayout,
      MyAppTitleFontTextView tvTitle, TextView tvMessage, MyFontTextView tvDate,
      MyFontTextView tvTime, MyFontTextView tvAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnAccept = btnAccept;
    this.btnSkip = btnSkip;
    this.ivIcon = ivIcon;
    this.ivClose = ivClose;
    this.includedLayout = includedLayout;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvAddress = tvAddress;
  }

  public abstract void setViewModel(@Nullable ScheduleTripViewModel viewModel);

  @NonNull
  public static NewScheduleRequestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default binding component from DataBindingUtil, so callers need supply only the
    // inflater.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewScheduleRequestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent there is no container to resolve the root's layout parameters against, so
    // the caller must size and place the returned root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_new_schedule_request, null, false, component);
  }
}
