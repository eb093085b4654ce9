/*
 * Runs one of three actions, chosen by kind, on two untyped arguments, casting them to the types
 * that action needs.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.zalveria.android.ui.signin.SignInActivity

/**
 * The intro slides' functions, by kind: 9 binds a text slide, 11 a picture slide, 10 makes the
 * sign-in screen's intent.
 */
class IntroSlidesLambda<R>(val kind: Int) : (Any?, Any?) -> R {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?): R {
        // Any kind other than 9 and 10 takes the picture branch. The bind branches return Unit,
        // and the cast to R is unchecked, so a caller expecting another type fails where it uses
        // the result.
        return when (kind) {
            9 -> {
                val binding = p0 as IntroSlideTextBinding
                val item = p1 as TextCardItem
                binding.header.text = item.header
                binding.text.text = item.text
                Unit
            }
            10 -> Intent(p0 as Context, SignInActivity::class.java)
            else -> {
                val binding = p0 as IntroSlideRegularBinding
                val item = p1 as RegularCardItem
                binding.header.text = item.header
                binding.image.setImageResource(item.imageRes)
                binding.text.text = item.text
                Unit
            }
        } as R
    }
}
