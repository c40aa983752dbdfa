package app.home

import androidx.lifecycle.ViewModel
import app.ally.UserDbRepo
import app.auth.FirestoreWrapper

/** The Home screen's view model, with the user's Firestore and local data. */
class HomeViewModelType(val firestoreWrapper: FirestoreWrapper, val userDbRepo: UserDbRepo) : ViewModel()
