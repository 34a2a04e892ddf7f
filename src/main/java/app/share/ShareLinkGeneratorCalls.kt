package app.share

import android.content.Context
import com.appsflyer.share.LinkGenerator

/**
 * The form Kotlin callers use for [ShareLinkGenerator.generate]: the three store URLs may be left
 * out (each then takes its preset default from ShareLinkGeneratorDefaults) and the listener is
 * passed by name.
 */
fun ShareLinkGenerator.generate(
    context: Context,
    link: String,
    campaign: String,
    title: String,
    description: String,
    thumbnail: String,
    linkGenerator: LinkGenerator,
    webUrl: String? = null,
    appStoreUrl: String? = null,
    playStoreUrl: String? = null,
    listener: LinkGenerator.ResponseListener
) {
    val mask = (if (webUrl == null) 128 else 0) or
        (if (appStoreUrl == null) 256 else 0) or
        (if (playStoreUrl == null) 512 else 0)
    ShareLinkGenerator.ShareLinkGeneratorDefaults.generate(
        this, context, link, campaign, title, description, thumbnail, linkGenerator,
        webUrl, appStoreUrl, playStoreUrl, listener, mask, null
    )
}
