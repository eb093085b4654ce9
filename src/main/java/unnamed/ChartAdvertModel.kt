/*
 * Holds whether to show an advert, the sign-in flag and the optional advert to show.
 */
package unnamed

data class ChartAdvertModel(
    val showAdvert: Boolean,
    val isUserSingedIn: Boolean,
    val advertModel: AdvertModel?
)
