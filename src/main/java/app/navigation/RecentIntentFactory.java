package app.navigation;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface RecentIntentFactory {
    /**
     * keywords is a raw List, so element types are unchecked by the compiler.
     */
    Intent createIntent(Context context, List keywords);
}
