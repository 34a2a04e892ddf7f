package kr.co.dralero.valrazo.presentation.dialog

/** Field type of screens that keep one of the app's dialogs: [ValraZoDialog]. */
typealias CommonDialog = ValraZoDialog
