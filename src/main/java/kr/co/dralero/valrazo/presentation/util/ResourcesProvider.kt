package kr.co.dralero.valrazo.presentation.util

/** The same provider under the name some view models use. */
typealias ResourcesProvider = ResourceProvider
