/*
 * Same shape as ShareLinkWithIdAndStrings: an int id, four strings and a ResponseListener,
 * declared as a separate type.
 */
package app.share;

import android.content.Context;

import com.appsflyer.share.LinkGenerator;

public interface ShareLinkWithIdAndStringsAlt {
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
