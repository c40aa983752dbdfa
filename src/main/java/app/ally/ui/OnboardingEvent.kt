package app.ally.ui

/** An event of the onboarding screens, queued on OnboardingViewModel.eventChannel. */
interface OnboardingEvent

/** The state of an onboarding action, posted on OnboardingViewModel.onboardingActionState. */
interface OnboardingActionState
