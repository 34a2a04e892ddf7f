/*
 * Abstract fragment base that makes subclasses supply an edit-mode flag and holds one optional
 * action listener.
 */
package kr.co.dralero.valrazo.presentation.common.fragment

import base.LoggingFragment

/**
 * 수정 모드 상태 관리
 */
abstract class EditControlFragment : LoggingFragment() {

    abstract var isEditMode: Boolean

    var listener: EditActionListener? = null

    interface EditActionListener {
        fun onAction()
    }

}
