package app.navigation;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface ComparisonIntentFactory {
    /**
     * bannerImageUrls: the award banner images the opened screen lists.
     */
    Intent createIntent(Context context, List<String> bannerImageUrls);
}
