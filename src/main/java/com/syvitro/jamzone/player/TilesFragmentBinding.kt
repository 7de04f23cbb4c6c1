/*
 * Exposes FragmentTilesBinding.bind as a one-argument function reference, turning the fragment's
 * root view into its generated view binding.
 */
package com.syvitro.jamzone.player

import android.view.View
import com.syvitro.jamzone.databinding.FragmentTilesBinding
import kotlin.jvm.internal.FunctionReferenceImpl

internal object TilesFragmentBinding : FunctionReferenceImpl(
    1, FragmentTilesBinding::class.java, "bind",
    "bind(Landroid/view/View;)Lcom/syvitro/jamzone/databinding/FragmentTilesBinding;", 0
), Function1<View, Any?> {
    override fun invoke(p0: View) = FragmentTilesBinding.bind(p0)
}
