/*
 * Presents a Flow<Any?> as a Flow<String?> by collecting the source through ThemeNameCollector, so
 * values that are not strings arrive as null.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThemeNameFlowMapper(private val flow: Flow<Any?>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) = flow.collect(ThemeNameCollector(collector))
}
