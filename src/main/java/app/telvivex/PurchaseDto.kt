package app.telvivex

/** The purchase data attached to a product is the [Purchase] body the shop API returns. */
typealias PurchaseDto = Purchase
