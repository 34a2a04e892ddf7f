package kr.co.dralero.valrazo.presentation.main.model

/** The main screen's tabs under the name the main screen's intent factory uses. */
typealias ValraZoTab = MainTab
