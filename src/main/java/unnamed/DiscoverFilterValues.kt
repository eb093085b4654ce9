package unnamed

/** The stored values of one discover filter; the variants are the classes of DiscoverFilterValuesDto. */
interface DiscoverFilterValues
