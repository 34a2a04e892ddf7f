package kr.co.dralero.valrazo.presentation.category.category_tab.view

// 스크롤 이벤트를 잠근 채 메뉴와 하위 메뉴를 처음 위치로 되돌린다.
suspend fun menuScrollSequence(
    lockScrollEvent: () -> Unit,
    menuScrollTo: suspend (Int, Boolean) -> Unit,
    subMenuScrollTo: suspend (Int) -> Unit,
    releaseScrollEvent: () -> Unit
) {
    // Scroll events stay locked until both resets have finished, one after the other.
    lockScrollEvent()
    try {
        // The menu resets with the flag false, while click-driven menu scrolls pass true.
        menuScrollTo(0, false)
        subMenuScrollTo(0)
    } finally {
        releaseScrollEvent()
    }
}
