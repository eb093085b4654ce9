/*
 * Shows a PIN lock screen that forwards digit, back, reset and fingerprint presses to
 * AppLockViewModel and redraws itself from the view model's LiveData streams. Dot events add or
 * remove animated dots in a row. A wrong-PIN event vibrates the device and shakes the row, then
 * asks for a reset. Input-state events block touch while a PIN is computed and choose which bottom
 * icon is visible, and fingerprint results set the message, its colour and the fingerprint image.
 * The back-press flag from the intent controls back handling and is also passed to the view model
 * on every onStop.
 */
package com.zalveria.android.ui.applock

import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.zalveria.android.R
import com.zalveria.android.util.extensions.addHandler
import com.zalveria.android.util.extensions.requireBoolean
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AnimationEndListener
import unnamed.AppLockBinding
import unnamed.AppLockViewModel
import unnamed.LockAction

/**
 * Pin-код блокировка.
 */
class AppLockActivity : AppCompatActivity() {

    /**
     * Obtained through Koin on first access and scoped to this activity; all observers below are
     * registered once in onCreate.
     */
    private val viewModel by viewModel<AppLockViewModel>()
    private lateinit var binding: AppLockBinding
    /**
     * Read once in onCreate from the intent; it decides whether back closes the screen and is
     * reported to the view model on each stop.
     */
    private var allowBackPress = false

    /**
     * Undoes what the computing-state branch of the enableInputLiveData observer sets: keyboard
     * enabled, window touchable, progress hidden. Clearing a flag that is not set or hiding a
     * hidden view has no effect, so it can run at any moment.
     */
    fun enableInput() {
        binding.keyboard.isEnabled = true
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        binding.progress.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An intent with no extras yields null here and requireNotNull throws
        // IllegalArgumentException, so the screen has to be started through createIntent.
        allowBackPress = requireNotNull(intent.extras?.requireBoolean("KEY_ALLOW_BACK_PRESS"))
        binding = AppLockBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val clickDigitListener = View.OnClickListener {
            enableInput() // на случай, если сейчас идёт анимация удаления цифры, подготовленной к шейку
            // The tag is parsed as a number, so a button tagged "7" sends 7 to the view model.
            val keyCode = (it.tag as String).toInt()
            viewModel.onNumberInClick(keyCode)
        }

        // убираем из наблюдения последнюю кнопку clear с иконкой
        val keyboard = binding.keyboard
        // The last child of the keyboard is skipped because it is the clear button with an icon;
        // every other child must carry its digit as tag or the listener throws.
        for (index in 0 until keyboard.childCount - 1) {
            // The upper bound is childCount - 1, so with 12 children indices 0 to 10 get the digit
            // listener and index 11 does not; with no children the range is empty.
            keyboard.getChildAt(index)?.setOnClickListener(clickDigitListener)
        }
        // размер точек пин-кода
        val pinDotSize = resources.getDimensionPixelSize(R.dimen.pin_dot_size)
        // управление состоянием поля для точек
        binding.dotsLayout.apply {
            // The animators have no target; the layout transition applies them to each newly added
            // dot, which grows from invisible and zero scale to full size.
            val appears = ObjectAnimator.ofFloat(null, "alpha", 0f, 1f)
            val scaleY = ObjectAnimator.ofFloat(null, "scaleY", 0f, 1f)
            val scaleX = ObjectAnimator.ofFloat(null, "scaleX", 0f, 1f)
            val appearance = AnimatorSet().apply {
                playTogether(appears, scaleY, scaleX)
            }
            LayoutTransition().apply {
                // All four delays are zeroed so dots appear and the row reflows at once rather
                // than after LayoutTransition's default staggered delays.
                setStartDelay(LayoutTransition.APPEARING, DEFAULT_VALUE.toLong())
                setStartDelay(LayoutTransition.DISAPPEARING, DEFAULT_VALUE.toLong())
                setStartDelay(LayoutTransition.CHANGE_APPEARING, DEFAULT_VALUE.toLong())
                setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, DEFAULT_VALUE.toLong())
                setAnimator(LayoutTransition.APPEARING, appearance)
                setDuration(LayoutTransition.APPEARING, 160)
                // A new dot pops in over 160 ms and overshoots its final scale with tension 3
                // before settling, while neighbours shift in 40 ms.
                setInterpolator(LayoutTransition.APPEARING, OvershootInterpolator(3f))
                setDuration(LayoutTransition.CHANGE_APPEARING, 40)
                setDuration(LayoutTransition.CHANGE_DISAPPEARING, 40)
                setDuration(LayoutTransition.DISAPPEARING, 160)
            }.apply { layoutTransition = this }
        }
        // основное состояние поля ввода (механика пин-кода) и события добавления/удаления точек
        viewModel.addDotEventLiveData.observe(this) { action ->
            if (isFinishing) return@observe
            when (action) {
                LockAction.ADD_DOT -> {
                    val dot = View(applicationContext)
                    // Half a dot of margin on each side leaves one dot width between neighbours,
                    // e.g. a 12 px dot gets 6 + 6 = 12 px gaps.
                    dot.layoutParams = LinearLayout.LayoutParams(pinDotSize, pinDotSize).apply {
                        leftMargin = pinDotSize / 2
                        rightMargin = pinDotSize / 2
                    }
                    dot.setBackgroundResource(R.drawable.circle_cyan)
                    dot.isSelected = true
                    // Starting at alpha 0 and scale 0 matches the start values of the appearing
                    // animator, so the dot never flashes at full size before animating.
                    dot.alpha = 0f
                    dot.scaleX = 0f
                    dot.scaleY = 0f
                    binding.dotsLayout.addView(dot)
                }
                LockAction.REMOVE_DOT -> {
                    // Needs at least one dot: on an empty row the index is -1 and removeViewAt
                    // throws.
                    binding.dotsLayout.removeViewAt(binding.dotsLayout.childCount - 1)
                }
                LockAction.WRONG_PIN -> {
                    // Waveform timings: 0 ms wait, 80 ms on, 100 ms off, 80 ms on; repeat index -1
                    // plays it once.
                    val pattern = longArrayOf(0, 80, 100, 80)
                    val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
                    // VibrationEffect exists only from API 26; older devices get the deprecated
                    // overload with the same pattern.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(pattern, -1)
                    }
                    binding.dotsLayout.startAnimation(
                        AnimationUtils.loadAnimation(applicationContext, R.anim.shake).apply {
                            // The reset is requested only when the shake animation ends, so the
                            // entered dots stay visible while the row shakes.
                            setAnimationListener(AnimationEndListener { viewModel.onResetInClick() })
                        }
                    )
                }
            }
        }
        // управляем видимостью кнопок справа от кнопки ноль
        viewModel.enableInputLiveData.observe(this) {
            // FLAG_NOT_TOUCHABLE blocks touches on the whole window, including the icons outside
            // the keyboard, while the PIN is computed; any other state restores input.
            when (it) {
                is ComputingPinState<*>
                -> {
                    binding.keyboard.isEnabled = false
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                    binding.progress.visibility = View.VISIBLE
                }
                else -> {
                    enableInput()
                }
            }
            // Used as an expression without else, so it must cover every subtype of the state; at
            // most one icon ends up chosen, and none while computing.
            val bottomShowButton = when (it) {
                is ConfirmingPin -> binding.iconReset
                is SettingNewPin -> binding.iconReset
                is EnteringPin -> binding.iconReset
                is ErrorPinState -> binding.iconFingerprint
                is ComputingPinState<*> -> null
                is FingerprintPinState -> binding.iconFingerprint
            }
            // INVISIBLE rather than GONE keeps each icon's space, so the layout does not shift
            // when the visible icon changes.
            listOf(binding.iconFingerprint, binding.iconReset).forEach { icon ->
                icon.visibility = if (icon == bottomShowButton) View.VISIBLE else View.INVISIBLE
            }
        }
        // сброс иконки состояния отпечатка пальца
        viewModel.fingerprintPinState.observe(this) {
            // Every emission clears the image regardless of its value; the checkFingerLiveData
            // observer sets it again for the next result.
            binding.fingerprintStateImage.setImageDrawable(null)
        }
        // иконка удаления цифр
        binding.keyboardBack.setOnClickListener {
            enableInput() // на случай, если сейчас идёт анимация удаления цифры, подготовленной к шейку
            viewModel.onBackInClick()
        }
        // кнопка очищения поля ввода
        binding.keyboardReset.setOnClickListener {
            enableInput() // на случай, если сейчас идёт анимация удаления цифры, подготовленной к шейку
            viewModel.onResetInClick()
        }
        binding.iconFingerprint.setOnClickListener {
            viewModel.onFingerprintClick()
        }
        viewModel.iconClearEnableLiveData.observe(this) {
            if (it) {
                // INVISIBLE keeps the reset key's slot so the other keys stay in place.
                binding.keyboardReset.visibility = View.VISIBLE
            } else {
                binding.keyboardReset.visibility = View.INVISIBLE
            }
        }
        // Текст проверки отпечатка пальца
        val textAskColor = ContextCompat.getColor(applicationContext, R.color.text_ask)
        // Each branch sets the colour and image as side effects and yields the string that becomes
        // the message text.
        viewModel.checkFingerLiveData.observe(this) { fpResult ->
            binding.message.text = when (fpResult) {
                is CheckFingerComplete -> {
                    ContextCompat.getColor(applicationContext, R.color.success).also {
                        binding.message.setTextColor(it)
                    }
                    binding.fingerprintStateImage.setImageResource(R.drawable.ic_fingerprint_success)
                    getString(R.string.app_lock_cfp_btn_msg_success)
                }
                is CheckFingerInit -> {
                    ContextCompat.getColor(applicationContext, R.color.text_primary_grey).also {
                        binding.message.setTextColor(it)
                    }
                    binding.fingerprintStateImage.setImageResource(R.drawable.ic_fingerprint_24)
                    getString(R.string.app_lock_cfp_btn_msg_auth)
                }
                is CheckFingerError -> {
                    binding.fingerprintStateImage.setImageResource(R.drawable.ic_fingerprint_alert)
                    ContextCompat.getColor(applicationContext, R.color.error).also {
                        binding.message.setTextColor(it)
                    }
                    // Any other error still shows the alert image and error colour, only with
                    // empty text.
                    if (fpResult.error is FingerprintAuthenticationError) {
                        getString(R.string.app_lock_cfp_btn_msg_error)
                    } else {
                        // Не показываем пользователю сообщение об ошибке для остальных случаев
                        ""
                    }
                }
                is CheckFingerFull -> {
                    binding.fingerprintStateImage.setImageResource(R.drawable.ic_fingerprint_alert)
                    // Uses the colour read once before the observer instead of looking it up on
                    // each result.
                    binding.message.setTextColor(textAskColor)
                    getString(R.string.app_lock_cfp_btn_msg_full)
                }
            }
        }
        // With allowBackPress false the handler closes nothing, so back leaves the lock on screen.
        onBackPressedDispatcher.addHandler {
            if (allowBackPress) finish()
            true
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so fingerprint authentication starts again each time the screen
        // becomes visible.
        viewModel.runFingerprintAuth(this)
    }

    override fun onStop() {
        super.onStop()
        viewModel.onAppLockStop(allowBackPress)
    }

    companion object {

        /**
         * Used as the zero start delay for every layout transition type.
         */
        private const val DEFAULT_VALUE = 0

        /** The lock shown on return to the app: back does not dismiss it. */
        fun createIntent(context: Context, allowBackPress: Boolean = false): Intent =
            Intent(context, AppLockActivity::class.java).putExtra("KEY_ALLOW_BACK_PRESS", allowBackPress)
    }
}
