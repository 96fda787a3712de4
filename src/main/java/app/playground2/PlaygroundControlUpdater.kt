/*
 * Dispatches on kind: kind 0 has the PlaygroundViewModel show a toast for the activity, tied to a
 * "stopAudioIo" StateAction, and any other kind works out four conditions from the V_2 owner and
 * hands each to j_2.b under keys C_2(1) to C_2(4).
 */
package app.playground2

import app.home.compose.StateAction
import com.lorsaria.amped.audioplayground.PlaygroundActivity
import E0.S0_2
import F1.B_2
import Sb.v_2
import Sb.w_2
import Sb.x_2
import g0.j_2
import g0.m_2
import s0.C_2
import z1.J_2
import w0.V_2

class PlaygroundControlUpdater(
	private val kind: Int,
	private val owner: Any,
	private val target: Any,
) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		when (kind) {
			0 -> {
				val stopAction = StateAction(owner as PlaygroundViewModel, 4)
				(owner as PlaygroundViewModel).showToast(target as PlaygroundActivity, stopAction, "stopAudioIo")
			}
			else -> {
				val scope = p1 as j_2
				val viewModel = owner as V_2
				val isCapturing = (viewModel.f is B_2)
				val uiForce = J_2.b(viewModel.j().b_4)
				// Item 1 needs k true, uiForce false and f not a B_2, while item 2 drops the k
				// check, so with k false only items 2 and 4 can appear.
				val showStartCapture = (!uiForce && (viewModel.k.value as Boolean) && !isCapturing)
				j_2.b(scope, C_2(1), showStartCapture, S0_2(4, target as m_2, viewModel))
				val showStopCapture = (!uiForce && !isCapturing)
				j_2.b(scope, C_2(2), showStopCapture, v_2(6, target as m_2, viewModel))
				val start2Param = viewModel.g
				val showStartConversion = ((viewModel.k.value as Boolean) && (start2Param != null) && start2Param.b())
				j_2.b(scope, C_2(3), showStartConversion, w_2(3, target as m_2, viewModel))
				val isRaw = (J_2.c(viewModel.j().b_4) == viewModel.j().a_5.a.length)
				j_2.b(scope, C_2(4), !isRaw, x_2(3, target as m_2, viewModel))
			}
		}
	}

}
