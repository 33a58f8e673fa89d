/*
 * Abstract data-binding base that stores 13 final view references: a ConstraintLayout root, a
 * guideline, left and right images and containers, a radio button and several text views. A
 * subclass supplies the views to the protected constructor. The constructor forwards the binding
 * component, root view and local field count to ViewDataBinding before assigning the fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.components.MyTitleFontTextView;

public abstract class BaseDataBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final MyTitleFontTextView titleFontText;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MyFontTextView footerText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MyFontTextView titleText;

  @NonNull
  public final LinearLayout rightLayout;

  protected BaseDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout rootLayout, @NonNull Guideline guideline,
      @NonNull ImageView leftImage, @NonNull ImageView rightImage, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull RadioButton radioButton,
      @NonNull MyFontTextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView valueText, @NonNull TextView hintText,
      @NonNull MyTitleFontTextView titleFontText, @NonNull MyFontTextView footerText) {
    // Runs before any field here is assigned, so code invoked from ViewDataBinding's constructor
    // would find these fields still null.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.guideline = guideline;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.radioButton = radioButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.titleFontText = titleFontText;
    this.footerText = footerText;
  }
}
