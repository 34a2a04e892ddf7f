package navigation

/**
 * The key the apply-complete screen A's nested holder implements. Its only user
 * (EventApplyCompleteAActivity.EventContentEntryHolder) calls no member, and no caller asks for it.
 */
interface EventContentEntry
