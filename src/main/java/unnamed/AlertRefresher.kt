package unnamed

/**
 * What MainActivity does after an alert was saved from one of its links: the in-app review's key
 * action ([AppDependencies]); MainActivity takes it from its Koin scope with itself as the parameter.
 */
interface AlertRefresher {
    fun refresh()
}
