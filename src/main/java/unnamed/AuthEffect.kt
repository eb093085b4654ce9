package unnamed

/** Effect of the user's sign-in state that the screens react to once (e.g. [OnPlanChanged]). */
abstract class AuthEffect
