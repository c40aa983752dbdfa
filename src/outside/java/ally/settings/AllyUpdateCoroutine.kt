package ally.settings

import com.cysarex.assistant.db.user_db.AllyUiModel

/**
 * Deselects the currently selected ally, if there is one, then stores [model] as the selected ally.
 */
suspend fun updateAllyCoroutine(vm: AllyViewModel, model: AllyUiModel) {
    // Deselecting first keeps at most one ally selected. If the current ally is the model itself,
    // the next write selects it again.
    vm.selected.state.value?.let { current ->
        vm.repo.updateAlly(current.copy(isSelected = false))
    }
    vm.repo.updateAlly(model.copy(isSelected = true))
}
