/*
 * Shows one image full-screen below a top bar with a close button, sliding up from the bottom when
 * it opens and sliding down when it closes. A caller builds the launch intent with the nested
 * factory, which stores the image path as an extra, and onCreate reads that extra back and hands
 * it to the async image loader. The close button and a tap anywhere on the image area both call
 * finish, and the finish override adds the exit transition.
 */
package kr.co.dralero.valrazo.presentation.review.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ripple
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.palette.ValrazoColors
import image.ImageSizeDefaults
import kr.co.dralero.valrazo.R.anim
import kr.co.dralero.valrazo.R.string
import kr.co.dralero.valrazo.presentation.activity.BaseActivity
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import image2.ImageSize
import app.navigation.NicknameIntentFactory
import javax.inject.Inject

class ReviewImagePreviewerActivity : BaseActivity() {

    /**
     * Injected through its constructor, it puts the path string under KEY_IMAGE_PATH, which is the
     * only extra onCreate reads.
     */
    class ImagePreviewerIntentFactory @Inject constructor() : NicknameIntentFactory {
        override fun createIntent(context: Context, imagePath: String): Intent {
            val intent = Intent(context, ReviewImagePreviewerActivity::class.java)
            intent.putExtra(KEY_IMAGE_PATH, imagePath)
            return intent
        }
    }

    /**
     * Returns null, so the base activity gets no toolbar; the top bar is drawn in Compose instead.
     */
    override val toolbar: Toolbar? get() = null

    companion object {
        private const val KEY_IMAGE_PATH = "image_path"
    }

    /**
     * On API 34 and up the open transition is registered with overrideActivityTransition; older
     * versions fall back to the deprecated overridePendingTransition. The new screen slides in
     * while the one below stays still with no_anim.
     */
    private fun enterAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, anim.slide_in_up, anim.no_anim)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(anim.slide_in_up, anim.no_anim)
        }
    }

    /**
     * The screen underneath stays still with no_anim while this one slides down and out.
     */
    private fun exitAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, anim.no_anim, anim.slide_out_down)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(anim.no_anim, anim.slide_out_down)
        }
    }

    /**
     * exitAnimation runs after super.finish so that the transition override applies to the finish
     * just requested.
     */
    override fun finish() {
        super.finish()
        exitAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterAnimation()

        setContent {
            // Ripple with a fully transparent color, so touches show no highlight
            CompositionLocalProvider(
                LocalIndication provides ripple(color = Color(0xFFFFFF)),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(ValrazoColors.pageBackground),
                ) {
                    HDSTopBar(
                        leftItem = TopBarItem.IconButton.CloseButton {
                            finish()
                        },
                        titleItem = TopBarItem.Title.SimpleTitle(title = stringResource(id = string.review_image_previewer_title)),
                    )
                    // weight(1f) gives the box all the height left below the top bar, and clicking
                    // it closes the screen just as the close button does.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .clickable { finish() },
                        contentAlignment = Alignment.Center
                    ) {
                        // A missing extra becomes an empty string through orEmpty instead of null.
                        // The same placeholder drawable shows while loading and on error.
                        // ContentScale.Inside shrinks a large image to fit but never enlarges a
                        // small one.
                        ValraZoAsyncImage(
                            model = intent.getStringExtra(KEY_IMAGE_PATH).orEmpty(),
                            contentDescription = null,
                            imageSize = ImageSize.ORIGINAL,
                            modifier = Modifier.fillMaxSize(),
                            placeholder = painterResource(id = ImageSizeDefaults.placeholder()),
                            error = painterResource(id = ImageSizeDefaults.placeholder()),
                            contentScale = ContentScale.Inside
                        )

                    }

                }
            }
        }
    }
}
