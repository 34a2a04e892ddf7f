/*
 * Binds the item_goods_maximum_benefit_sub layout to three values: a benefit text, a count and a
 * highlight flag. It keeps no view references. Values go in through abstract setters, and the
 * getters read the stored fields back directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class GoodsMaximumBenefitSubBinding extends ViewDataBinding {

	/**
	 * Defaults are null text, count 0 and highlight false until the setters or direct field writes
	 * change them.
	 */
	public String mBenefitText;
	public int mBenefitCount;
	public boolean mIsHighlighted;

	public GoodsMaximumBenefitSubBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	public static GoodsMaximumBenefitSubBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static GoodsMaximumBenefitSubBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		return (GoodsMaximumBenefitSubBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_goods_maximum_benefit_sub, root, attachToRoot, bindingComponent);
	}

	/**
	 * Implemented by a concrete subclass; the getters below only see the new value if that
	 * implementation writes the matching field.
	 */
	public abstract void setBenefitCount(int benefitCount);

	public abstract void setIsHighlighted(boolean isHighlighted);

	public abstract void setBenefitText(String benefitText);

	/**
	 * Returns the field as stored, which can be null before any text is set.
	 */
	public String getBenefitText() {
		return mBenefitText;
	}

	public int getBenefitCount() {
		return mBenefitCount;
	}

	public boolean getIsHighlighted() {
		return mIsHighlighted;
	}

}
