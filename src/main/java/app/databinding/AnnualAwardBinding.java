/*
 * Inflates the fragment_annual_award layout through ViewDataBinding and gives typed access to its
 * single RecyclerView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;

public abstract class AnnualAwardBinding extends ViewDataBinding {

	public final RecyclerView list;

	public AnnualAwardBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list) {
		super(_bindingComponent, _root, _localFieldCount);
		this.list = list;
	}

	/**
	 * With attachToRoot false, the parent only supplies layout parameters for the inflated root;
	 * with true, the root is also added to that parent at once.
	 */
	public static AnnualAwardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static AnnualAwardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		return (AnnualAwardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_annual_award, root, attachToRoot, bindingComponent);
	}

}
