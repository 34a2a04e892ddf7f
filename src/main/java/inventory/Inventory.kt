package inventory

/**
 * The screen a deal or recommendation request is made for; inventoryName is the value the server takes.
 */
enum class Inventory(val inventoryName: String) {
    HOME("home"),
}
