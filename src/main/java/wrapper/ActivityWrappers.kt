package wrapper

import android.app.Activity
import android.content.ContextWrapper

/**
 * Context wrappers that stand for an activity.
 */
object ActivityWrappers {
    /**
     * A context that wraps an activity (e.g. the context a web view is created with); web bridges
     * show their dialogs on the live activity instead when they can.
     */
    class ActivityContext(activity: Activity) : ContextWrapper(activity)
}
