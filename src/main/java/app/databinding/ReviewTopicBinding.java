/*
 * Binds one review-topic row: a title showing the review count, a subtitle showing the topic
 * sentence, and a title color that marks selection. Setters set dirty bits under the lock and
 * request a rebind. executeBindings snapshots and clears those bits and updates only the views
 * whose masks match. The row's click listener is attached on a full refresh and passes the current
 * topic and index to the item listener variable at click time.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.adapter.ViewBindingAdapters;
import callback.ClickListenerImpl;
import api.dto.ProductTopic;
import kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewTopic.ReviewTopicAdapter;
import app.res.ColorRes;
import app.res.IndexConstants;
import app.res.StringRes;
import app.res.ViewIds;

public class ReviewTopicBinding extends ProductTopicItemBinding implements ClickListenerImpl.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // The arrow image is found by id into slot 3; slots 1 and 2 hold the title and subtitle
        // texts, and slot 0 holds the root.
        viewsWithIds.put(ViewIds.iv_arrow_right, 3);
    }

    public final View.OnClickListener clickListener;
    /**
     * Dirty bits: 1 index, 2 status, 4 listener, 8 selected, 16 full refresh. The index and
     * listener bits are in no mask in executeBindings; those values only matter when a click is
     * handled.
     */
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    public ReviewTopicBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    public ReviewTopicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Created once with this binding as its handler and id 1; it is attached to the root only
        // when bit 16 is set.
        this.clickListener = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int position, View view) {
        // Values are read at click time, so the click reports the current topic and index even if
        // no rebind has run since they changed; with no listener the click is ignored.
        ProductTopic productTopic = this.mStatus;
        ReviewTopicAdapter.ItemClickListener itemClickListener = this.mReviewTopic;
        int index = this.mIndex;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(productTopic, index);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (IndexConstants.index == variableId) {
            // The Integer is unboxed, so a null index cannot be applied.
            setIndex((Integer) variable);
        } else if (IndexConstants.status == variableId) {
            setStatus((ProductTopic) variable);
        } else if (IndexConstants.listener == variableId) {
            setReviewTopic((ReviewTopicAdapter.ItemClickListener) variable);
        } else if (IndexConstants.selected == variableId) {
            setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReviewTopic(ReviewTopicAdapter.ItemClickListener reviewTopic) {
        this.mReviewTopic = reviewTopic;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(IndexConstants.listener);
        super.requestRebind();
    }

    @Override
    public void setSelected(Boolean selected) {
        // selected stays boxed; executeBindings treats null as false through safeUnbox.
        this.mSelected = selected;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(IndexConstants.selected);
        super.requestRebind();
    }

    @Override
    public void setIndex(int index) {
        this.mIndex = index;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(IndexConstants.index);
        super.requestRebind();
    }

    @Override
    public void setStatus(ProductTopic status) {
        this.mStatus = status;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(IndexConstants.status);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductTopic productTopic = this.mStatus;
        Boolean selected = this.mSelected;
        // 0x12 is status bit 2 plus bit 16; textVisible is true only when a status is set.
        long statusDirty = dirtyFlags & 0x12L;
        boolean textVisible;
        if (statusDirty != 0) {
            textVisible = productTopic != null;
            if (statusDirty != 0) {
                // When visible, 1280 includes bits 0x100 and 0x400, which the count and sentence
                // lookups below test; 640 sets neither, so those lookups are skipped for a null
                // status.
                dirtyFlags |= textVisible ? 1280L : 640L;
            }
        } else {
            textVisible = false;
        }
        long selectedDirty = dirtyFlags & 0x18L;
        int selectedColor;
        if (selectedDirty != 0) {
            boolean isSelected = ViewDataBinding.safeUnbox(selected);
            if (selectedDirty != 0) {
                dirtyFlags |= isSelected ? 64L : 32L;
            }
            // Selected titles use primary2 and others gray3; for example, a null selected value
            // unboxes to false and gives gray3.
            selectedColor = ViewDataBinding.getColorFromResource(this.titleText, isSelected ? ColorRes.primary2 : ColorRes.gray3);
        } else {
            selectedColor = 0;
        }
        String titleValue = null;
        String textCount;
        if ((dirtyFlags & 0x100L) != 0) {
            // The count comes from getCappedReviewCount and fills the review_cnt_digit format.
            int reviewCount = productTopic != null ? productTopic.getCappedReviewCount() : 0;
            textCount = this.titleText.getResources().getString(StringRes.review_cnt_digit, Integer.valueOf(reviewCount));
        } else {
            textCount = null;
        }
        String textSubTitle = (dirtyFlags & 0x400L) != 0 && productTopic != null ? productTopic.getSentence() : null;
        long textDirty = dirtyFlags & 0x12L;
        if (textDirty != 0) {
            // With no status, the title becomes "0" and the subtitle empty, while setVisible
            // receives false for both.
            titleValue = textVisible ? textCount : "0";
            if (!textVisible) {
                textSubTitle = "";
            }
        } else {
            // When neither status nor a full refresh is pending, the texts are left untouched
            // because the set calls below are skipped.
            textSubTitle = null;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if (textDirty != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
            ViewBindingAdapters.setVisible(this.titleText, textVisible);
            TextViewBindingAdapter.setText(this.subtitleText, textSubTitle);
            ViewBindingAdapters.setVisible(this.subtitleText, textVisible);
        }
        // Color is applied only when selected or a full refresh is pending, so a status change
        // alone keeps the current color.
        if ((dirtyFlags & 0x18L) != 0) {
            this.titleText.setTextColor(selectedColor);
        }
    }
}
