/*
 * Builds an Intent from a Context, an int routine id and a Date.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import java.util.Date;

public interface DateIntentFactory {
    Intent createIntent(Context context, int routineId, Date date);
}
