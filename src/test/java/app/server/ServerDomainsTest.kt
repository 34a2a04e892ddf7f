/*
 * Tests ServerDomains, which takes the server base from a system property and builds each domain
 * by appending a fixed path. A trailing slash on the property is dropped first, so the gateway
 * domain ends in exactly one "/gateway". When the property is unset, or names a host that is not
 * loopback, the domains fall back to DEFAULT_SERVER.
 */
package app.server

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class ServerDomainsTest {

    /**
     * System properties are shared by the whole JVM, so clearing after each test keeps a value
     * from leaking into the next.
     */
    @After fun clear() {
        System.clearProperty(ServerDomains.SERVER_PROPERTY)
    }

    @Test fun domainsArePathsOnTheConfiguredLoopbackServer() {
        System.setProperty(ServerDomains.SERVER_PROPERTY, "http://127.0.0.1:18080/")
        assertEquals("http://127.0.0.1:18080/gateway", ServerDomains.gatewayDomain())
        assertEquals("http://127.0.0.1:18080/commerce", ServerDomains.commerceDomain())
        assertEquals("http://127.0.0.1:18080/shop", ServerDomains.commerceWebViewDomain())
    }

    @Test fun unsetPropertyGivesDefaultServer() {
        assertEquals(ServerDomains.DEFAULT_SERVER + "/gateway", ServerDomains.gatewayDomain())
    }

    @Test fun outsideHostFallsBackToDefaultServer() {
        System.setProperty(ServerDomains.SERVER_PROPERTY, "https://api.example.com")
        // A host that is not loopback is ignored entirely, so server() gives the default rather
        // than the configured value.
        assertEquals(ServerDomains.DEFAULT_SERVER, ServerDomains.server())
    }
}
