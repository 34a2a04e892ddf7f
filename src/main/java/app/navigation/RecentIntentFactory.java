package app.navigation;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface RecentIntentFactory {
    /**
     * keywords are the product ids to compare.
     */
    Intent createIntent(Context context, List<Integer> keywords);
}
