/*
 * Maps ShoppingTabTooltip to ValrazoShoppingTabTooltip, copying its dates and text.
 */
package app.model.more

import shop.entity.ShoppingTabTooltip

fun ShoppingTabTooltip.toValrazoShoppingTabTooltip() = ValrazoShoppingTabTooltip(startDate, endDate, text)
