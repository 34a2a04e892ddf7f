package start

import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): runs the program in its host, Robolectric, as Android starts it: the
 * Application named in the manifest (ValraZo; the tests' default application is a plain one), with its
 * content providers first (AppStartTestRunner), then the launcher activity (or a deep link, or a screen by
 * name), with the backend stand-in running from before the application. The user's walk ([Walk]) follows the
 * activities each screen starts and the steps given, and prints what the screen on top shows and saves a PNG of
 * it under target/start after the start and after each step.
 *
 * Settings (system properties, passed on the mvn command line):
 *   start.link=valrazo://...          open a deep link instead of the launcher
 *   start.screen=<activity class>     open a screen by name; start.extras=key=value,key=value
 *   start.steps=step;step;...         what the user does next, in order (the verbs: [Walk])
 *   start.debuggable=true             the app runs as a debuggable build (its debug-only settings rows)
 *   start.offline=true                the device is in airplane mode (no network connected)
 *   start.rooted=true                 the device is rooted (an `su` on the PATH that answers as root)
 */
@RunWith(AppStartTestRunner::class)
// the session timeout's package reads the walk's clock (a device's moves on in the background; this machine's does not)
@Config(application = ValraZo::class, instrumentedPackages = ["app.lifecycle"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("start: application ${app.javaClass.name}, backend ${server.url}")
        Walk(File(System.getProperty("start.out", "target/start")), System.getProperty("start.debuggable").toBoolean(),
            System.getProperty("start.offline").toBoolean(), System.getProperty("start.rooted").toBoolean()).use { walk ->
            val link = System.getProperty("start.link")
            val screen = System.getProperty("start.screen")
            when {
                link != null -> walk.link(link)
                screen != null -> walk.screen(screen, System.getProperty("start.extras", "").split(',').filter { '=' in it }
                    .associate { it.substringBefore('=') to it.substringAfter('=') })
                else -> walk.launch()
            }
            walk.show()
            for (step in System.getProperty("start.steps", "").split(';').filter { it.isNotBlank() }) {
                println("start: step $step")
                walk.step(step.trim())
                walk.show()
            }
        }
    }

    companion object {
        // The application's component reads the server address when it builds the Retrofit clients, and
        // the application is created before the test method: the stand-in starts before it.
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            // The launch asks the Facebook SDK for a deferred app link: pointed at this machine.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
