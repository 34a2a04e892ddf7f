/*
 * Each modifier here passes its argument to trackImpression as the key, so the state lives in that
 * call on the element. A report happens the first time the element has a non-empty area in the
 * window, and again only when the key changes. Keys are compared with equals, so a new but equal
 * object, such as a data class with the same fields, does not report again.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit

import androidx.compose.ui.Modifier

// The impression modifiers under the names the screens call them by. Each reports once per key,
// the first time the element lies in the window (see trackImpression).

fun Modifier.adImpression(info: Any?, onImpression: () -> Unit): Modifier =
    trackImpression(info ?: Unit, onImpression)

fun Modifier.adImpressionModifier(ads: Any, onImpression: () -> Unit): Modifier =
    trackImpression(ads, onImpression)

/**
 * Compiles to the same JVM signature as the top-level AdImpressionModifiers below, which is why
 * that function carries its own JvmName.
 */
fun Modifier.AdImpressionModifiers(item: Any, impressionCallback: () -> Unit): Modifier =
    trackImpression(item, impressionCallback)

/**
 * [modifier] with the impression of [item] added.
 */
@JvmName("AdImpressionModifiersOf")
fun AdImpressionModifiers(modifier: Modifier, item: Any, onImpression: () -> Unit): Modifier =
    modifier.trackImpression(item, onImpression)

/**
 * onImpressionClicked runs on the impression, when the element first shows, not on a click.
 */
fun Modifier.onImpression(data: Any, onImpressionClicked: () -> Unit): Modifier =
    trackImpression(data, onImpressionClicked)

/**
 * Reports [ranking] itself to onImpression.
 */
fun <T : Any> Modifier.impression(ranking: T, onImpression: (T) -> Unit): Modifier =
    trackImpression(ranking) { onImpression(ranking) }

fun Modifier.impressionTracking(requestId: Any, onImpression: () -> Unit): Modifier =
    trackImpression(requestId, onImpression)

fun Modifier.impressionModifier(key: Any, onImpression: () -> Unit): Modifier =
    trackImpression(key, onImpression)

fun Modifier.impressionArea(key: Any, onImpression: () -> Unit): Modifier =
    trackImpression(key, onImpression)

/**
 * The name is the key, and each element keeps its own record, so two elements with equal names
 * each report once.
 */
fun Modifier.impressionEc(name: String, onImpression: () -> Unit): Modifier =
    trackImpression(name, onImpression)

fun Modifier.logImpression(name: String, onImpression: () -> Unit): Modifier =
    trackImpression(name, onImpression)

/**
 * Reports [item] itself to getImpressionEvent.
 */
fun <T : Any> Modifier.withClickImpression(item: T, getImpressionEvent: (T) -> Unit): Modifier =
    trackImpression(item) { getImpressionEvent(item) }

fun Modifier.withAdImpressionTracking(item: Any, onImpression: () -> Unit): Modifier =
    trackImpression(item, onImpression)

fun Modifier.trackProductImpression(product: Any, onImpression: () -> Unit): Modifier =
    trackImpression(product, onImpression)

fun Modifier.trackRecommendProduct(product: Any, onImpression: () -> Unit): Modifier =
    trackImpression(product, onImpression)

fun Modifier.onVisible(data: Any, onImpression: () -> Unit): Modifier =
    trackImpression(data, onImpression)

/**
 * A list key reports again only when its contents change; a fresh list with equal elements counts
 * as the same key.
 */
fun Modifier.onListImpression(items: Any, onImpression: () -> Unit): Modifier =
    trackImpression(items, onImpression)

fun Modifier.onAdImpression(data: Any, onImpression: () -> Unit): Modifier =
    trackImpression(data, onImpression)

fun Modifier.ad(banner: Any, onImpression: () -> Unit): Modifier =
    trackImpression(banner, onImpression)
