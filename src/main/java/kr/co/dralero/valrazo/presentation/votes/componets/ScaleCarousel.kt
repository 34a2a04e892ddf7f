package kr.co.dralero.valrazo.presentation.votes.componets

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

/**
 * 스케일 연출 컨트롤러.
 * (1) 선택 연출 → animateSelected()
 * (2) 대기 연출 → startCycle()/stopCycle() 1↔1.05 사이클링
 */
class ScaleCarousel(
    itemCount: Int,
    private val durationMillis: Int = 600,
    private val focusScale: Float = 0.97f,     // 선택 시 살짝 축소
    private val dimScale: Float = 1.0f,        // 대기 배경 1.0
    private val peakScale: Float = 1.05f       // 강조 1.05
) {
    val items = List(itemCount) { Animatable(1f) }
    private var job: Job? = null

    fun scaleAt(index: Int): Float = items.getOrNull(index)?.value ?: 1f

    suspend fun animateSelected(index: Int) {
        // Stops the cycle so it cannot move scales again after the snap.
        stopCycle()
        // 기존 값 보정(1.0으로 즉시 맞추고)
        items.forEach { it.snapTo(1f) }
        // 강조 칸만 살짝 축소
        items[index].animateTo(
            targetValue = focusScale,
            animationSpec = tween(200, easing = EaseOutCubic)
        )
    }

    /** 모든 칸을 1f 로 부드럽게 리셋 */
    suspend fun resetScales() {
        items.forEach { anim ->
            if (anim.value != 1f) {
                // Cells animate one after another, up to 200ms per changed cell.
                anim.animateTo(1f, tween(200, easing = EaseOutCubic))
            }
        }
    }

    /** 1↔1.05 사이클 시작 (이미 돌고 있으면 먼저 멈춤) */
    fun startCycle(scope: CoroutineScope) {
        stopCycle()
        job = scope.launch {
            var current = 0
            val anim = tween<Float>(durationMillis, easing = EaseOutCubic)
            // 종료는 job 취소 시 join()에서 처리됨
            while (NonCancellable.isActive) {
                // Wraps around, e.g. with 3 items 0→1, 1→2, 2→0; zero items throws here.
                val next = (current + 1) % items.size

                // Both run at once, so one cell shrinks while the next grows.
                val j1 = launch { items[current].animateTo(dimScale, anim) }
                val j2 = launch { items[next].animateTo(peakScale, anim) }

                j1.join(); j2.join()
                current = next
            }
        }
    }

    fun stopCycle() {
        job?.cancel(); job = null
    }
}
