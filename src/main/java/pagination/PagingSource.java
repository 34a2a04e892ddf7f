package pagination;

import io.reactivex.Single;

public interface PagingSource {

    /**
     * Returns the paging state; per-item values come from observeItem by position.
     */
    Single observeState();

    Single observeItem(int position);
}
