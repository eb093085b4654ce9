package unnamed

/** The alert list's screen as its rows and header see it: where a new alert is asked for, and the rows' menus. */
interface AlertListHost {
    fun onAddAlertRequested()

    /** An item of one alert's menu (menu_alert_action_popup) was chosen. */
    fun handleAlertMenuAction(alert: AdvAlertBase, itemId: Int)

    /** An item of the header's menu (menu_alert_all_action_popup) was chosen for the listed alerts. */
    fun onAllAlertsAction(itemId: Int, alerts: List<AdvAlertBase>)
}
