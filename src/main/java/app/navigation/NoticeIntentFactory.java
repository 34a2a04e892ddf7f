/*
 * Builds an Intent from a Context, an int notice id and a title.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface NoticeIntentFactory {
    Intent createIntent(Context context, int noticeId, String title);
}
