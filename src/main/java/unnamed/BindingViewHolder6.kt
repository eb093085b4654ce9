/*
 * View holder that keeps the date item binding it was built with and hands it to the base holder.
 */
package unnamed

class BindingViewHolder6(val binding: ItemDateBinding) : BaseViewHolder(binding)
