/*
 * Checks which URI schemes RemoteSchemeChecker treats as remote. The app's own schemes and null
 * are not remote; web and store schemes are.
 */
package kr.co.dralero.valrazo.presentation.thirdparty.braze

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RemoteSchemeCheckerTest {

    private val checker = RemoteSchemeChecker()

    @Test fun appSchemesAreNotRemote() {
        assertFalse(checker.isRemoteScheme("valrazo"))
        assertFalse(checker.isRemoteScheme("valrazo.link"))
        assertFalse(checker.isRemoteScheme("request"))
        // A missing scheme counts as not remote.
        assertFalse(checker.isRemoteScheme(null))
    }

    @Test fun webAndOtherSchemesAreRemote() {
        assertTrue(checker.isRemoteScheme("https"))
        assertTrue(checker.isRemoteScheme("market"))
    }
}
