package kr.co.dralero.valrazo.application

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Runs a test the way Android starts the app process: the content providers of the manifest
 * (FirebaseInitProvider) are installed and created before Application.onCreate. Plain
 * RobolectricTestRunner skips them (robolectric/robolectric#8461); its test environment has the
 * switch, which no public API sets. The switch goes back off after each test, as the sandbox is
 * shared with the other test classes of the fork.
 */
class AppStartTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    private var sandbox: Sandbox? = null

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        this.sandbox = sandbox
        Thread.setDefaultUncaughtExceptionHandler(PRINT_UNCAUGHT)
        installContentProviders(sandbox, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        setDoNotDisturbOff(sandbox)
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        try {
            sandbox?.let { idleMainLooper(it) }
            super.afterTest(method, bootstrappedMethod)
        } finally {
            sandbox?.let {
                installContentProviders(it, false)
                uprootLogTrees(it)
            }
        }
    }

    companion object {
        /**
         * Crashlytics, which FirebaseInitProvider starts with each test's app, hands an uncaught exception of any
         * thread on to the default handler it found at its start and, with none, ends the JVM (System.exit(1)): a
         * thread that fails after its test has ended took the whole fork with it. Set before each app, this is the
         * handler it finds (and not the last test's Crashlytics): the failure is printed and the fork goes on.
         */
        private val PRINT_UNCAUGHT = Thread.UncaughtExceptionHandler { thread, e ->
            System.err.println("Uncaught exception in thread ${thread.name}:")
            e.printStackTrace()
        }
    }

    /**
     * Each test's ValraZo.onCreate plants a CrashlyticsLogTree in Timber's forest, which (unlike a
     * device's one app per process) outlives the test in the shared sandbox: left planted, every
     * later log line is recorded once per earlier test, each non-fatal with all threads' stacks,
     * until the fork runs out of heap and crawls in garbage collection.
     */
    private fun uprootLogTrees(sandbox: Sandbox) {
        sandbox.robolectricClassLoader.loadClass("timber.log.Timber").getMethod("uprootAll").invoke(null)
    }

    /**
     * Compose's AndroidUiDispatcher.Main is one per sandbox: a test that ends while it has posted its dispatch
     * callback to the main looper (a Compose coroutine resumed, not yet run) leaves it marked "dispatch scheduled"
     * when the looper's queue is reset after the test, and it never posts again, so no LaunchedEffect of a later
     * test runs (the category tab never asks for its menus). Running the looper's due tasks before the reset lets
     * that callback run. A failure of a task the test left behind is not this test's result.
     */
    private fun idleMainLooper(sandbox: Sandbox) {
        try {
            sandbox.robolectricClassLoader.loadClass("org.robolectric.shadows.ShadowLooper").getMethod("idleMainLooper").invoke(null)
        } catch (e: Exception) {
        }
    }

    /**
     * A device always has the Do Not Disturb setting, Robolectric none: the search's treasure popup reads it before it
     * vibrates, and the read throws on the main thread, which ends the test JVM.
     */
    private fun setDoNotDisturbOff(sandbox: Sandbox) {
        val loader = sandbox.robolectricClassLoader
        val app = loader.loadClass("org.robolectric.RuntimeEnvironment").getMethod("getApplication").invoke(null)
        val resolver = app.javaClass.getMethod("getContentResolver").invoke(app)
        loader.loadClass("android.provider.Settings\$Global")
            .getMethod("putInt", loader.loadClass("android.content.ContentResolver"), String::class.java, Int::class.javaPrimitiveType)
            .invoke(null, resolver, "zen_mode", 0)
    }

    private fun installContentProviders(sandbox: Sandbox, install: Boolean) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, install)
    }
}
