/*
 * Single-method API returning, as an RxJava Single, an Android Size for a query.
 */
package app.data.search;

import android.util.Size;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

public interface SearchHistoryApi {

    @NotNull
    Single<Size> getSearchHistory(@NotNull String query);
}
