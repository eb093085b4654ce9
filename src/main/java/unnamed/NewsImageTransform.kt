/*
 * Loads one image of a news item into its view holder through the dispatcher: kind 0 loads the
 * item's image into newsImage, and any other kind loads the source image into sourceImage. Both
 * images are cropped and then given a corner radius of 8, in that order.
 */
package unnamed

import com.zalveria.android.model.news.NewsItemModel

class NewsImageTransform(
    @JvmField val newsItem: NewsItemModel,
    @JvmField val viewHolder: NewsViewHolder,
    @JvmField val kind: Int
) : Function1<EventDispatcher, Any?> {
    override fun invoke(dispatcher: EventDispatcher): Any? {
        return when (kind) {
            0 ->
                dispatcher.load(newsItem.image)
                    .apply(ValueWrapper().transform(CombinedTransformation(CropTransformation(), CornerRadiusTransformation(8)), true))
                    .into(viewHolder.binding.newsImage)

            else ->
                dispatcher.load(newsItem.sourceImage)
                    .apply(
                        ValueWrapper().transform(
                            CombinedTransformation(
                                CropTransformation(),
                                CornerRadiusTransformation(8)
                            ), true
                        )
                    )
                    .into(viewHolder.binding.sourceImage)
        }
    }
}
