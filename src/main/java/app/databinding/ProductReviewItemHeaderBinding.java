package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.ViewIds;

/**
 * View binding of layout/layout_product_review_item_header (a plain layout included by item_product_review
 * as header): the line a locked or blocked review shows instead of its content, with the user name and
 * the meta text limited to maxHeaderMetaLines lines.
 */
public final class ProductReviewItemHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView usernameText;
    @NonNull
    public final TextView headerMeta;
    @Nullable
    private String username;
    private int maxHeaderMetaLines;

    private ProductReviewItemHeaderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.usernameText = rootView.findViewById(ViewIds.username_text);
        this.headerMeta = rootView.findViewById(ViewIds.header_meta);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @Nullable
    public String getUsername() {
        return username;
    }

    public void setUsername(@Nullable String username) {
        this.username = username;
        usernameText.setText(username);
    }

    public int getMaxHeaderMetaLines() {
        return maxHeaderMetaLines;
    }

    /** 0 or less leaves the meta text unlimited. */
    public void setMaxHeaderMetaLines(int maxHeaderMetaLines) {
        this.maxHeaderMetaLines = maxHeaderMetaLines;
        headerMeta.setMaxLines(maxHeaderMetaLines > 0 ? maxHeaderMetaLines : Integer.MAX_VALUE);
    }

    @NonNull
    public static ProductReviewItemHeaderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ProductReviewItemHeaderBinding((LinearLayout) rootView);
    }
}
