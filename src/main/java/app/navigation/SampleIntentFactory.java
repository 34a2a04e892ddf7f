/*
 * Builds an Intent from a Context, three nullable Integer ids and a mode string.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface SampleIntentFactory {
    Intent createIntent(Context context, Integer eventId, Integer sampleId, Integer reviewId, String mode);
}
