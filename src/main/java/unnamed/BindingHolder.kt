/*
 * Passes its ItemOrderBinding up to BaseHolder and also keeps it as a public property.
 */
package unnamed

class BindingHolder(
        val binding: ItemOrderBinding
) : BaseHolder(binding)
