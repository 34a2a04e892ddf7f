/*
 * Declares the views and bindable state of the pigment review text step and leaves every setter
 * abstract for the concrete binding. Views and included bindings arrive through the constructor as
 * final fields. The seven bindable values live in protected fields that the subclass fills and
 * reads during its rebind pass. Callers get an instance through the static inflate or bind
 * methods.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutPigmentReviewWriteStateBinding;
import app.databinding.RatingBarBase;
import app.res.LayoutIds;
import app.syrorex.PigmentProductEntity;

/**
 * Text step of the pigment review write screen (fragment_pigment_text_review, PigmentTextReviewFragment):
 * the chosen product with its add/edit buttons, the selected photos' thumbnails, the star rating, the two
 * review fields (good / bad), the guide and the submit bar. app.databinding.FragmentPigmentTextReviewBinding
 * is the concrete class.
 */
public abstract class FragmentPigmentTextReviewBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView addProductButton;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final LinearLayout thumbnailContainer;

  /**
   * Included layouts are exposed as their own bindings, so their views and variables are reached
   * through these objects.
   */
  @NonNull
  public final RatingBarBase ratingBinding;

  @NonNull
  public final IncludeReviewEditBinding firstReviewBinding;

  @NonNull
  public final IncludeReviewEditBinding secondReviewBinding;

  @NonNull
  public final LayoutPigmentReviewWriteStateBinding submitBinding;

  /**
   * Boxed types let null stand for a value that was never set, distinct from false or 0.
   */
  @Bindable
  protected Boolean loading;

  @Bindable
  protected Boolean submitEnabled;

  @Bindable
  protected Integer minTextLength;

  @Bindable
  protected PigmentProductEntity product;

  @Bindable
  protected Boolean guideVisible;

  @Bindable
  protected String guideText;

  @Bindable
  protected View.OnClickListener onWriteClickListener;

  protected FragmentPigmentTextReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView scrollView, TextView addProductButton, TextView editButton, TextView submitButton,
      LinearLayout thumbnailContainer, RatingBarBase ratingBinding, IncludeReviewEditBinding firstReviewBinding,
      IncludeReviewEditBinding secondReviewBinding, LayoutPigmentReviewWriteStateBinding submitBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.addProductButton = addProductButton;
    this.editButton = editButton;
    this.submitButton = submitButton;
    this.thumbnailContainer = thumbnailContainer;
    this.ratingBinding = ratingBinding;
    this.firstReviewBinding = firstReviewBinding;
    this.secondReviewBinding = secondReviewBinding;
    this.submitBinding = submitBinding;
  }

  public abstract void setLoading(@Nullable Boolean loading);

  public abstract void setSubmitEnabled(@Nullable Boolean submitEnabled);

  public abstract void setMinTextLength(@Nullable Integer minTextLength);

  public abstract void setProduct(@Nullable PigmentProductEntity product);

  public abstract void setGuideVisible(@Nullable Boolean guideVisible);

  public abstract void setGuideText(@Nullable String guideText);

  public abstract void setOnWriteClickListener(@Nullable View.OnClickListener onWriteClickListener);

  /**
   * Only product has a getter here; the subclass reads the other bindable fields directly.
   */
  @Nullable
  public PigmentProductEntity getProduct() {
    return product;
  }

  @NonNull
  public static FragmentPigmentTextReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component, so binding adapters come from whatever
    // DataBindingUtil.setDefaultComponent installed, or none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPigmentTextReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the concrete class registered for fragment_pigment_text_review. The
    // cast holds as long as that registration maps to a subclass of this type.
    return (FragmentPigmentTextReviewBinding) ViewDataBinding.inflateInternal(inflater,
        LayoutIds.fragment_pigment_text_review, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPigmentTextReviewBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one. The layout id
    // lets data binding pick the matching concrete class.
    return (FragmentPigmentTextReviewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        LayoutIds.fragment_pigment_text_review);
  }
}
