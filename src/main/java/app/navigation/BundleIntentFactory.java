/*
 * Builds an Intent from a Context and a caller-supplied Bundle.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public interface BundleIntentFactory {
    Intent createIntent(Context context, Bundle bundle);
}
