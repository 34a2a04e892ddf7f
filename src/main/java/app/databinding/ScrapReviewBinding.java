/*
 * Base binding for fragment_scrap_review. It exposes the review RecyclerView and an empty-state
 * view and holds no variables, so callers fill the list and toggle emptyView themselves. The three
 * inflate overloads narrow to the four-argument form, which uses a typed inflateInternal call in
 * place of a cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

/**
 * Abstract binding of the scrapped reviews tab: the review list and its empty state.
 */
public abstract class ScrapReviewBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.view.View emptyView;

    /**
     * Protected, so only a subclass can call it, passing views found in the layout.
     */
    protected ScrapReviewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.view.View emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @NonNull
    public static ScrapReviewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the caller must add the returned root to a container.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScrapReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScrapReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument makes the compiler accept the return type; the object's actual class
        // is still set by the layout id at run time.
        return ViewDataBinding.<ScrapReviewBinding>inflateInternal(inflater, LayoutIds.fragment_scrap_review, root, attachToRoot, component);
    }
}
