package app.chat.navigation

import app.media.MixpanelTracker

// Kind 1 of ViewModelProvider (the rest is in the build); MixpanelTracker is not in the build.
        1 -> activity.getKoinScope().get<MixpanelTracker>()
