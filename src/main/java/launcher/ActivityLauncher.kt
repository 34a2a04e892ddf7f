package launcher

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** The launcher a screen registered for an activity result that takes an Intent. */
typealias ActivityLauncher = ActivityResultLauncher<Intent>
