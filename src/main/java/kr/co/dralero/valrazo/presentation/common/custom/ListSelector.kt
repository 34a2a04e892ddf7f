package kr.co.dralero.valrazo.presentation.common.custom

import app.model2.Accuse

/**
 * Marks a screen that offers the report (accuse) flow of [AccuseHelper]: the reasons are loaded
 * for one review or comment and handed back through [SelectionListener] with that target's id,
 * in the server's order (a chosen position indexes straight back into the list).
 */
interface ListSelector {

    interface SelectionListener {
        fun onSelected(targetId: Int, accuses: List<Accuse>)
    }
}
