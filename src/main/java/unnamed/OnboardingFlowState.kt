package unnamed

/** What the onboarding pages of one OnboardingActivity share: the instruments they show. */
interface OnboardingFlowState
