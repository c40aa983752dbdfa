/*
 * Builds a UserBioModel from vm.bioText, with 0 and three nulls, and inserts it.
 */
package app.ally.ui

import com.cysarex.assistant.db.user_db.UserBioModel

suspend fun saveBio(vm: OnboardingViewModel) {
    val bio = UserBioModel(
        0,
        vm.bioText.value,
        null,
        null,
        null
    )
    vm.userDbRepo.insertUserBio(bio)
}
