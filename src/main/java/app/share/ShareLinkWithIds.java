/*
 * Declares a share call with the same parameters as ShareLinkWithIdPair: two ids, four strings and
 * a listener.
 */
package app.share;

import android.content.Context;

import com.appsflyer.share.LinkGenerator;

public interface ShareLinkWithIds {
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
