/*
 * Contract for one factory method turning a Context into an Intent.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface AgreementIntentFactory {
    Intent createIntent(Context context);
}
