package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.RatingBarBase
import app.databinding.SyroRexUploadCompleteBinding
import app.syrorex.PigmentProductEntity
import app.user2.UserProfile
import backend.BackendServer
import backend.int
import backend.text
import com.facebook.FacebookSdk
import java.io.File
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.domain.pigment.model.SkinToneEntity
import kr.co.dralero.valrazo.presentation.make_up.pigmentHistory.view.PigmentHistoryActivity
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexViewModel
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexWriteViewModel
import kr.co.dralero.valrazo.presentation.make_up.selectskintone.viewmodel.SelectSkinToneViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Walk

/**
 * The plain pigment review (jobs.md F15.4) from the photo step to its end: the add-text tap checks the user's
 * points (photo categories still empty: the point sheet), the text step sends the review, and the upload-complete
 * step takes its place; its button opens the upload history. The text step's temp save stores the draft.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SyroRexWriteCompletionStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
    }

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSentReviewEndsOnTheUploadCompleteStep() {
        // Created and started, not shown: a shown screen keeps later Compose tests from idling.
        val controller = Robolectric.buildActivity(SyroRexWriteActivity::class.java, SyroRexWriteActivity.IntentFactory().openSettings(app))
            .create().start()
        val activity = controller.get()
        val fm = activity.supportFragmentManager
        val writeViewModel = ViewModelProvider(activity)[SyroRexWriteViewModel::class.java]
        val photoViewModel = ViewModelProvider(activity)[SyroRexViewModel::class.java]
        ViewModelProvider(activity)[SelectSkinToneViewModel::class.java].setSkinTone(SkinToneEntity(2, "웜톤"))
        val photoStep = fm.findFragmentById(R.id.image_review_container)!!.requireView()
        // Product 9 of the stand-in's data has three photo categories; one of them gets its photo.
        writeViewModel.selectProduct(PigmentProductEntity(9, "노바스킨 벨벳 틴트", "노바스킨", ""))
        idleUntil { photoStep.requireViewById<LinearLayout>(R.id.layout_upload).childCount > 0 }
        val photo = File.createTempFile("swatch", ".png").apply { writeText("png") }
        photoViewModel.addCategory(photoViewModel.categories.value!!.first(), photo.path)
        idleUntil { photoViewModel.selectedCategories.value?.size == 1 }
        DataBindingUtil.getBinding<ViewDataBinding>(photoStep)!!.executePendingBindings()

        // Add text: the user's points arrive; two categories are still without a photo, so the point sheet asks first.
        photoStep.findViewWithTag<View>("binding_8").performClick()
        idleUntil { fm.fragments.any { it is PointCheckBottomDialog } }
        val point = writeViewModel.selectedPointLiveData.value!!
        assertEquals(listOf(1, 2), listOf(point.uploadImageCount, point.notUploadImageCount))
        val sheet = fm.fragments.first { it is PointCheckBottomDialog } as DialogFragment
        sheet.requireView().requireViewById<View>(R.id.add_text_button).performClick()
        // Not shown: the screen's step bindings run only when asked, as a frame would.
        val steps = DataBindingUtil.getBinding<ViewDataBinding>(activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        idleUntil { steps.executePendingBindings(); activity.requireViewById<View>(R.id.text_review_container).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.text_review_container).visibility)

        // The text step sends the review; its place goes to the upload-complete step, showing the same point.
        val textStep = fm.findFragmentById(R.id.text_review_container)!!.requireView()
        textStep.requireViewById<View>(R.id.first_review_binding).requireViewById<android.widget.EditText>(R.id.content_edit).setText("발색이 좋아요")
        textStep.requireViewById<View>(R.id.second_review_binding).requireViewById<android.widget.EditText>(R.id.content_edit).setText("지속력은 약해요")
        DataBindingUtil.getBinding<RatingBarBase>(textStep.requireViewById<View>(R.id.rating_binding))!!.star4.performClick()
        DataBindingUtil.getBinding<ViewDataBinding>(textStep)!!.executePendingBindings()
        textStep.requireViewById<View>(R.id.submit_binding).requireViewById<View>(R.id.submit_button).performClick()
        idleUntil { fm.findFragmentById(R.id.text_review_container) is SyroRexUploadCompleteFragment }
        val complete = fm.findFragmentById(R.id.text_review_container)
        assertTrue(complete.toString(), complete is SyroRexUploadCompleteFragment)
        assertEquals(point, DataBindingUtil.getBinding<SyroRexUploadCompleteBinding>(complete!!.requireView())!!.viewModel)

        // Its button opens the upload history and closes the write screen.
        complete.requireView().requireViewById<View>(R.id.confirm_button).performClick()
        assertEquals(PigmentHistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
        controller.stop().destroy()
    }

    // The text step's temp save: the toolbar's save button (it sets tempExists) stores the draft with the typed texts.
    @Test
    fun theTextStepsTempSaveStoresTheDraft() {
        val controller = Robolectric.buildActivity(SyroRexWriteActivity::class.java, SyroRexWriteActivity.IntentFactory().openSettings(app))
            .create().start()
        val activity = controller.get()
        val writeViewModel = ViewModelProvider(activity)[SyroRexWriteViewModel::class.java]
        val photoViewModel = ViewModelProvider(activity)[SyroRexViewModel::class.java]
        ViewModelProvider(activity)[SelectSkinToneViewModel::class.java].setSkinTone(SkinToneEntity(2, "웜톤"))
        writeViewModel.selectProduct(PigmentProductEntity(9, "노바스킨 벨벳 틴트", "노바스킨", ""))
        idleUntil { photoViewModel.categories.value != null }
        val photo = File.createTempFile("swatch", ".png").apply { writeText("png") }
        photoViewModel.addCategory(photoViewModel.categories.value!!.first(), photo.path)
        idleUntil { photoViewModel.selectedCategories.value?.size == 1 }
        // On the text step (as the photo step's startEditing leaves it), the user writes.
        writeViewModel.setSubmitEnabled(true)
        writeViewModel.setPhotoUploading(false)
        val textStep = activity.supportFragmentManager.findFragmentById(R.id.text_review_container)!!.requireView()
        textStep.requireViewById<View>(R.id.first_review_binding).requireViewById<android.widget.EditText>(R.id.content_edit).setText("발색이 좋아요")
        textStep.requireViewById<View>(R.id.second_review_binding).requireViewById<android.widget.EditText>(R.id.content_edit).setText("지속력은 약해요")
        shadowOf(Looper.getMainLooper()).idle()

        writeViewModel.setTempExists(false)
        // The save runs on the io thread: read the draft back until it holds the typed texts (none, or an older one, before).
        idleUntil {
            writeViewModel.loadTempReview()
            writeViewModel.draftClearedLiveData.value?.goodText == "발색이 좋아요"
        }
        val draft = writeViewModel.draftClearedLiveData.value
        assertEquals(listOf("발색이 좋아요", "지속력은 약해요"), listOf(draft?.goodText, draft?.badText))
        writeViewModel.deleteTempReview()
        Thread.sleep(300)
        controller.stop().destroy()
    }

    /**
     * F15.4's product step as a user takes it from the link: the product picked in the search comes back to the write
     * screen, and the user's pigment reviews stay (the pick once sent a delete of the review with the product's id).
     */
    @Test
    fun aProductPickedInTheSearchComesBackToTheWriteScreen() {
        val mine = { server.store.all("pigment_upload").count { it.int("user_id") == 1 } }
        val before = mine()
        Walk().use { walk ->
            walk.link("valrazo.link://upload-pigment-review")
            listOf("tap:다음", "tap:검색어를 입력해 주세요", "type:클렌징폼").forEach { walk.step(it) }
            assertTrue(walk.texts().toString(), walk.waitFor("약산성 클렌징폼"))
            walk.step("tap:약산성 클렌징폼")
            assertTrue(walk.texts().toString(), walk.waitFor("미소랩 약산성 클렌징폼"))
            if ("확인" in walk.texts()) walk.step("tap:확인") // a first search's point popup
            walk.step("tap:미소랩 약산성 클렌징폼")
            assertTrue(walk.texts().toString(), walk.waitFor { "상품 변경" in it && "약산성 클렌징폼" in it })
            assertEquals(SyroRexWriteActivity::class.java, walk.top.javaClass)
        }
        assertEquals(before, mine())
    }

    /**
     * F15.4's text step as a user writes it from the link: a photo from the camera, the stars, the two fields focused and
     * typed past the least length (the focused field is scrolled to within the step's scroll view), and 작성 완료, reached by swiping, sends
     * the review with the typed texts; the step shows the picked product's brand and name above its rows.
     */
    @Test
    fun theTextStepsFieldsAreTypedAndItsSubmitSendsTheReview() {
        val photo = File.createTempFile("swatch", ".png").apply { writeBytes(PNG) }
        Walk().use { walk ->
            fun touch(view: View) = IntArray(2).also(view::getLocationInWindow).let { walk.step("touch:${it[0] + view.width / 2},${it[1] + view.height / 2}") }
            walk.link("valrazo.link://upload-pigment-review")
            listOf("tap:다음", "tap:검색어를 입력해 주세요", "type:틴트").forEach(walk::step)
            assertTrue(walk.texts().toString(), walk.waitFor("벨벳 틴트"))
            walk.step("tap:벨벳 틴트")
            assertTrue(walk.texts().toString(), walk.waitFor("노바스킨 벨벳 틴트"))
            if ("확인" in walk.texts()) walk.step("tap:확인") // a first search's point popup
            walk.step("tap:노바스킨 벨벳 틴트")
            assertTrue(walk.texts().toString(), walk.waitFor("04 체리"))
            // each shade's photo area shows its grey box with the word that asks for a photo
            assertTrue(walk.texts().toString(), RuntimeEnvironment.getApplication().getString(R.string.pigment_upload_add_photo) in walk.texts())
            // The first shade's photo area: the app's album list, its camera row, the photo edit's save.
            touch(walk.top.requireViewById<View>(R.id.upload_layout))
            listOf("allow", "tap:카메라 촬영", "pick:${photo.path}", "tap:저장").forEach(walk::step)
            // the picked photo fills its shade's add-photo box, cropped to it
            val (box, shot) = listOf(R.id.upload_layout, R.id.pigment_image).map { walk.top.requireViewById<View>(it) }
            assertEquals(listOf(box.width, box.height, box, android.widget.ImageView.ScaleType.CENTER_CROP), listOf(shot.width, shot.height, shot.parent, (shot as android.widget.ImageView).scaleType))
            listOf("tap:텍스트 리뷰 작성하기", "tap:글 추가하기").forEach(walk::step)
            assertTrue(walk.texts().toString(), listOf("노바스킨 벨벳 틴트", "상품 추가", "수정", "상품 변경").all { it in walk.texts() })
            val stars = DataBindingUtil.getBinding<RatingBarBase>(walk.top.requireViewById<View>(R.id.rating_binding))!!
            touch(stars.star4)
            listOf("field:1", "type:발색이 선명하고 입술에 촉촉하게 잘 발려요 색도 예뻐요", "field:2", "type:지속력이 조금 약해서 자주 덧발라야 해요 그래도 만족해요", "tap:작성 완료").forEach(walk::step)
            assertTrue(walk.texts().toString(), walk.waitFor { (walk.top as SyroRexWriteActivity).supportFragmentManager.findFragmentById(R.id.text_review_container) is SyroRexUploadCompleteFragment })
            // the completion step shows the upload's points: the one photo's, and the photos of the two categories left
            assertTrue(walk.texts().toString(), walk.waitFor { t -> t.any { Regex("사진 1장으로 [\\d,]+P가 적립돼요").matches(it) } && t.any { it.startsWith("올리지 않은 사진 2장 ") } })
        }
        val sent = server.store.all("pigment_upload").last { it.int("user_id") == 1 }
        assertEquals(listOf("4", "발색이 선명하고 입술에 촉촉하게 잘 발려요 색도 예뻐요", "지속력이 조금 약해서 자주 덧발라야 해요 그래도 만족해요"), listOf(sent.text("rating"), sent.text("good_text"), sent.text("bad_text")))
    }

    /**
     * F15.4's steps as a user sees them: the photo step's point line, shade names and photo boxes, and the text step's
     * rows start at the product row's 16dp inset; 작성 완료 is a button, light gray while the review cannot be sent, mint once it can.
     */
    @Test
    fun theStepsRowsAreInsetAndTheirSubmitIsAButton() {
        val photo = File.createTempFile("swatch", ".png").apply { writeBytes(PNG) }
        Walk().use { walk ->
            val inset = 16 * RuntimeEnvironment.getApplication().resources.displayMetrics.density
            fun left(view: View) = IntArray(2).also(view::getLocationInWindow)[0]
            walk.link("valrazo.link://upload-pigment-review")
            listOf("tap:다음", "tap:검색어를 입력해 주세요", "type:틴트", "tap:벨벳 틴트").forEach(walk::step)
            assertTrue(walk.texts().toString(), walk.waitFor("노바스킨 벨벳 틴트"))
            if ("확인" in walk.texts()) walk.step("tap:확인") // a first search's point popup
            walk.step("tap:노바스킨 벨벳 틴트")
            val points = ArrayList<View>().also { walk.top.window.decorView.findViewsWithText(it, "사진 1장당 50P", View.FIND_VIEWS_WITH_TEXT) }
            assertTrue((listOf(points.single()) + listOf(R.id.category_name, R.id.upload_layout).map { walk.top.requireViewById<View>(it) }).all { left(it) >= inset })
            listOf("tap:+ 사진 추가", "allow", "tap:카메라 촬영", "pick:${photo.path}", "tap:저장", "tap:텍스트 리뷰 작성하기", "tap:글 추가하기").forEach(walk::step)
            val text = walk.top.requireViewById<View>(R.id.text_review_container)
            val submit = text.requireViewById<View>(R.id.submit_binding).requireViewById<android.widget.TextView>(R.id.submit_button)
            assertTrue(listOf(R.id.add_product_button, R.id.edit_button, R.id.submit_button).map { text.requireViewById<View>(it) }.plus(submit).all { left(it) >= inset })
            val colour = { (submit.background.current as android.graphics.drawable.GradientDrawable).color!!.defaultColor }
            assertEquals(listOf(false, 0xFFEEEEEE.toInt()), listOf(submit.isEnabled, colour()))
            val star = DataBindingUtil.getBinding<RatingBarBase>(text.requireViewById(R.id.rating_binding))!!.star4
            walk.step("touch:${left(star) + star.width / 2},${IntArray(2).also(star::getLocationInWindow)[1] + star.height / 2}")
            listOf("field:1", "type:발색이 선명하고 입술에 촉촉하게 잘 발려요 색도 예뻐요", "field:2", "type:지속력이 조금 약해서 자주 덧발라야 해요 그래도 만족해요").forEach(walk::step)
            assertEquals(listOf(true, 0xFF00A5AA.toInt(), 0xFFFFFFFF.toInt()), listOf(submit.isEnabled, colour(), submit.currentTextColor))
        }
    }

    companion object {
        private lateinit var server: BackendServer

        // A 1x1 PNG: the camera's photo.
        private val PNG = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
