/*
 * For each holder id, asks the runtime Resources for its type and entry names and compares
 * "type/entry" with the expected string, so a renumbered resource fails the assertion. The list
 * mixes drawables, raw files, an integer, a mipmap, view ids and strings, and each is checked the
 * same way.
 */
package kr.co.dralero.valrazo

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The first commit's holder classes carry fixed resource ids; the build pins them (public.xml made
 * by build/gen-public.sh), so each number must name the same resource in the packaged table.
 */
@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {
    @Test fun holderIdsNameTheirResources() {
        val res = ApplicationProvider.getApplicationContext<Context>().resources
        // Each pair is a holder constant and the "type/entry" name it must resolve to; a newly
        // pinned holder id needs its pair added here to be checked.
        val pinned = listOf(
            app.res.DrawableRes.tooltip_frame_light to "drawable/tooltip_frame_light",
            app.res.DrawableIds.firebase_common_keep to "raw/firebase_common_keep",
            app.res.ConfigIds.config_tooltipAnimTime to "integer/config_tooltipAnimTime",
            app.res.LauncherIds.ic_launcher_round to "mipmap/ic_launcher_round",
            app.ui.res.LoadingResIds.valrazo_loading to "raw/valrazo_loading",
            crop.res.ViewIds.action_bar to "id/action_bar",
            app.resources.DrawableIds.abc_btn_check_material to "drawable/abc_btn_check_material",
            app.fragment.FragmentViewIds.fragment_container_view_tag to "id/fragment_container_view_tag",
            app.ui.tag.ViewTags.is_pooling_container_tag to "id/is_pooling_container_tag",
            app.share2.ShareStrings.status_bar_notification_info_overflow to "string/status_bar_notification_info_overflow",
            app.startup.StartupResourceIds.androidx_startup to "string/androidx_startup",
            app.lifecycle.extras.ResourceIds.view_tree_view_model_store_owner to "id/view_tree_view_model_store_owner",
        )
        for ((id, name) in pinned) {
            // getResourceTypeName and getResourceEntryName throw Resources.NotFoundException for
            // an id missing from the table, so an unknown id errors out rather than failing the
            // comparison.
            assertEquals(name, res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id))
        }
    }
}
