package app.sync2

/** What the launch check decided: onboarding is done, or it is to be shown. */
sealed interface OnboardingStatus {
    /**
     * Each status is a single object, so compare with `is` or equality and never create new ones.
     */
    object Done : OnboardingStatus
    object ShowOnboarding : OnboardingStatus
}
