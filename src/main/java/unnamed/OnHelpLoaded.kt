/*
 * Help event carrying the URL of the loaded help content.
 */
package unnamed

data class OnHelpLoaded(val url: String) : HelpEvent()
