package app.assistant.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One Function0 whose work is picked by kind. The receiver is cast to a different type in each
 * branch. The kinds whose screens are in the build are here; the rest wait in the twin under
 * src/outside/java.
 */
class DispatchAdapter(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int, @JvmField val kind: Int) :
	kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), kotlin.jvm.functions.Function0<Any?> {
	override fun invoke(): Any? {
		var result: Any? = kotlin.Unit
		when (kind) {
			15 -> {
				var receiver = (receiver as app.ally.ui.OnboardingViewModel)
				val alliesListener = app.events.PreBuiltAllysCallback(receiver)
				val firestoreWrapper = receiver.firestoreWrapper
				// Reads the whole pre_built_allies collection. Both success and failure are
				// delivered through alliesListener.
				firestoreWrapper.firestore.collection("pre_built_allies").get().addOnSuccessListener(app.dispatch.DispatchListener(app.main.LambdaDispatcher(1, firestoreWrapper, alliesListener), 13)).addOnFailureListener(app.dispatch.DispatchListener(alliesListener, 14))
				
			}
			
			else -> {
				var receiver = receiver as app.ally.ui.OnboardingViewModel
				
				// The IO job and the scope-dispatcher job are launched independently, with no
				// ordering between them.
				receiver.viewModelScope.launch(Dispatchers.IO) {
					app.ally.ui.SaveAllyToDbContinuation(receiver).execute()
				}
				
				receiver.viewModelScope.launch {
					app.ally.ui.SortAllyAudioOrder(receiver).run()
				}
				
			}
		}
		return result
	}
}
