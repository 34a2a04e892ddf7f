/*
 * Concrete IngredientTopicItemBinding for layout_product_topic_line_filter_item. The text view in
 * slot 1 shows a ProductTopic's name, and the root view forwards taps to an OnTopicClickListener.
 * Each of the three setters stores its value, sets the one dirty bit and schedules a rebind.
 * executeBindings then rewrites the text and replaces the root's click listener from the current
 * topic, position and listener together.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/layout_product_topic_line_filter_item (res/layout/layout_product_topic_line_filter_item.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ProductTopicLineFilterItemBinding extends app.databinding.IngredientTopicItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The only id-mapped view; the constructor passes it to the parent, which exposes it as
        // topicText.
        sViewsWithIds.put(ViewIds.topic_text, 1);
    }

    private long mDirtyFlags = -1;

    public ProductTopicLineFilterItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ProductTopicLineFilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The casts expect ProductTopic, Integer and OnTopicClickListener values; any other id
        // returns false.
        if (BR.topic == variableId) {
            setTopic((api.dto.ProductTopic) variable);
        } else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (BR.listener == variableId) {
            setListener((kr.co.dralero.valrazo.presentation.search.ProductTopicAdapter.OnTopicClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTopic(@Nullable api.dto.ProductTopic topic) {
        this.mTopic = topic;
        synchronized (this) {
            // One bit serves all three variables, so changing any of them rebuilds both the text
            // and the click listener.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.topic);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer position) {
        this.mPosition = position;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable kr.co.dralero.valrazo.presentation.search.ProductTopicAdapter.OnTopicClickListener listener) {
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The topic chip shows its name and reports taps to the listener with its position.
            this.topicText.setText(mTopic != null ? mTopic.getName() : null);
            // Copies the fields to final locals so the lambda captures this pass's values. A later
            // setPosition takes effect only when the next executeBindings installs a new lambda.
            final api.dto.ProductTopic topic = mTopic;
            final java.lang.Integer position = mPosition;
            final kr.co.dralero.valrazo.presentation.search.ProductTopicAdapter.OnTopicClickListener listener = mListener;
            // With no listener or no topic, the click listener is set to null. A null position is
            // reported as 0. Example: with a topic set and position null, a tap calls
            // onTopicClick(v, 0, topic); with position 3, it calls onTopicClick(v, 3, topic).
            getRoot().setOnClickListener(listener == null || topic == null ? null : v -> listener.onTopicClick(v, position != null ? position : 0, topic));
        }
    }
}
