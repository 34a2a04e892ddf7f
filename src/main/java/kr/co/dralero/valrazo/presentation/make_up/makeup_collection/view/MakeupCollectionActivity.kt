package kr.co.dralero.valrazo.presentation.make_up.makeup_collection.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import app.res.ViewIds

/**
 * The make-up collection screen (deep link host valrazo-makeup-main). MakeupCollectionFragment
 * shares its app-bar state with a parent fragment, so it is shown as the child of [CollectionPage].
 */
class MakeupCollectionActivity : Hilt_MakeupCollectionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, CollectionPage()).commit()
        }
    }

    /** The page MakeupCollectionFragment is the child of. */
    class CollectionPage : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FragmentContainerView(inflater.context).apply { id = ViewIds.fragment_container }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            if (savedInstanceState == null) {
                childFragmentManager.beginTransaction().add(view.id, MakeupCollectionFragment()).commit()
            }
        }
    }
}
