package app.navigation;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface CompareIntentFactory {
    Intent createIntent(Context context, String title, List products);

    public abstract class CompareIntentDefaults {

        // Applies the default for each argument whose bit is set in defaultMask.
        public static Intent createIntent$default(CompareIntentFactory compareIntentFactory, Context context, String title, List products, int defaultMask, Object marker) {
            // A non-null marker throws before any default is applied.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            // title has no default; when bit 4 is set, products comes from emptyList() instead of the
            // argument.
            if ((defaultMask & 4) != 0) {
                products = kotlin.collections.CollectionsKt.emptyList();
            }
            return compareIntentFactory.createIntent(context, title, products);
        }
    }
}
