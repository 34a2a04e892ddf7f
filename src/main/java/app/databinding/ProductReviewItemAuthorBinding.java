/*
 * Plain view binding that looks up the author row's header, its report and scrap texts and a
 * nested settings bar once, when bind casts the root to LinearLayout. SettingsLayout wraps the
 * settings bar and finds its block text inside that bar, so each id is resolved within the subtree
 * where it sits.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.res.ViewIds;

/**
 * View binding of layout/layout_product_review_item_author (a plain layout included by item_product_review
 * as authorLayout): the author header, the report and scrap buttons and the settings bar with "block".
 */
public final class ProductReviewItemAuthorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final TextView report;
    @NonNull
    public final TextView scrap;
    @NonNull
    public final SettingsLayout settingsLayout;

    private ProductReviewItemAuthorBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null when an id is absent from the layout, so these @NonNull fields
        // depend on the layout containing every id.
        this.header = rootView.findViewById(ViewIds.author_header);
        this.report = rootView.findViewById(ViewIds.report);
        this.scrap = rootView.findViewById(ViewIds.scrap);
        // SettingsLayout's constructor calls findViewById on the view it gets, so an absent
        // settings_layout id throws NullPointerException here.
        this.settingsLayout = new SettingsLayout(rootView.findViewById(ViewIds.settings_layout));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductReviewItemAuthorBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException unless the root is a LinearLayout.
        return new ProductReviewItemAuthorBinding((LinearLayout) rootView);
    }

    public static final class SettingsLayout {
        @NonNull
        public final LinearLayout root;
        @NonNull
        public final TextView block;

        SettingsLayout(@NonNull LinearLayout root) {
            this.root = root;
            this.block = root.findViewById(ViewIds.block);
        }
    }
}
