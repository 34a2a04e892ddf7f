package impression

/**
 * One registered ad impression: [trackingId] is the key sent with the ad's impression and click
 * logs; [isLogged] turns true once the impression has been logged.
 */
class AdImpression(val trackingId: String) {
    var isLogged: Boolean = false
}
