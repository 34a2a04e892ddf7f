/*
 * Contract whose only method turns a Context into an Intent.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface TutorialIntentFactory {
    Intent createIntent(Context context);
}
