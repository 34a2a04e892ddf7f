/*
 * Share contract taking five strings and a ResponseListener, with no numeric id.
 */
package app.share;

import android.content.Context;

import com.appsflyer.share.LinkGenerator;

public interface ShareLinkWithStrings {
    void share(
        Context context,
        String first,
        String second,
        String third,
        String fourth,
        String fifth,
        LinkGenerator.ResponseListener responseListener
    );
}
