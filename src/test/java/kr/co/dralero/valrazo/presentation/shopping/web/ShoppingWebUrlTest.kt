/*
 * Checks that the cart screen builds its shopping URI from the commerce web-view domain read from
 * the server system property: a local address gets the /shop prefix, the path and the unchanged
 * query.
 */
package kr.co.dralero.valrazo.presentation.shopping.web

import app.server.ServerDomains
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShoppingWebUrlTest {

    @After
    fun tearDown() {
        // Clearing the property after each test keeps later tests from resolving domains against
        // this local address.
        System.clearProperty(ServerDomains.SERVER_PROPERTY)
    }

    @Test
    fun cartPageOpensUnderTheShoppingDomainOfThisMachine() {
        System.setProperty(ServerDomains.SERVER_PROPERTY, "http://127.0.0.1:18080")
        val activity = CartActivity()
        activity.commerceWebViewDomain = ServerDomains.commerceWebViewDomain()

        val uri = activity.buildShoppingUri("/order/cart", "recommend_cart_suggestion=true")

        assertEquals("http://127.0.0.1:18080/shop/order/cart?recommend_cart_suggestion=true", uri.toString())
    }
}
