package kr.co.dralero.valrazo.application

import android.content.Context
import android.content.ContextWrapper
import app.common.AppInfoStore
import app.di.CoroutineProvider
import app.fcm.FcmServiceInjector
import dagger.hilt.android.internal.managers.ServiceComponentManager
import kotlinx.coroutines.Dispatchers
import kr.co.dralero.valrazo.presentation.util.fcm.MyFirebaseMessagingService
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The application's Dagger component: built once by BaseApplication's holder from an AppModule bound
 * to the application, and the service component the messaging service's Hilt base asks it for.
 * (The application is attached to a context but not created here: LaunchStartTest creates it.)
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationComponentTest {

    private fun attachedApplication(): ValraZo {
        val app = ValraZo()
        val attach = ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
        attach.isAccessible = true
        attach.invoke(app, RuntimeEnvironment.getApplication())
        return app
    }

    @Test
    fun componentIsBuiltOnceFromTheAppModule() {
        val app = attachedApplication()

        val component = app.generatedComponent()

        assertTrue(component is ApplicationComponent)
        // The holder builds the component once; later lookups get the same instance.
        assertSame(component, app.generatedComponent())
        // AppModule's background dispatcher is the IO dispatcher.
        assertSame(Dispatchers.IO, (component as CoroutineProvider).getScope())
    }

    @Test
    fun messagingServiceIsInjectedWithTheAppPreferences() {
        val app = attachedApplication()
        val service = MyFirebaseMessagingService()
        val serviceComponent = (app.generatedComponent() as ServiceComponentManager.ServiceComponentBuilderEntryPoint)
            .serviceComponentBuilder()
            .service(service)
            .build()

        (serviceComponent as FcmServiceInjector).injectService(service)

        // The preferences are the app-wide singleton: the app's default preferences file.
        assertSame(AppInfoStore.getPreferences(app), service.preferences)
    }
}
