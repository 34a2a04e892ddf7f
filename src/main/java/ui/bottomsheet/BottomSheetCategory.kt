/*
 * Category tree with recursive depth and path search.
 */
package ui.bottomsheet

import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

data class BottomSheetCategory(
    val id: Int,
    val depth: Int,
    val name: String,
    val children: List<BottomSheetCategory>?,
    val categoryFullName: String,
    val icon: HdsIcon?,
) {

    // 최대 카테고리 depth
    fun getMaxDepth(): Int {
        var maxDepth: Int

        if (children.isNullOrEmpty().not()) {
            maxDepth = depth
            children?.forEach { maxDepth = maxOf(maxDepth, it.getMaxDepth()) }
        } else {
            maxDepth = depth
        }

        return maxDepth
    }

    // targetId의 위치
    fun indexAt(targetId: Int): Int {
        // Each child searches with a fresh set. Returns the index of the child containing
        // targetId, -1 if none does, and 0 if children is null.
        return children?.indexOfFirst {
            it.findPathId(targetId).contains(it)
        } ?: 0
    }

    // root category 부터 targetId 가 있는 카테고리 까지만 탐색
    fun findPathId(
        targetId: Int,
        previous: MutableSet<BottomSheetCategory> = mutableSetOf(),
    ): MutableSet<BottomSheetCategory> {
        // The shared set fills bottom-up. For 1 → 2 → 3 and targetId 3, the leaf adds itself, then
        // 2 and 1 add themselves because the child below is in the set.
        if (id == targetId) previous.add(this)
        children?.firstOrNull { category ->
            category.findPathId(targetId, previous)
                .contains(category)
        }?.let {
            previous.add(this)
        }
        return previous
    }
}
