package app.media

import android.app.Application

/** The chat screen's state holder; DefinitionLambda 9 builds it from the application. */
class PermissionState(val application: Application)
