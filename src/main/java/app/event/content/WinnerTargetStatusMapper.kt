/*
 * Copies the three flags of WinnerTargetStatusDto into a WinnerTargetStatus, field by field.
 */
package app.event.content

import app.category.model.WinnerTargetStatus

fun WinnerTargetStatusDto.toEntity(): WinnerTargetStatus {
  return WinnerTargetStatus(
    isApplied = isApplied,
    hasWon = hasWon,
    hasWonHistory = hasWonHistory,
  )
}
