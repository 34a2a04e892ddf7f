/*
 * Holds the views of the review photo gallery slide so callers reach them without lookups. The
 * constructor takes each view already found and passes the binding object, root view and local
 * field count on to ViewDataBinding. No inflate or bind factory is declared here, so an instance
 * only comes from a subclass calling this constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Abstract binding of activity_review_photo_gallery_slide (review photos one per page: the pager,
 * the header with the photo type and count, the side arrows, the bar that opens the review, the
 * swipe tutorial and the review-request dialog host).
 */
public abstract class ReviewPhotoGallerySlideBinding extends ViewDataBinding {
    /**
     * Every field is final and assigned once in the constructor, so each keeps the view it was
     * handed for the life of the binding.
     */
    public final ViewPager imagePager;

    public final LinearLayout typeHeader;

    public final ImageView backBtn;

    public final TextView imageTypeText;

    public final TextView countText;

    public final ImageView closeBtn;

    public final ImageView imageLeftarrowImageSlide;

    public final ImageView imageRightarrowImageSlide;

    public final LinearLayout moveReviewContainer;

    public final LinearLayout photoTutorialContainer;

    /**
     * A ComposeView, so the dialog host shows nothing until Compose content is set on it.
     */
    public final ComposeView requestReviewDialog;

    /**
     * paramInt is the local field count for ViewDataBinding; the eleven view arguments map in
     * order onto the eleven fields.
     */
    public ReviewPhotoGallerySlideBinding(Object paramObject, View paramView, int paramInt,
            ViewPager imagePager, LinearLayout typeHeader, ImageView backBtn, TextView imageTypeText,
            TextView countText, ImageView closeBtn, ImageView imageLeftarrowImageSlide,
            ImageView imageRightarrowImageSlide, LinearLayout moveReviewContainer,
            LinearLayout photoTutorialContainer, ComposeView requestReviewDialog) {
        super(paramObject, paramView, paramInt);
        this.imagePager = imagePager;
        this.typeHeader = typeHeader;
        this.backBtn = backBtn;
        this.imageTypeText = imageTypeText;
        this.countText = countText;
        this.closeBtn = closeBtn;
        this.imageLeftarrowImageSlide = imageLeftarrowImageSlide;
        this.imageRightarrowImageSlide = imageRightarrowImageSlide;
        this.moveReviewContainer = moveReviewContainer;
        this.photoTutorialContainer = photoTutorialContainer;
        this.requestReviewDialog = requestReviewDialog;
    }
}
