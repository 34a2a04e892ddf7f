/*
 * Share contract taking one int id, four strings and a LinkGenerator.ResponseListener, with the
 * context first.
 */
package app.share;

import android.content.Context;

import com.appsflyer.share.LinkGenerator;

public interface ShareLinkWithIdAndStrings {
    void share(
        Context context,
        int id,
        String first,
        String second,
        String third,
        String fourth,
        LinkGenerator.ResponseListener responseListener
    );
}
