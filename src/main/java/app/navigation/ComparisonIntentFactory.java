package app.navigation;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface ComparisonIntentFactory {
    /**
     * selectedProducts is a raw List, so its element type is unchecked.
     */
    Intent createIntent(Context context, List selectedProducts);
}
