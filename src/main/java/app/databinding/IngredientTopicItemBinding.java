/*
 * Abstract data-binding class for layout_product_topic_line_filter_item, exposing its topic
 * TextView and three nullable variables: a ProductTopic, its position and a ProductTopicAdapter
 * click listener. Both inflate overloads end in inflateInternal for that layout id. The setters
 * are abstract, so a subclass stores the values and triggers rebinding; the getters read back the
 * protected fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import api.dto.ProductTopic;
import app.res.LayoutIds;

/**
 * Abstract binding of one topic chip of the product topic line filter: the topic (null for the
 * leading "all" slot), its position and the click listener.
 */
public abstract class IngredientTopicItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView topicText;

    /**
     * Nullable, so a binding can exist with no topic set.
     */
    @Nullable
    protected ProductTopic mTopic;

    /**
     * A boxed Integer, so it stays null until setPosition is called instead of defaulting to 0.
     */
    @Nullable
    protected Integer mPosition;

    @Nullable
    protected kr.co.dralero.valrazo.presentation.search.ProductTopicAdapter.OnTopicClickListener mListener;

    /**
     * The subclass supplies the already found topic TextView; only this view is exposed as a
     * field.
     */
    protected IngredientTopicItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView topicText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topicText = topicText;
    }

    public abstract void setTopic(@Nullable ProductTopic topic);

    @Nullable
    public ProductTopic getTopic() {
        return mTopic;
    }

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setListener(@Nullable kr.co.dralero.valrazo.presentation.search.ProductTopicAdapter.OnTopicClickListener listener);

    @Nullable
    public kr.co.dralero.valrazo.presentation.search.ProductTopicAdapter.OnTopicClickListener getListener() {
        return mListener;
    }

    @NonNull
    public static IngredientTopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IngredientTopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The generic call returns the binding found for the layout id as this type.
        return ViewDataBinding.<IngredientTopicItemBinding>inflateInternal(inflater, LayoutIds.layout_product_topic_line_filter_item, root, attachToRoot, component);
    }
}
