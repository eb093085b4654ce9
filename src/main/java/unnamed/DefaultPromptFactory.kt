/*
 * Builds a prompt for a type string from the two managers it receives, and returns null for
 * unknown types.
 */
package unnamed

class DefaultPromptFactory(
    private val _notificationsManager: NotificationsManager2,
    private val _locationManager: LocationManager
) : PromptProvider{

    override fun createPrompt(promptType: String):Prompt? {


        if (promptType == "push") {
            return PushPrompt(_notificationsManager)
        } else if (promptType == "location") {

            return LocationPrompt(_locationManager)
        }

        // Matching is exact, so any other spelling, such as "Push", gets no prompt.
        return null
    }
}
