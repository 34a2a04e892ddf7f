/*
 * Turns a deep link into an AppsFlyer invite link. The build methods format valrazo.link URIs from
 * a host plus either an id or a raw query. generate copies the deep link, the preview text, the
 * fallback URLs and fixed invite settings onto the given LinkGenerator, then asks it to create the
 * link. The result or error reaches the caller only through the listener.
 */
package app.share

import android.content.Context
import logging.Logger
import com.appsflyer.share.LinkGenerator
import java.io.UnsupportedEncodingException
import java.util.Locale
import javax.inject.Inject

class OneLinkUrlBuilder @Inject constructor() : ShareLinkGenerator {
    override fun buildTitle(host: String, id: String): String {
        return String.format(Locale.getDefault(), "valrazo.link://%s?id=%s", host, id)
    }

    override fun buildPath(host: String, id: Int): String {
        // Integer ids delegate here so they get the same id= form as string ids.
        return buildTitle(host, id.toString())
    }

    override fun buildDescription(host: String, query: String): String {
        return String.format("valrazo.link://%s?%s", host, query)
    }

    override fun generate(
        context: Context,
        link: String,
        campaign: String,
        title: String,
        description: String,
        thumbnail: String,
        linkGenerator: LinkGenerator,
        valrazoLink: String,
        iosUrl: String,
        androidUrl: String,
        listener: LinkGenerator.ResponseListener
    ) {
        try {
            // af_dp carries the in-app deep link; the forced deep link, the pid, retargeting and
            // the one-day click lookback are the same fixed values for every link built here.
            linkGenerator.addParameter("af_dp", link)
            linkGenerator.addParameter("af_force_deeplink", "true")
            linkGenerator.addParameter("pid", "af_app_invites")
            linkGenerator.addParameter("af_og_title", title)
            linkGenerator.addParameter("af_og_description", description)
            linkGenerator.addParameter("af_og_image", thumbnail)
            // The three fallback URLs are set even when callers leave them at their defaults.
            linkGenerator.addParameter("af_web_dp", valrazoLink)
            linkGenerator.addParameter("af_ios_url", iosUrl)
            linkGenerator.addParameter("af_android_url", androidUrl)
            linkGenerator.addParameter("is_retargeting", "true")
            linkGenerator.addParameter("af_click_lookback", "1d")

            linkGenerator.setCampaign(campaign)
            // Parameters and the campaign are set before this call because the generator builds
            // the link from them and answers through the listener.
            linkGenerator.generateLink(context, listener)
        } catch (e: UnsupportedEncodingException) {
            Logger.e(e)
        }
    }
}
