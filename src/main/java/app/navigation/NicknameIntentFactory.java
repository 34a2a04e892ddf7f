/*
 * Builds an Intent from a Context and a nickname string.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface NicknameIntentFactory {
    Intent createIntent(Context context, String nickName);
}
