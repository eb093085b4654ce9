package unnamed

/** The value a coin row shows on its right: the order the list is sorted in picks it. */
enum class OrderModel { Name, ByVolume, ByVolumeMax, ByChange, ByChangeMax, ByUpdate }

/** One coin row of the discover list as CoinListItem draws it: its texts and, per order, the value and its direction. */
data class CoinRowData(
    val coin: CoinItem,
    val rank: Int?,
    val iconUrl: String?,
    val name: String,
    val subtitle: CharSequence?,
    val warningText: CharSequence?,
    val priceText: CharSequence?,
    val textByName: String,
    val textByVolume: String,
    val textByVolumeMax: String,
    val textByChange: String,
    val textByChangeMax: String,
    val textByUpdate: String,
    val upByName: Boolean?,
    val upByVolume: Boolean?,
    val upByVolumeMax: Boolean?,
    val upByChange: Boolean?,
    val upByChangeMax: Boolean?,
    val upByUpdate: Boolean?,
)

/** The measured width, in pixels, of a row's middle part; null until it is laid out. */
class AreaShapeList(var a: Int?)
