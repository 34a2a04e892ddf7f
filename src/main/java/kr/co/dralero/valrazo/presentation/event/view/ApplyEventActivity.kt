package kr.co.dralero.valrazo.presentation.event.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.navigation.ApplyEventIntentFactory
import javax.inject.Inject

/**
 * The application form of an event (activity_apply_event). Opened from the event content screens
 * and the apply-event deep link with the event index and, when known, the user id.
 *
 * The form itself (EventFormViewModel and its binding EventOptionFormBinding) and the injected
 * factories of ApplyEventActivityFieldSetter (apply complete, terms, postcode search) are not
 * attached yet: they wait for the data part's use cases and the apply-complete/terms screens.
 */
class ApplyEventActivity : ApplyEventActivityBase() {

    override var toolbar: Toolbar? = null

    override var pageTitle: String? = "event_apply"

    /** The event to apply for; 0 when the intent carried none. */
    var eventId: Int = 0
        private set

    /** The user id passed by the opener; null when the opener did not know it. */
    var userId: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventId = intent.getIntExtra(KEY_EVENT_ID, 0)
        userId = intent.getStringExtra(KEY_USER_ID)
    }

    /**
     * Builds the intent of this screen; a null userId is not put, so the screen reads null.
     */
    class IntentFactory @Inject constructor() : ApplyEventIntentFactory {
        override fun createIntent(context: Context, eventId: Int, userId: String?): Intent {
            return Intent(context, ApplyEventActivity::class.java).apply {
                putExtra(KEY_EVENT_ID, eventId)
                userId?.let { putExtra(KEY_USER_ID, it) }
            }
        }
    }

    companion object {
        const val KEY_EVENT_ID = "eventId"
        const val KEY_USER_ID = "userId"
    }
}
