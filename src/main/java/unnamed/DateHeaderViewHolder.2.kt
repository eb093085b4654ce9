/*
 * A BaseHolder that keeps its DateHeaderBinding available to callers.
 */
package unnamed

class DateHeaderViewHolder(val binding: DateHeaderBinding) :
	BaseHolder(binding)
