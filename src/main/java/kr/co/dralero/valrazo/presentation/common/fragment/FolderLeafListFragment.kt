/*
 * Abstract edit-capable fragment that inflates fragment_folder_leaf_list into a data-binding
 * object and returns its root as the fragment view.
 */
package kr.co.dralero.valrazo.presentation.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import kr.co.dralero.valrazo.R
import app.databinding.ContentListBinding

abstract class FolderLeafListFragment : EditControlFragment() {

    /**
     * Reading this before onCreateView has run throws, because lateinit has no value until then.
     */
    lateinit var binding: ContentListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_folder_leaf_list, container, false)
        return binding.root
    }

}
