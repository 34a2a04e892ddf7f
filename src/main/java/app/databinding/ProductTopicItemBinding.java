/*
 * Abstract binding for one review topic item: an image with a title and a subtitle. It holds four
 * variables: selected, index, a click listener and a ProductTopic status. The static inflate
 * overloads build it from the topic item layout, and the subclass implements the setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import api.dto.ProductTopic;
import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewTopic.ReviewTopicAdapter;

public abstract class ProductTopicItemBinding extends ViewDataBinding {
  public final ImageView image;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * A boxed Boolean, so it can be null as well as true or false.
   */
  public Boolean mSelected;

  /**
   * Starts at 0 until setIndex is called.
   */
  public int mIndex;

  /**
   * Click listener for the item. It is null until setReviewTopic is called.
   */
  public ReviewTopicAdapter.ItemClickListener mReviewTopic;

  public ProductTopic mStatus;

  public ProductTopicItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Fetches the default component and hands it to the four-argument overload.
   */
  public static ProductTopicItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both overloads end here with the topic item layout. The three-argument form passes the default
   * component.
   */
  public static ProductTopicItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_product_topic_item, root, attachToRoot, component);
  }

  public abstract void setSelected(Boolean selected);

  public abstract void setIndex(int index);

  public abstract void setReviewTopic(ReviewTopicAdapter.ItemClickListener reviewTopic);

  public abstract void setStatus(ProductTopic status);
}
