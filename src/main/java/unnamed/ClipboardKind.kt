package unnamed

/** Which field of the advanced alert form a paste from the clipboard goes to. */
enum class ClipboardKind { Constant, Note }
