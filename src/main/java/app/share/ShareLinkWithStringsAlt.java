/*
 * A second five-string share contract with the same signature as ShareLinkWithStrings, kept as its
 * own type.
 */
package app.share;

import android.content.Context;

import com.appsflyer.share.LinkGenerator;

public interface ShareLinkWithStringsAlt {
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
