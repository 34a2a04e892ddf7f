/*
 * Wraps the generated GoodsHorizontalBinding.inflate as a function object, so it can be passed
 * wherever an (inflater, parent, attach) binding factory is expected.
 */
package kr.co.dralero.valrazo.presentation.search.view.compose

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.GoodsHorizontalBinding

object GoodsHorizontalBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> GoodsHorizontalBinding
{
    fun inflate3(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean,
    ): GoodsHorizontalBinding = GoodsHorizontalBinding.inflate(inflater, group, attachToParent)

    // Lets the object be called directly; the arguments go to inflate3 unchanged.
    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean,
    ): GoodsHorizontalBinding = inflate3(inflater, group, attachToParent)
}
