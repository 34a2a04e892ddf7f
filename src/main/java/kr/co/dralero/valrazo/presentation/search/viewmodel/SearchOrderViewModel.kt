/*
 * Holds sort-order state that screens share. It keeps the list of available orders, the currently
 * selected order and an event for a chosen order. Each setter assigns value directly, so calls
 * must come from the main thread.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import base.OneShot
import app.entrance.Order
import javax.inject.Inject

@HiltViewModel
class SearchOrderViewModel @Inject constructor(): LoadingViewModel() {

    private val orders = MutableLiveData<List<Order>>()
    val ordersView: LiveData<List<Order>> = orders

    private val selectedOrder = MutableLiveData<Order>()
    val selectedOrderView: LiveData<Order> = selectedOrder

    private val orderEvent = MutableLiveData<OneShot<Order>>()
    val orderEventView: LiveData<OneShot<Order>> = orderEvent

    fun setOrders(orders: List<Order>) {
        this.orders.value = orders
    }

    fun postOrderEvent(order: Order) {
        // A new OneShot wrapper is made per call, so posting the same order twice still produces
        // two distinct values.
        orderEvent.value = OneShot(order)
    }

    fun setSelectedOrder(order: Order) {
        selectedOrder.value = order
    }
}
