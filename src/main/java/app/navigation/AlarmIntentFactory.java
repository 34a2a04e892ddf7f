/*
 * Single-method contract: given a Context, return the Intent to start.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface AlarmIntentFactory {
    Intent createIntent(Context context);
}
