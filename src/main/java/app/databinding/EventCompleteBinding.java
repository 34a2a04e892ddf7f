/*
 * Inflates the fragment_event_complete layout and exposes its button and button container, two
 * Lottie animation views, and the title and description texts. A selected flag is held beside the
 * views and written through the abstract setSelected.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;

public abstract class EventCompleteBinding extends ViewDataBinding {

	/**
	 * Boxed Boolean, so besides true and false it can be null, which is its starting value.
	 */
	public Boolean mSelected;

	public final MaterialButton button;
	public final LinearLayoutCompat buttonContainer;
	/**
	 * Two separate Lottie views; each keeps its own composition and playback state, so starting or
	 * stopping one leaves the other untouched.
	 */
	public final LottieAnimationView primaryAnimation;
	public final LottieAnimationView secondaryAnimation;
	public final TextView descriptionText;
	public final TextView titleText;

	public EventCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton button, LinearLayoutCompat buttonContainer, LottieAnimationView primaryAnimation, LottieAnimationView secondaryAnimation, TextView descriptionText, TextView titleText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.button = button;
		this.buttonContainer = buttonContainer;
		this.primaryAnimation = primaryAnimation;
		this.secondaryAnimation = secondaryAnimation;
		this.descriptionText = descriptionText;
		this.titleText = titleText;
	}

	public static EventCompleteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static EventCompleteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		return (EventCompleteBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_event_complete, root, attachToRoot, bindingComponent);
	}

	/**
	 * The boxed parameter lets callers pass null; how null affects the views is decided by the
	 * implementing subclass.
	 */
	public abstract void setSelected(Boolean selected);

}
