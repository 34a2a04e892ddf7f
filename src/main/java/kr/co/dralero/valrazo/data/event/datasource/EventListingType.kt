package kr.co.dralero.valrazo.data.event.datasource

import androidx.annotation.IntDef

/**
 * Which event list a paging source loads: 0 all events, 1 wished events, 2 and 3 ad-event
 * applications (3 with the won filter).
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(0, 1, 2, 3)
annotation class EventListingType
