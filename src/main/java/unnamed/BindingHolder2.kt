package unnamed

class BindingHolder2(val binding: ItemErrorBinding) : BaseViewHolder(binding) {



}
