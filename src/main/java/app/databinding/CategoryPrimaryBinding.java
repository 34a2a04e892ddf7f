/*
 * Inflates the item_category_primary layout and exposes its count and name texts, a divider, a
 * constraint barrier and a linear container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class CategoryPrimaryBinding extends ViewDataBinding {

	public final TextView countText;
	public final LinearLayout container;
	public final View divider;
	/**
	 * A Barrier is a ConstraintLayout helper that follows the outer edge of the views it
	 * references and draws nothing itself.
	 */
	public final Barrier iconBarrier;
	public final TextView nameText;

	/**
	 * Arguments come as count, barrier, divider, name, container, which differs from the field
	 * declaration order. Since countText and nameText share a type, a swapped call would still
	 * compile.
	 */
	public CategoryPrimaryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView countText, Barrier iconBarrier, View divider, TextView nameText, LinearLayout container) {
		super(_bindingComponent, _root, _localFieldCount);
		this.countText = countText;
		this.iconBarrier = iconBarrier;
		this.divider = divider;
		this.nameText = nameText;
		this.container = container;
	}

	public static CategoryPrimaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	/**
	 * A null root with attachToRoot false leaves the item unattached, ready for a list adapter or
	 * another parent to add.
	 */
	public static CategoryPrimaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		return (CategoryPrimaryBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_category_primary, root, attachToRoot, bindingComponent);
	}

}
