/*
 * List adapter for scrapped items. getView delegates to bindView, which reuses or inflates the row
 * layout and looks up its three views. It then sets a label chosen from the item type, the HTML
 * title and the image. All three views are set on every bind, so a recycled row keeps nothing from
 * its previous item.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import image2.ImageSize;
import app.image2.ImageLoadHelper;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.scrap.LorleZoScrapEntity;

/**
 * Raw ArrayAdapter over LorleZoScrapEntity items. Each row shows a colored type label, an HTML title
 * and an image.
 */
public class ScrapListAdapter extends ArrayAdapter {

    public LayoutInflater inflater;

    public ScrapListAdapter(Context context, List<LorleZoScrapEntity> data) {
        // Resource ids are 0 because getView is overridden and never uses ArrayAdapter's own
        // inflation.
        super(context, 0, 0, data);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final View bindView(int position, View convertView, ViewGroup parent) {
        // Items come back as Object from the raw adapter and are cast, so the list must hold only
        // LorleZoScrapEntity values.
        LorleZoScrapEntity scrapItem = (LorleZoScrapEntity) getItem(position);

        String category = scrapItem.getType();
        String title = scrapItem.getTitle();
        String imageUrl = scrapItem.getImageUrl();


        View view = convertView;
        // Only a null convertView causes inflation; the parent supplies layout params, but the row
        // is not attached to it.
        if(convertView == null) {
            view = inflater.inflate(LayoutIds.item_scrap_lorlezo, parent, false);
        }

        TextView textTitle = (TextView) view.findViewById(ViewIds.title_item_scrap_lorlezo);
        ImageView imageView = (ImageView) view.findViewById(ViewIds.image_item_scrap_lorlezo);
        TextView textFriends = (TextView) view.findViewById(ViewIds.text_type_item_scrap_lorlezo);

        String tag;
        // Constant-first equals lets a null type fall through to the last branch. For example,
        // type "friends" gets the red friends label, while "magazine", an empty string or null get
        // the magazine label.
        if ("mentor".equals(category)) {
            tag = "<font color='#18D293'>Glowly Mentor</font>";
            textFriends.setText(Html.fromHtml(tag));

        } else if ("friends".equals(category)) {
            tag = "<font color='red'>Glowly Friends</font>";
            textFriends.setText(Html.fromHtml(tag));
        } else {
            tag = "<font color='#58d1d5'>Glowly Magazine</font>";
            textFriends.setText(Html.fromHtml(tag));
        }

        // The title is parsed as HTML, so any markup in it is rendered rather than shown as raw
        // text.
        textTitle.setText(Html.fromHtml(title));
        // Loads the image at its original size into the row's ImageView.
        ImageLoadHelper.load(imageView, imageUrl, ImageSize.ORIGINAL);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

}
