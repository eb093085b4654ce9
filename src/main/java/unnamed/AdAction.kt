package unnamed

/** What the user did with an advert, reported to the server in `adActionReq`. */
enum class AdAction {
    Impression,
    Click
}
