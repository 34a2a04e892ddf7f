/*
 * Opens a fixed internal shopping deep link in the fragment's context, then logs the click with
 * the same link string.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

class ShoppingLinkOpener(
    private val fragment: BottomMyPageFragment,
) : () -> Unit {
    override fun invoke() {
        // requireContext throws if the fragment is not attached, in which case the link is not
        // opened and nothing is logged.
        fragment.internalLinkManager.openInternalLinkString(
            fragment.requireContext(),
            "myapp.link://main-shopping?tab=1182"
        )
        fragment.logShoppingLinkClick("myapp.link://main-shopping?tab=1182")
    }
}
