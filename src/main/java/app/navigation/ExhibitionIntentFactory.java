/*
 * One-method contract: a Context goes in, an Intent comes out.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface ExhibitionIntentFactory {
    Intent createIntent(Context context);
}
