package app.push

import kr.co.dralero.valrazo.application.ValraZo

/**
 * A push set-up step run at the start of ValraZo.onCreate, before any other set-up (every bound
 * listener, in the injected set's order).
 */
interface PushListener {
    fun onAppCreate(valraZo: ValraZo)
}
