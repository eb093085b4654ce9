package unnamed

/** Steps of a rewarded video advert that are reported to analytics. */
enum class VideoAdvertEvent {
    Started,
    Impression,
    Clicked,
    Rewarded,
}
