package pagination;

import c9.p_2;

public interface PagingSource {

    /**
     * Returns the paging state; per-item values come from observeItem by position.
     */
    p_2 observeState();

    p_2 observeItem(int position);
}
