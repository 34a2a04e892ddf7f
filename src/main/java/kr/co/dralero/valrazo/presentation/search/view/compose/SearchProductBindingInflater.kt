/*
 * Wraps the generated SearchProductBinding.inflate as a function object, so it can be passed
 * wherever an (inflater, parent, attach) binding factory is expected.
 */
package kr.co.dralero.valrazo.presentation.search.view.compose

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SearchProductBinding

object SearchProductBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> SearchProductBinding
{
    fun inflate4(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean,
    ): SearchProductBinding = SearchProductBinding.inflate(inflater, group, attachToParent)

    // Lets the object be called directly; the arguments go to inflate4 unchanged.
    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean,
    ): SearchProductBinding = inflate4(inflater, group, attachToParent)
}
