/*
 * Groups filter entities by key into a map from key to their non-null ids, dropping null-key
 * entities and keeping first-seen key order.
 */
package kr.co.dralero.valrazo.presentation.search.view

import app.product4.ProductFilterEntity

fun List<ProductFilterEntity>.groupBySection(): Map<String, List<String>> {
    return groupBy { it.key }
        .mapNotNull { (key, productFilterEntity) ->
            key?.let { keyValue ->
                keyValue to productFilterEntity.mapNotNull { it.id }
            }
        }
        .toMap()
}
