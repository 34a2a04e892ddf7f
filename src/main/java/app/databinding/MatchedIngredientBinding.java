/*
 * Inflates the item_matched_ingredient layout and holds one bound value, the ingredient name,
 * which is written through the abstract setIngredientName.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class MatchedIngredientBinding extends ViewDataBinding {

	/**
	 * Starts null. The class keeps no view fields, so this string is the only state it holds
	 * beyond the base binding.
	 */
	public String mIngredientName;

	public MatchedIngredientBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	public static MatchedIngredientBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static MatchedIngredientBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		return (MatchedIngredientBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_matched_ingredient, root, attachToRoot, bindingComponent);
	}

	public abstract void setIngredientName(String ingredientName);

}
