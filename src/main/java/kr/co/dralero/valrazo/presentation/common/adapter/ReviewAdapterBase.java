package kr.co.dralero.valrazo.presentation.common.adapter;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * Base of the review list adapters: keeps, per review id, the row state that outlives a recycled
 * holder (expanded text, whether the text can expand, the image list's scroll state).
 */
public abstract class ReviewAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ViewStatusStore viewStatusStore = new ViewStatusStore();

    @NonNull
    public ViewStatusStore getViewStatusStore() {
        return viewStatusStore;
    }

    /**
     * Forgets every row state, for a list that is loaded again from its first page.
     */
    public void clear() {
        viewStatusStore.clear();
    }

    public static class ReviewViewStatus {
        private boolean expanded;

        private boolean expandable;

        /** The row's image list scroll state, saved while it scrolls; null until then. */
        @Nullable
        public Parcelable scrollState;

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public boolean isExpandable() {
            return expandable;
        }

        public void setExpandable(boolean expandable) {
            this.expandable = expandable;
        }
    }

    public static class ViewStatusStore {
        private final HashMap<Integer, ReviewViewStatus> statuses = new HashMap<>();

        /**
         * The state of one review's row; a review seen for the first time gets a new, collapsed one.
         */
        @NonNull
        public ReviewViewStatus getViewStatus(int reviewId) {
            ReviewViewStatus status = statuses.get(reviewId);
            if (status == null) {
                status = new ReviewViewStatus();
                statuses.put(reviewId, status);
            }
            return status;
        }

        public void clear() {
            statuses.clear();
        }
    }
}
