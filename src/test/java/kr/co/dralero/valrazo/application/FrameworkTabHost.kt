package kr.co.dralero.valrazo.application

import android.widget.TabHost
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

/**
 * Robolectric's own TabHost shadow looks for the TabWidget only through a view whose context is the activity; a Hilt
 * fragment inflates with a wrapper context, so `tabWidget` is null there (on a device TabHost looks in its own children,
 * found by setup()). This shadow and [FrameworkTabSpec], named in robolectric.properties, take Robolectric's TabHost and
 * TabSpec shadows out, so the framework's TabHost runs as on a device (the ingredient dictionary's tabs).
 */
@Implements(TabHost::class)
class FrameworkTabHost : ShadowViewGroup()

@Implements(TabHost.TabSpec::class)
class FrameworkTabSpec
