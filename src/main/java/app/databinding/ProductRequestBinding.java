/*
 * Abstract data binding for the product request form. It holds one final reference for each view a
 * screen reads: the picture area, the text inputs, the open and closed service panels, the guide
 * and limit texts and the toolbar. The constructor only stores the views it receives, which
 * subclasses supply. Nothing here sets values, visibility or listeners.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;
import kr.co.dralero.valrazo.presentation.view.GridViewWithItemsHeight;

/**
 * Abstract binding of activity_product_request (concrete class: ProductRequestBinding2). The views
 * come in the order of ProductRequestBinding2's super call; the field names are the ones
 * ProductRequestActivity reads.
 */
public abstract class ProductRequestBinding extends ViewDataBinding {
    public final ConstraintLayout addPictureContainer;
    public final LinearLayout btnAddPicture;
    public final LinearLayout emptyPictureView;
    /**
     * btnBuytimeProductRequest and btnCategoryProductRequest are EditText fields despite their btn
     * prefix, so code that reads them gets text inputs, not buttons.
     */
    public final EditText btnBuytimeProductRequest;
    public final EditText btnCategoryProductRequest;
    /**
     * btnProductRequest is a TextView, not a Button. Any click behaviour must come from a listener
     * set on it elsewhere.
     */
    public final TextView btnProductRequest;
    public final EditText editBrandName;
    /**
     * Typed as the app's own GridViewWithItemsHeight, so callers can use that class's methods
     * without a cast.
     */
    public final GridViewWithItemsHeight gridPictureReviewWrite;
    public final TextView textResultGuide;
    /**
     * imageAddPicture is a TextView, despite its image prefix.
     */
    public final TextView imageAddPicture;
    public final ScrollView scrollviewProductrequest;
    /**
     * layoutServiceClosed and layoutServiceOpen are two separate LinearLayouts. Nothing in this
     * class ties their visibility together, so whoever shows one decides what happens to the
     * other.
     */
    public final LinearLayout layoutServiceClosed;
    public final LinearLayout layoutServiceOpen;
    public final TextView textClosedMessage;
    public final TextView textConstraints;
    public final EditText editExtraInfo;
    public final TextView textRequestGuide;
    public final TextView textImageDescription2;
    public final EditText editProductName;
    public final TextView textOpenMessage;
    public final TextView textRemainCount;
    public final TextView textSubConstraints;
    public final TextView textFixBrandMessage;
    public final CustomToolbarWrapper toolbarWrapper;

    /**
     * Each parameter is assigned to the field of the same name without any check, so a null passed
     * in stays null in a final field. The argument order must match the subclass's super call
     * exactly, because neighbouring parameters often share a type.
     */
    public ProductRequestBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout addPictureContainer, LinearLayout btnAddPicture, LinearLayout emptyPictureView,
            EditText btnBuytimeProductRequest, EditText btnCategoryProductRequest, TextView btnProductRequest,
            EditText editBrandName, GridViewWithItemsHeight gridPictureReviewWrite, TextView textResultGuide,
            TextView imageAddPicture, ScrollView scrollviewProductrequest, LinearLayout layoutServiceClosed,
            LinearLayout layoutServiceOpen, TextView textClosedMessage, TextView textConstraints,
            EditText editExtraInfo, TextView textRequestGuide, TextView textImageDescription2,
            EditText editProductName, TextView textOpenMessage, TextView textRemainCount,
            TextView textSubConstraints, TextView textFixBrandMessage, CustomToolbarWrapper toolbarWrapper) {
        super(bindingComponent, root, localFieldCount);
        this.addPictureContainer = addPictureContainer;
        this.btnAddPicture = btnAddPicture;
        this.emptyPictureView = emptyPictureView;
        this.btnBuytimeProductRequest = btnBuytimeProductRequest;
        this.btnCategoryProductRequest = btnCategoryProductRequest;
        this.btnProductRequest = btnProductRequest;
        this.editBrandName = editBrandName;
        this.gridPictureReviewWrite = gridPictureReviewWrite;
        this.textResultGuide = textResultGuide;
        this.imageAddPicture = imageAddPicture;
        this.scrollviewProductrequest = scrollviewProductrequest;
        this.layoutServiceClosed = layoutServiceClosed;
        this.layoutServiceOpen = layoutServiceOpen;
        this.textClosedMessage = textClosedMessage;
        this.textConstraints = textConstraints;
        this.editExtraInfo = editExtraInfo;
        this.textRequestGuide = textRequestGuide;
        this.textImageDescription2 = textImageDescription2;
        this.editProductName = editProductName;
        this.textOpenMessage = textOpenMessage;
        this.textRemainCount = textRemainCount;
        this.textSubConstraints = textSubConstraints;
        this.textFixBrandMessage = textFixBrandMessage;
        this.toolbarWrapper = toolbarWrapper;
    }
}
