/*
 * Abstract binding for a sign-in screen that holds an included step header binding and a submit
 * button. A click listener and a view model sit beside them as bound values. Values go in through
 * abstract setters and come back from plain getters that read the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import kr.co.dralero.valrazo.presentation.sign.signin.view_model.OldUserSignInViewModel;

public abstract class SignInBinding extends ViewDataBinding {

	public View.OnClickListener mClickListener;
	public OldUserSignInViewModel mViewModel;

	/**
	 * This is the binding of an included step layout rather than a View, so its views are reached
	 * through its own fields.
	 */
	public final OldUserStepBinding header;
	public final Button submitButton;

	public SignInBinding(Object _bindingComponent, View _root, int _localFieldCount, OldUserStepBinding header, Button submitButton) {
		super(_bindingComponent, _root, _localFieldCount);
		this.header = header;
		this.submitButton = submitButton;
	}

	/**
	 * Returns the field as stored; it reflects setClickListener only if the subclass writes
	 * mClickListener, and the view model getter below works the same way.
	 */
	public View.OnClickListener getClickListener() {
		return mClickListener;
	}

	public OldUserSignInViewModel getViewModel() {
		return mViewModel;
	}

	public abstract void setClickListener(View.OnClickListener clickListener);

	public abstract void setViewModel(OldUserSignInViewModel viewModel);

}
