/*
 * Share contract whose second id is a nullable Integer, with a helper that lets callers leave that
 * id out.
 */
package app.share;

import android.content.Context;

import com.appsflyer.share.LinkGenerator;

public interface ShareLinkWithNullableId {

    abstract class ShareLinkWithNullableIdDefaults {
        // Fills in the arguments whose bits are set in the mask with their defaults.
        public static void share(
            ShareLinkWithNullableId shareLinkWithNullableId,
            Context context,
            int id,
            Integer optionalId,
            String first,
            String second,
            String third,
            String fourth,
            LinkGenerator.ResponseListener responseListener,
            int mask,
            Object marker
        ) {
            // Any non-null marker aborts with UnsupportedOperationException.
            if (marker != null) {
                throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: invoke");
            }

            // Only bit 4 is examined, for optionalId: mask 4 passes null even if a value was
            // given, while mask 0 forwards optionalId as is; every other argument goes through
            // unchanged.
            shareLinkWithNullableId.share(
                context,
                id,
                (mask & 4) != 0 ? null : optionalId,
                first,
                second,
                third,
                fourth,
                responseListener
            );
        }
    }

    void share(
        Context context,
        int id,
        Integer optionalId,
        String first,
        String second,
        String third,
        String fourth,
        LinkGenerator.ResponseListener responseListener
    );
}
