package unnamed

/** The alert list's screen as its rows and header see it: where a new alert is asked for. */
interface AlertListHost {
    fun onAddAlertRequested()
}
