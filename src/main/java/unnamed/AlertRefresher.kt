package unnamed

/**
 * Reloads the alert list after an alert was saved; MainActivity takes it from its Koin scope with
 * itself as the parameter.
 */
interface AlertRefresher {
    fun refresh()
}
