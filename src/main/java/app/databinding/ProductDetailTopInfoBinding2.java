/*
 * Fills three included info rows from two plain text variables and a ProductDetail LiveData on a
 * ProductDetailViewModel. The first row shows the title and subtitle variables. The second shows
 * the price text and hides when that text is null or empty, and the third shows the ranking values
 * and hides when the detail has no ranking. Fixed labels and label visibility are applied only on
 * a full invalidate. executeBindings tests masks over the dirty bits to decide which rows to
 * update, then runs the three row bindings.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import kr.co.dralero.valrazo.BR;
import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel;
import ui.adapter.ViewBindingAdapters;
import app.model.ProductDetail;

public class ProductDetailTopInfoBinding2 extends ProductAdditionalInfoBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root in slot 0 hosts the same row layout three times, bound into slots
        // 1, 2 and 3, and no views are found by ID.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_product_detail_top_info_row", "layout_product_detail_top_info_row", "layout_product_detail_top_info_row"},
            new int[] {1, 2, 3},
            new int[] {LayoutIds.layout_product_detail_top_info_row,
                LayoutIds.layout_product_detail_top_info_row,
                LayoutIds.layout_product_detail_top_info_row});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout linearRoot;

    public ProductDetailTopInfoBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ProductDetailTopInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable local fields, three row bindings and the ProductDetail LiveData,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (TopInfoRowBinding) bindings[3]
            , (TopInfoRowBinding) bindings[1]
            , (TopInfoRowBinding) bindings[2]
            );
        // Each row is registered as a child so its own changes mark this binding dirty through
        // onFieldChange.
        setContainedBinding(this.row1Binding);
        setContainedBinding(this.row2Binding);
        setContainedBinding(this.row3Binding);
        this.linearRoot = (LinearLayout) bindings[0];
        this.linearRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask executeBindings tests (0xc2, 0x80, 0x90, 0xa0), so this
                // single bit refreshes all rows.
                dirtyFlags = 0x80L;
        }
        row2Binding.invalidateAll();
        row3Binding.invalidateAll();
        row1Binding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (row2Binding.hasPendingBindings()) {
            return true;
        }
        if (row3Binding.hasPendingBindings()) {
            return true;
        }
        if (row1Binding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.titleText == variableId) {
            setTitleText((String) variable);
        }
        else if (BR.subtitleText == variableId) {
            setSubtitleText((String) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ProductDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleText(@Nullable String titleText) {
        this.titleText = titleText;
        synchronized(this) {
            // Bit 0x10 meets only the 0x90 mask, so a new title updates just the first row's text.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.titleText);
        super.requestRebind();
    }
    @Override
    public void setSubtitleText(@Nullable String subtitleText) {
        this.subtitleText = subtitleText;
        synchronized(this) {
            // Bit 0x20 meets only the 0xa0 mask, so a new subtitle updates just the first row's
            // subtext.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.subtitleText);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ProductDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in 0xc2, so a new view model re-reads its ProductDetail LiveData and
            // refreshes the second and third rows.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        row2Binding.setLifecycleOwner(lifecycleOwner);
        row3Binding.setLifecycleOwner(lifecycleOwner);
        row1Binding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 2 and 3 are the contained rows; id 1 is the LiveData registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeRow1Model((TopInfoRowBinding) object, fieldId);
            case 1 :
                return onChangeTopInfoLiveData((LiveData<ProductDetail>) object, fieldId);
            case 2 :
                return onChangeRow2Model((TopInfoRowBinding) object, fieldId);
            case 3 :
                return onChangeRow3Model((TopInfoRowBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeRow1Model(TopInfoRowBinding Row1Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopInfoLiveData(LiveData<ProductDetail> TopInfoLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRow2Model(TopInfoRowBinding Row2Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRow3Model(TopInfoRowBinding Row3Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String titleText = this.titleText;
        String subtitleText = this.subtitleText;
        ProductDetailViewModel viewModel = this.viewModel;
        // 0xc2 combines the LiveData, view model and full-invalidate bits. Any of them means the
        // second and third rows must be recomputed.
        long topInfoDirtyFlags = dirtyFlags & 0xc2L;
        // Set here because the null-detail branch below does not assign it, so a missing detail
        // leaves the price text null.
        String topInfoLiveDataProductDetailPriceText = null;
        boolean productDetailHasRanking;
        boolean topInfoLiveDataProductDetailDetailExpandable;
        String topInfoLiveDataProductDetailRankingCategoryName;
        boolean priceEmpty;
        String topInfoLiveDataProductDetailRankingText;

        if (topInfoDirtyFlags != 0) {
                    // read viewModel.topInfoLiveData
                    LiveData<ProductDetail> topInfoLiveData = viewModel != null ? viewModel.getProductDetailLiveData() : null;
                    // Tracks the current view model's LiveData on local field 1; a null LiveData
                    // clears the old observer.
                    updateLiveDataRegistration(1, topInfoLiveData);

                    // read viewModel.topInfoLiveData.productDetail
                    ProductDetail topInfoLiveDataProductDetail = topInfoLiveData != null ? (ProductDetail) topInfoLiveData.getValue() : null;
                    if (topInfoLiveDataProductDetail != null) {
                        topInfoLiveDataProductDetailDetailExpandable = topInfoLiveDataProductDetail.isDetailExpandable();
                        topInfoLiveDataProductDetailRankingCategoryName = topInfoLiveDataProductDetail.getRankingCategoryName();
                        topInfoLiveDataProductDetailPriceText = topInfoLiveDataProductDetail.getPriceText();
                        topInfoLiveDataProductDetailRankingText = topInfoLiveDataProductDetail.getRankingText();
                        productDetailHasRanking = topInfoLiveDataProductDetail.hasRanking();
                    } else {
                        topInfoLiveDataProductDetailRankingCategoryName = null;
                        topInfoLiveDataProductDetailRankingText = null;
                        productDetailHasRanking = false;
                        topInfoLiveDataProductDetailDetailExpandable = false;
                    }
                    // read viewModel.topInfoLiveData.productDetail.priceText == null
                    priceEmpty = topInfoLiveDataProductDetailPriceText == null;
                    if (topInfoDirtyFlags != 0) {
                        if(priceEmpty) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
        } else {
            topInfoLiveDataProductDetailRankingText = null;
            topInfoLiveDataProductDetailRankingCategoryName = null;
            productDetailHasRanking = false;
            topInfoLiveDataProductDetailDetailExpandable = false;
            priceEmpty = false;
        }
        // Same bits as topInfoDirtyFlags, because 0x100 and 0x200 lie outside 0xc2 and do not
        // change the result.
        long rowDirtyFlags = dirtyFlags & 0xc2L;
        // read !TextUtils.isEmpty(priceText == null ? "" : priceText)
        boolean priceVisible = rowDirtyFlags != 0 ? !TextUtils.isEmpty(priceEmpty ? "" : topInfoLiveDataProductDetailPriceText) : false;
        // On a full invalidate, the first and third rows get visible fixed labels, and the second
        // row hides its label and gets a fixed label and value.
        if ((dirtyFlags & 0x80L) != 0) {
            this.row1Binding.setLabelVisible(true);
            this.row1Binding.setLabel("수상");
            this.row2Binding.setLabelVisible(false);
            this.row2Binding.setValue("입고미정");
            this.row2Binding.setLabel("정가");
            this.row3Binding.setLabelVisible(true);
            this.row3Binding.setLabel("랭킹");
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.row1Binding.setText(titleText);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.row1Binding.setSubtext(subtitleText);
        }
        // The second row follows the price text and expandability, and the third row follows the
        // ranking values, with hasRanking deciding its visibility.
        if (rowDirtyFlags != 0) {
            this.row2Binding.setExpandable(topInfoLiveDataProductDetailDetailExpandable);
            this.row2Binding.setSubtext(topInfoLiveDataProductDetailPriceText);
            ViewBindingAdapters.setVisible(this.row2Binding.getRoot(), priceVisible);
            this.row3Binding.setText(topInfoLiveDataProductDetailRankingCategoryName);
            this.row3Binding.setSubtext(topInfoLiveDataProductDetailRankingText);
            ViewBindingAdapters.setVisible(this.row3Binding.getRoot(), productDetailHasRanking);
        }
        // The rows run after receiving their values, so the new text shows in the same frame.
        executeBindingsOn(row2Binding);
        executeBindingsOn(row3Binding);
        executeBindingsOn(row1Binding);
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): row1Model
        flag 1 (0x2L): topInfoLiveData
        flag 2 (0x4L): row2Model
        flag 3 (0x8L): row3Model
        flag 4 (0x10L): titleText
        flag 5 (0x20L): subtitleText
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): topInfoLiveData.productDetail.priceText != null
        flag 9 (0x200L): topInfoLiveData.productDetail.priceText == null
    flag mapping end*/
}
