/*
 * Wraps an inflated date-row binding in the shared base view holder.
 */
package unnamed

class DateHeaderViewHolder(val binding: ItemDateBinding) : BaseViewHolder(binding)
