/*
 * Share contract taking two int ids, four strings and a LinkGenerator.ResponseListener, with the
 * context passed first.
 */
package app.share;

import android.content.Context;

import com.appsflyer.share.LinkGenerator;

public interface ShareLinkWithIdPair {
    void share(
        Context context,
        int id,
        int secondId,
        String first,
        String second,
        String third,
        String fourth,
        LinkGenerator.ResponseListener responseListener
    );
}
