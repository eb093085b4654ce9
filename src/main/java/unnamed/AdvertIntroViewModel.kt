/*
 * An empty view model that only holds the repository passed to it.
 */
package unnamed

class AdvertIntroViewModel(
    val repository: VideoAdvertIntroRepository
) : BaseViewModel() {

}
