/*
 * Declares four Intent builders: by category position and name, by theme id with an optional
 * product position, by URL with a login flag and a string, and by theme id and name. Only
 * createByProduct and createByTheme have static defaulting helpers, so callers of the other two
 * must pass every argument.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface ThemeIntentFactory {

    Intent createByCategory(Context context, int categoryPosition, String categoryName);

    Intent createByProduct(Context context, int themeId, Integer productPosition);

    Intent createByQuery(Context context, String url, boolean showLoginForward, String logIntent);

    Intent createByTheme(Context context, int themeId, String themeName);

    abstract class ThemeIntentDefaults {

        // Applies the default for each argument whose bit is set in defaultMask.
        public static Intent createByProduct$default(ThemeIntentFactory themeIntentFactory, Context context, int themeId, Integer productPosition, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: byProduct");
            }
            // Mask 4 forwards productPosition as null; themeId has no default.
            if ((defaultMask & 4) != 0) {
                productPosition = null;
            }
            return themeIntentFactory.createByProduct(context, themeId, productPosition);
        }

        public static Intent createByTheme$default(ThemeIntentFactory themeIntentFactory, Context context, int themeId, String themeName, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: byTheme");
            }
            if ((defaultMask & 4) != 0) {
                // themeName falls back to an empty string, not null, so createByTheme never
                // receives a null name through this helper when bit 4 is set.
                themeName = "";
            }
            return themeIntentFactory.createByTheme(context, themeId, themeName);
        }
    }
}
