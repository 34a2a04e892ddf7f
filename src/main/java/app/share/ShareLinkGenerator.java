/*
 * Contract for producing share links with the AppsFlyer LinkGenerator and for building the title,
 * path and description strings a share uses. The nested helper lets callers omit the three web and
 * store URLs by setting mask bits, then forwards every argument to the interface's generate.
 */
package app.share;

import android.content.Context;

import com.appsflyer.share.LinkGenerator;

public interface ShareLinkGenerator {

    abstract class ShareLinkGeneratorDefaults {
        // Fills in the arguments whose bits are set in the mask with their defaults.
        public static void generate(
            ShareLinkGenerator shareLinkGenerator,
            Context context,
            String first,
            String second,
            String third,
            String fourth,
            String fifth,
            LinkGenerator linkGenerator,
            String webUrl,
            String appStoreUrl,
            String playStoreUrl,
            LinkGenerator.ResponseListener responseListener,
            int mask,
            Object marker
        ) {
            // A non-null marker makes the call throw UnsupportedOperationException before generate
            // runs.
            if (marker != null) {
                throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: generate");
            }

            // Only bits 128, 256 and 512 are read, for webUrl, appStoreUrl and playStoreUrl; mask
            // 384 (128 + 256) replaces webUrl and appStoreUrl with the built-in constants and
            // passes playStoreUrl through unchanged.
            shareLinkGenerator.generate(
                context,
                first,
                second,
                third,
                fourth,
                fifth,
                linkGenerator,
                (mask & 128) != 0 ? "https://www.shop.example/" : webUrl,
                (mask & 256) != 0 ? "https://apps.apple.com/kr/app/idAPP_STORE_ID" : appStoreUrl,
                (mask & 512) != 0 ? "https://play.google.com/store/apps/details?id=PLAY_STORE_PACKAGE&hl=ko" : playStoreUrl,
                responseListener
            );
        }
    }

    void generate(
        Context context,
        String first,
        String second,
        String third,
        String fourth,
        String fifth,
        LinkGenerator linkGenerator,
        String webUrl,
        String appStoreUrl,
        String playStoreUrl,
        LinkGenerator.ResponseListener responseListener
    );

    String buildTitle(String first, String second);

    String buildPath(String base, int id);

    String buildDescription(String first, String second);
}
