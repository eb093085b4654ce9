package unnamed

/** The chart indicators kept on this device: the frequently used ones and those on trial (IndicatorsStorageImpl). */
interface IndicatorsStorage
