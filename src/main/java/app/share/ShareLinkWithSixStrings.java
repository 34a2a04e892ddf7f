/*
 * Share contract with six strings and a LinkGenerator.ResponseListener, the only variant here
 * taking six.
 */
package app.share;

import android.content.Context;

import com.appsflyer.share.LinkGenerator;

public interface ShareLinkWithSixStrings {
    void share(
        Context context,
        String first,
        String second,
        String third,
        String fourth,
        String fifth,
        String sixth,
        LinkGenerator.ResponseListener responseListener
    );
}
