/*
 * Returns a binder that fills a reward row from a PromoEventModel. With no icon URL, the binder
 * shows a padded, tinted placeholder; with a URL, it clears that styling and loads the image
 * through Glide.
 */
package unnamed

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.zalveria.android.R
import com.zalveria.android.feature.reward.presentation.PromoEventListFragment
import com.zalveria.android.util.extensions.glide

fun bindPromo(
    fragment: PromoEventListFragment,
    finishedColor: Int,
    otherColor: Int,
): (PromoEventModel, RewardItemBinding) -> Unit =
    { item, binding ->
        val imageUrl = item.iconUrl
        val reward = item.reward
        val description = item.shortDescription

        binding.icon.apply {
            if (imageUrl == null) {
                // A load still pending for the row's earlier item is cancelled, or it would replace
                // the placeholder.
                fragment.requireContext().glide { clear(this@apply) }
                setBackgroundResource(R.drawable.rounded_rect_16dp)
                setImageResource(R.drawable.ic_reward)

                // The fragment's horizontal padding also pads the placeholder icon.
                val padding = fragment.horizontalPaddingPx

                setPadding(padding, padding, padding, padding)

                // Both branches reset saturation and brightness so that values set for an earlier
                // item are not carried over.
                saturation = 1f
                brightness = 1f

                backgroundTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.brand_gray_8)
                imageTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.accent)
            } else {
                // This removes the placeholder background, tints and padding from an earlier bind,
                // so the loaded image shows bare.
                background = null
                backgroundTintList = null
                setImageDrawable(null)
                imageTintList = null
                setPadding(0, 0, 0, 0)

                saturation = 1f
                brightness = 1f

                fragment.requireContext().glide { load(imageUrl).into(this@apply) }
            }
        }

        binding.time.text = item.dateLabel
        binding.title.text = item.title
        binding.title.setTextColor(
            if (item.status == PromoEventStatus.Finished) {
                // Finished events get finishedColor, and every other status gets otherColor.
                finishedColor
            } else {
                otherColor
            }
        )
        binding.description.isVisible = description != null
        binding.description.text = description
        binding.reward.isVisible = reward != null
        binding.reward.text = reward

        binding.card.setOnClickListener { fragment.openPromo(item) }
    }
