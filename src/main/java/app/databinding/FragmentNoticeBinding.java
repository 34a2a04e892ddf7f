/*
 * Binds the notice fragment layout to a NoticeEntity held under the name shoppingUseCase and to a
 * nullable Boolean enabled flag, with no view references exposed. Unlike the no-parent inflaters,
 * inflate takes a parent and an attach flag and forwards both to inflateWith.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.domain.shopping.usecase.NoticeEntity;

public abstract class FragmentNoticeBinding extends androidx.databinding.ViewDataBinding {
  public NoticeEntity mShoppingUseCase;

  /**
   * A boxed Boolean, so null is possible and differs from false.
   */
  public Boolean mEnabled;

  public FragmentNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static FragmentNoticeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflateWith(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNoticeBinding inflateWith(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object obj) {
    // With attachToRoot false, the parent is used only to produce layout params; with true, the
    // root is added to it.
    return (FragmentNoticeBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_notice, root, attachToRoot, obj);
  }

  public abstract void setShoppingUseCase(NoticeEntity shoppingUseCase);

  public abstract void setEnabled(Boolean enabled);
}
