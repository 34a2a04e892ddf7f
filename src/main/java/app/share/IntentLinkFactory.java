/*
 * Single-method contract that turns logging data and a cached short link into an Intent.
 */
package app.share;

import android.content.Intent;

public interface IntentLinkFactory {
    Intent createIntent(String cspLoggingData, String shortLinkFromCache);
}
