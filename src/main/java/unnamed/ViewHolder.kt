/*
 * A view holder that passes its ItemDateBinding to BaseViewHolder.
 */
package unnamed

class ViewHolder(
    val binding: ItemDateBinding,
) : BaseViewHolder(binding)
