/*
 * Plain view binding for a review's content block. The constructor looks up each child once and
 * wraps the nested bars in small holder classes that find their own children inside their own
 * root. Callers then reach every view through these final fields instead of searching the tree
 * again. bind rejects a null root and casts it to LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res.ViewIds;

/**
 * View binding of layout/layout_product_review_item_content (a plain layout included by item_product_review
 * as contentLayout): the three review texts (good, bad, usage tip), the image row, "view more" and the
 * like, hidden-review and comment bars that search.ReviewAdapter wires.
 */
public final class ProductReviewItemContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ContentItem contentItemGoodBtn;
    @NonNull
    public final ContentItem contentItemBadBtn;
    @NonNull
    public final ContentItem contentItemSecondUsage;
    @NonNull
    public final RecyclerView reviewContentImageRecyclerView;
    @NonNull
    public final TextView viewMoreBtn;
    @NonNull
    public final LikeLayout likeLayout;
    @NonNull
    public final HiddenLayout hiddenLayout;
    @NonNull
    public final CommentLayout commentLayout;

    private ProductReviewItemContentBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // Each of the three ContentItem holders searches only its own subtree, so the shared
        // content_item_desc id resolves to a different TextView in each one.
        this.contentItemGoodBtn = new ContentItem(rootView.findViewById(ViewIds.content_item_good_btn));
        this.contentItemBadBtn = new ContentItem(rootView.findViewById(ViewIds.content_item_bad_btn));
        this.contentItemSecondUsage = new ContentItem(rootView.findViewById(ViewIds.content_item_second_usage));
        this.reviewContentImageRecyclerView = rootView.findViewById(ViewIds.review_content_image_recycler_view);
        this.viewMoreBtn = rootView.findViewById(ViewIds.view_more_btn);
        // LikeLayout and CommentLayout call findViewById on their root, so an absent like_layout
        // or comment_layout id throws NullPointerException while binding. HiddenLayout only stores
        // its root, which would then stay null.
        this.likeLayout = new LikeLayout(rootView.findViewById(ViewIds.like_layout));
        this.hiddenLayout = new HiddenLayout(rootView.findViewById(ViewIds.hidden_layout));
        this.commentLayout = new CommentLayout(rootView.findViewById(ViewIds.comment_layout));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductReviewItemContentBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new ProductReviewItemContentBinding((LinearLayout) rootView);
    }

    /** One review text block: its description text. */
    public static final class ContentItem {
        @NonNull
        public final LinearLayout root;
        @NonNull
        public final TextView contentItemDesc;

        ContentItem(@NonNull LinearLayout root) {
            this.root = root;
            this.contentItemDesc = root.findViewById(ViewIds.content_item_desc);
        }
    }

    public static final class LikeLayout {
        @NonNull
        public final LinearLayout root;
        @NonNull
        public final TextView likeBtn;

        LikeLayout(@NonNull LinearLayout root) {
            this.root = root;
            this.likeBtn = root.findViewById(ViewIds.like_btn);
        }
    }

    public static final class HiddenLayout {
        @NonNull
        public final LinearLayout root;

        HiddenLayout(@NonNull LinearLayout root) {
            // Keeps only the LinearLayout found by hidden_layout and looks up no children.
            this.root = root;
        }
    }

    public static final class CommentLayout {
        @NonNull
        public final LinearLayout root;
        @NonNull
        public final TextView commentBtn;
        @NonNull
        public final TextView deleteBtn;

        CommentLayout(@NonNull LinearLayout root) {
            this.root = root;
            // Both buttons are looked up inside the comment bar, so the same ids elsewhere in the
            // review do not interfere.
            this.commentBtn = root.findViewById(ViewIds.comment_btn);
            this.deleteBtn = root.findViewById(ViewIds.delete_btn);
        }
    }
}
