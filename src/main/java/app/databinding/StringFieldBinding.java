/*
 * Base binding that holds a single string value, null until assigned, with no view references or
 * inflate helpers of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StringFieldBinding extends ViewDataBinding {

	public String mValue;

	public StringFieldBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}

}
