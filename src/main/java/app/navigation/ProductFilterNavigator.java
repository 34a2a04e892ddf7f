/*
 * Declares one method that returns an Intent from a Context, an int categoryId and optional brand,
 * filter, ad, source and history arguments, plus a Companion helper that fills the omitted ones.
 * The helper rejects any non-null marker and always forwards context and categoryId.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import app.event.content.AdInfoDto;

public interface ProductFilterNavigator {

    abstract class Companion {

        // Substitutes the default value for every argument whose bit is set in mask.
        public static Intent openProductFilter(ProductFilterNavigator productFilterNavigator, Context context, int categoryId, Integer brandId, Integer filterId, AdInfoDto adInfoDto, String source, boolean allowHistory, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            // Bits 4, 8, 16 and 32 null brandId, filterId, adInfoDto and source, while bit 64
            // forces allowHistory to true. So mask 68 keeps filterId, adInfoDto and source, sets
            // brandId to null, and gives true even if false was passed.
            return productFilterNavigator.openProductFilter(context, categoryId, (mask & 4) != 0 ? null : brandId, (mask & 8) != 0 ? null : filterId, (mask & 16) != 0 ? null : adInfoDto, (mask & 32) != 0 ? null : source, (mask & 64) != 0 ? true : allowHistory);
        }
    }

    public abstract Intent openProductFilter(
            Context ctx,
            int categoryId,
            Integer brandId,
            Integer filterId,
            AdInfoDto adInfoDto,
            String source,
            boolean allowHistory);
}
