package unnamed

/** The profile screen is back in front: the user is checked again (a verified email reloads it). */
object ScreenResumed {
    override fun toString() = "ScreenResumed"
}
