/*
 * Inflates the item_event_premium_da layout and exposes an icon, a RecyclerView and three texts
 * for title, subtitle and price. Three bound values sit beside these views: a premium banner
 * entity, a progress value and a favorite flag. A concrete subclass supplies the setter for each
 * value.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.category.model.PremiumBannerAdEntity;
import app.res.LayoutIds;

public abstract class EventPremiumDaBinding extends ViewDataBinding {

	/**
	 * The premium item and the favorite flag start null, while progress is a primitive float that
	 * starts at 0f.
	 */
	public PremiumBannerAdEntity mPremiumItem;
	public float mProgress;
	public Boolean mIsFavorite;

	public final ImageView icon;
	public final RecyclerView recyclerView;
	public final TextView subtitleText;
	public final TextView titleText;
	public final TextView priceText;

	/**
	 * Parameter order is icon, list, subtitle, title, price; the three TextView arguments share a
	 * type, so a positional mix-up compiles silently.
	 */
	public EventPremiumDaBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, RecyclerView recyclerView, TextView subtitleText, TextView titleText, TextView priceText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.icon = icon;
		this.recyclerView = recyclerView;
		this.subtitleText = subtitleText;
		this.titleText = titleText;
		this.priceText = priceText;
	}

	public static EventPremiumDaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	/**
	 * The layout id picks the binding class, and the cast to EventPremiumDaBinding relies on that
	 * id matching item_event_premium_da.
	 */
	public static EventPremiumDaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		return (EventPremiumDaBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_event_premium_da, root, attachToRoot, bindingComponent);
	}

	public abstract void setPremiumItem(PremiumBannerAdEntity premiumItem);

	public abstract void setProgress(float progress);

	/**
	 * Like setSelected elsewhere, the boxed Boolean allows null as a third state.
	 */
	public abstract void setIsFavorite(Boolean isFavorite);

}
