package kr.co.dralero.valrazo.application

import app.common.AppInfoStore
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The application builds its Dagger component on first use and injects itself before onCreate's
 * body runs (BaseApplication.onCreate).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ValraZo::class)
class ApplicationComponentTest {

    @Test
    fun applicationIsInjectedFromOneComponent() {
        val app = RuntimeEnvironment.getApplication() as ValraZo

        assertTrue(app.injected)
        // The holder builds the component once; later lookups get the same instance.
        assertSame(app.generatedComponent(), app.generatedComponent())
        assertTrue(app.generatedComponent() is ApplicationComponent)
        // AppModule's preferences are the app's default preferences file.
        assertSame(AppInfoStore.getPreferences(app), app.sharedPreferences)
    }
}
