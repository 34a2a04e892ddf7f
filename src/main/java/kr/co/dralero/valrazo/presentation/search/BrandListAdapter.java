/*
 * Holds brand rows in an in-memory list and binds each one to a row view showing its name, its
 * alias in brackets and its logo. Callers append rows with addItems or empty the list with clear,
 * and both call notifyDataSetChanged so the attached list redraws. getView hands off to
 * getBrandView, which reads its row through getItem.
 */
package kr.co.dralero.valrazo.presentation.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import image2.ImageSize;

import app.image2.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

import app.res.DrawableRes;
import app.res.LayoutIds;
import app.res.ViewIds;

public class BrandListAdapter extends BaseAdapter {
	public LayoutInflater inflater;
	public Context context;
	/**
	 * Raw list in which every element is expected to be a BrandItem, because getItem casts on each
	 * read.
	 */
	public ArrayList items;

	public BrandListAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = new ArrayList();
	}

	public void addItems(List items) {
		// Each element is cast as it is copied in. A non-BrandItem element throws
		// ClassCastException partway through, leaving the earlier elements added but not
		// announced.
		for (int i = 0; i < items.size(); ++i) {
			BrandItem item = (BrandItem)items.get(i);
			this.items.add(item);
		}

		notifyDataSetChanged();
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	public final View getBrandView(int position, View convertView, ViewGroup parent) {
		View view = null;

		// Reuses the recycled row when the list passes one. Inflating with attachToRoot false
		// leaves adding the view to the parent.
		if (convertView == null) {
			view = inflater.inflate(LayoutIds.item_brand, parent, false);
		} else {
			view = convertView;
		}

		BrandItem mItem = getItem(position);

		((TextView) view.findViewById(ViewIds.text_brand_name)).setText(mItem.name);

		// The alias must be non-null. An empty alias clears the subtitle, and an alias such as
		// "Acme" is shown as "(Acme)".
		String alias = mItem.alias;

		((TextView) view.findViewById(ViewIds.text_brand_subtitle)).setText((alias.length() > 0) ? "(" + alias + ")" : null);

		// Brands without an id show the placeholder icon instead of a logo.
		ImageLoadHelper.loadPlaceholder(
				((ImageView) view.findViewById(ViewIds.img_logo_item_brand)),
				(mItem.brandId != 0) ? mItem.logoUrl : "",
				ImageSize.S,
				DrawableRes.search_brand_list_all_icon
		);

		return view;
	}

	@Override
	public int getCount () {
		return items.size();
	}

	@Override
	public BrandItem getItem (int i) {
		return (BrandItem) items.get(i);
	}

	@Override
	public long getItemId (int position) {
		// Ids are the positions themselves, not brandId values.
		return position;
	}

	@Override
	public View getView (int position, View convertView, ViewGroup parent) {
		return getBrandView(position, convertView, parent);
	}

	public static class BrandItem {
		public int brandId;
		public String name;
		public String englishName;
		public String alias;
		public String logoUrl;
		
		/**
		 * The parameter order puts englishName before name, which is not the order the fields are
		 * declared in.
		 */
		public BrandItem(int brandId, String englishName, String name, String alias, String logoUrl) {
			this.brandId = brandId;
			this.englishName = englishName;
			this.name = name;
			this.alias = alias;
			this.logoUrl = logoUrl;
		}
	}
}
