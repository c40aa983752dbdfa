package ally.settings

import com.cysarex.assistant.db.user_db.AllyUiModel

/**
 * Deselects the currently selected ally, if there is one, then stores [model] as the selected ally.
 */
suspend fun updateAllyCoroutine(vm: CameraViewModelType, model: AllyUiModel) {
    // Deselecting first keeps at most one ally selected. If the current ally is the model itself,
    // the next write selects it again.
    vm.repository.selectedAllyState.value?.let { current ->
        vm.repository.updateAlly(current.copy(isSelected = false))
    }
    vm.repository.updateAlly(model.copy(isSelected = true))
}
