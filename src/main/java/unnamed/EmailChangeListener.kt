package unnamed

/** The screen that takes the email change dialog's request (the profile screen). */
interface EmailChangeListener
