/*
 * Third interface with the five-string, one-listener share signature, distinct from the other two
 * by type only.
 */
package app.share;

import android.content.Context;

import com.appsflyer.share.LinkGenerator;

public interface ShareLinkWithStringsSecond {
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
