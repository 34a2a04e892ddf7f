package app.data.category;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface CategoryRepository {

    Object getCategoryRoot(Continuation continuation);

    Object getCategoryProducts(int id, Integer otherId, String value, Continuation continuation);

    Object getCategoryFilters(Continuation continuation);

    Object getCategoryBanner(String first, String second, String third, Continuation continuation);

    Flow observeCategories();

    Flow observeCategory(int id, boolean flag);

    Object getCategoryPage(List list, String value, Continuation continuation);

    Object getCategories(List list, List otherList, String value, Continuation continuation);

    /**
     * Kotlin default-argument bridge: bit 1 resets list, bit 2 resets otherList and bit 4 resets
     * value, each to null. With mask 5, list and value become null while otherList is kept.
     */
    abstract class DefaultArgsHelper {
        // Applies the default null arguments of getCategories for every bit set in the mask.
        public static Object getCategories(CategoryRepository $this, List list, List otherList, String value, Continuation continuation, int $mask, Object $handler) {
            // A non-null handler signals a super call, and this path rejects it.
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCategories");
            }

            if (($mask & 1) != 0) {
                list = (List) null;
            }

            if (($mask & 2) != 0) {
                otherList = (List) null;
            }

            if (($mask & 4) != 0) {
                value = (String) null;
            }

            return $this.getCategories(list, otherList, value, continuation);
        }
    }


}
