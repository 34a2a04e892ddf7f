/*
 * Handles a tap on a shortcut, given the shortcut and its list position. The fragment's shortcut
 * log is written first, then the shortcut's click action runs, both through fragment accessors.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import kotlin.jvm.internal.Lambda
import app.model.more.ShoppingShortcut

private class ShortcutClickHandler(private val fragment: ShoppingHomeFragment) : Lambda<Unit>(2), kotlin.jvm.functions.Function2<ShoppingShortcut, Int, Unit> {

    override fun invoke(
        shoppingShortcut: ShoppingShortcut,
        position: Int
    ) {
        ShoppingHomeFragment.accessShortcutLog(fragment, shoppingShortcut, position)
        ShoppingHomeFragment.accessShortcutClick(fragment, shoppingShortcut)
    }

}
