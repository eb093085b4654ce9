package unnamed

/** A one-time message of the alert list's view model to its screen. */
class MessageEvent
