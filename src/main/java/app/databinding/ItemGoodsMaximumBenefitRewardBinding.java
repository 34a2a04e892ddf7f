/*
 * Holds the title text view and an UnderlineTextView of the maximum benefit reward item, plus an
 * int benefit index variable. The index enters through the abstract setBenefitIndex, and
 * getBenefitIndex returns the stored field. inflate passes the caller's parent and attach flag,
 * with the default binding component, to inflateWith.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.custom.UnderlineTextView;

public abstract class ItemGoodsMaximumBenefitRewardBinding extends
    androidx.databinding.ViewDataBinding {
  /**
   * A primitive int, so it reads 0 before any value is set, which cannot be told apart from a real
   * index of 0.
   */
  public int mBenefitIndex;

  public final TextView textTitle;

  public final UnderlineTextView textUnderline;

  public ItemGoodsMaximumBenefitRewardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textTitle, UnderlineTextView textUnderline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
    this.textUnderline = textUnderline;
  }

  public abstract void setBenefitIndex(int benefitIndex);

  /**
   * Returns the public field as it stands, so a direct write to mBenefitIndex shows up here
   * without passing through setBenefitIndex.
   */
  public int getBenefitIndex() {
    return mBenefitIndex;
  }

  public static ItemGoodsMaximumBenefitRewardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflateWith(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ItemGoodsMaximumBenefitRewardBinding inflateWith(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object obj) {
    return (ItemGoodsMaximumBenefitRewardBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.item_goods_maximum_benefit_reward, root, attachToRoot, obj);
  }
}
