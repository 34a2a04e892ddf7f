/*
 * Holds direct references to the views of the activity_dic_content_skintype layout: two title
 * texts, six option rows and a toolbar. A caller gets an instance through inflate and then reads
 * the public final fields instead of looking views up by id. The class is abstract, and its
 * constructor only stores the views it is handed, so a concrete subclass decides which inflated
 * view goes into which field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DicContentSkinTypeBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.TextView titleLeft;
  @NonNull
  public final android.widget.TextView titleRight;
  @NonNull
  public final android.widget.LinearLayout optionOne;
  @NonNull
  public final android.widget.LinearLayout optionTwo;
  @NonNull
  public final android.widget.LinearLayout optionThree;
  @NonNull
  public final android.widget.LinearLayout optionFour;
  @NonNull
  public final android.widget.LinearLayout optionFive;
  @NonNull
  public final android.widget.LinearLayout optionSix;
  @NonNull
  public final kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper toolbar;

  /**
   * Arguments are stored in the order received. A swapped view argument would land in the wrong
   * field without a compile error, because all six options share the LinearLayout type.
   */
  public DicContentSkinTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView titleLeft, android.widget.TextView titleRight,
      android.widget.LinearLayout optionOne, android.widget.LinearLayout optionTwo,
      android.widget.LinearLayout optionThree, android.widget.LinearLayout optionFour,
      android.widget.LinearLayout optionFive, android.widget.LinearLayout optionSix,
      kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLeft = titleLeft;
    this.titleRight = titleRight;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.optionFive = optionFive;
    this.optionSix = optionSix;
    this.toolbar = toolbar;
  }

  @NonNull
    public static DicContentSkinTypeBinding inflate(@NonNull LayoutInflater inflater) {
  
    // DataBindingUtil returns the app-wide default component, which stays null unless one was set
    // through DataBindingUtil.setDefaultComponent.
    DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, bindingComponent);
  }

  @NonNull
    public static DicContentSkinTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
  
    // With a null parent and attachToRoot false, the root view comes back detached, and the
    // layout_ attributes on the layout's root element are not resolved against any parent.
    return ViewDataBinding.<DicContentSkinTypeBinding>inflateInternal(inflater, app.res.LayoutIds.activity_dic_content_skintype, null, false, component);
  }
}
