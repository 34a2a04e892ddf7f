package kr.co.dralero.valrazo.presentation.inner_beauty.compare.view

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.inner_beauty.compare.viewmodel.CompareViewModel
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class FoodCompareTmpP9Check {
    @Test
    fun shown() {
        val app = RuntimeEnvironment.getApplication()
        val intent = FoodCompareActivity.CompareIntentFactory().createIntent(app, listOf(3, 5))
        val activity = Robolectric.buildActivity(FoodCompareActivity::class.java, intent).setup().get()
        repeat(20) { Thread.sleep(200); shadowOf(Looper.getMainLooper()).idle() }
        val vm = ViewModelProvider(activity)[CompareViewModel::class.java]
        println("P9CHECK entities=" + vm.entities.value?.size + " products=" + vm.ingredientLines.value?.map { it.name } + " lines=" + vm.summaryLines.value?.size + " specs=" + vm.detailLines.value?.size + " error=" + vm.error.value)
    }
    companion object {
        private lateinit var server: BackendServer
        @BeforeClass @JvmStatic fun startBackend() { server = BackendServer.startForApp(); FacebookSdk.setFacebookDomain("localhost") }
        @AfterClass @JvmStatic fun stopBackend() { server.shutdown() }
    }
}
