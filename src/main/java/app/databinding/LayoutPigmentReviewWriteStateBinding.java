/*
 * Declares the abstract binding of the review-text submit bar, which holds its write button.
 * inflate creates the views and bind attaches a binding to an inflated root, and both use the
 * default binding component. Neither method takes a component argument.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * The submit bar of the pigment review text step (layout_pigment_review_write_state, included by
 * fragment_pigment_text_review as submitBinding): the write button. databinding.PigmentReviewWriteStateBinding
 * is the concrete class.
 */
public abstract class LayoutPigmentReviewWriteStateBinding extends ViewDataBinding {
  @NonNull
  public final TextView submitButton;

  /**
   * Protected, so only the concrete subclass built by the mapper constructs it.
   */
  protected LayoutPigmentReviewWriteStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
  }

  @NonNull
  public static LayoutPigmentReviewWriteStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The mapper picks the concrete class from the layout id, and the cast assumes it extends this
    // type.
    return (LayoutPigmentReviewWriteStateBinding) ViewDataBinding.inflateInternal(inflater,
        LayoutIds.layout_pigment_review_write_state, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPigmentReviewWriteStateBinding bind(@NonNull View view) {
    // The view must be the root of this layout; the layout id tells the mapper which binding class
    // to build.
    return (LayoutPigmentReviewWriteStateBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        LayoutIds.layout_pigment_review_write_state);
  }
}
