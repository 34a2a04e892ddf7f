/*
 * Declares an Intent builder with nine search-filter arguments and a static helper that defaults
 * eight of them from mask bits, then forwards all of them to the instance method.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface SearchFilterIntentFactory {
    Intent createIntent(Context context, String queryType, Integer maxPrice, Integer scoreGradeCount, String colorName, Integer colorIndex, String keyword, String searchResultId, String reviewItemType, List productList);

    public abstract class SearchFilterIntentDefaults {

        // Applies the default for each argument whose bit is set in defaultMask.
        public static Intent createIntent$default(SearchFilterIntentFactory searchFilterIntentFactory, Context context, String queryType, Integer maxPrice, Integer scoreGradeCount, String colorName, Integer colorIndex, String keyword, String searchResultId, String reviewItemType, List productList, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            if ((defaultMask & 2) != 0) {
                queryType = null;
            }
            if ((defaultMask & 4) != 0) {
                maxPrice = null;
            }
            if ((defaultMask & 8) != 0) {
                // scoreGradeCount is a nullable Integer but falls back to 0, not null, so a
                // defaulted call never passes null for it.
                scoreGradeCount = 0;
            }
            // Bit 16, colorName, is skipped: colorName has no default and is always forwarded as
            // given.
            if ((defaultMask & 32) != 0) {
                colorIndex = null;
            }
            if ((defaultMask & 64) != 0) {
                keyword = null;
            }
            if ((defaultMask & 128) != 0) {
                searchResultId = null;
            }
            if ((defaultMask & 256) != 0) {
                reviewItemType = null;
            }
            if ((defaultMask & 512) != 0) {
                // With mask 1006 every defaultable argument is reset, forwarding (context, null,
                // null, 0, colorName, null, null, null, null, null).
                productList = null;
            }
            return searchFilterIntentFactory.createIntent(context, queryType, maxPrice, scoreGradeCount, colorName, colorIndex, keyword, searchResultId, reviewItemType, productList);
        }
    }
}
