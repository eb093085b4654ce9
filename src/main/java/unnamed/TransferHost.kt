package unnamed

/** The screen that sent a transfer; its result sheet closes it. */
interface TransferHost
