package unnamed

/** A callback of the alert list's view model; kind tells the primary (0) and secondary (1) list apart (nothing calls it yet). */
internal class AlertsCallback(private val viewModel: AlertViewModel, private val kind: Int)
