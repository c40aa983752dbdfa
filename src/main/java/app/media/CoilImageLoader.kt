package app.media

import android.content.Context

/** The app's image loader, a Koin singleton that the onboarding view model holds. */
class CoilImageLoader(val context: Context)
