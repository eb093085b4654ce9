/*
 * Bottom sheet for editing a numeric range filter in one of four modes: above a bound, below it,
 * inside two bounds or outside them. Two text fields and a slider show the same pair of bounds.
 * Edits on either side are parsed or formatted into aboveValue/belowValue and aboveText/belowText,
 * and then updateSliderColors and updateRangeGroup redraw the slider and mode buttons from that
 * state. The slider can only be positioned once the view model's config has supplied the min/max
 * range. Done hands the mode and the rounded bounds to the view model, Delete asks it to remove
 * the filter, and both close the sheet.
 */
package com.zalveria.android.feature.discover.core.presentation

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.postDelayed
import com.zalveria.android.R
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.model.enums.Currency
import com.zalveria.android.util.BigDecimalConst
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.SliderMath
import com.zalveria.android.util.extensions.afterTextChanged
import com.zalveria.android.util.formatter.DecimalFormatter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.DecimalRange
import unnamed.DecimalRangeFilter
import unnamed.DialogBottomSheetNumberBinding
import unnamed.DiscoverFilter
import unnamed.NumberFilterViewModel
import unnamed.RangeMode
import unnamed.formatDecimal
import unnamed.roundTo
import java.math.BigDecimal
import java.math.RoundingMode

class NumberFilterConfigureDialog : TrackedBindingBottomSheetDialogFragment<DialogBottomSheetNumberBinding>() {
   var filter: DiscoverFilter by RequiredArgument
   var initialValues: DecimalRangeFilter? by NullableArgument
   /**
    * Created lazily with filter as its parameter, so filter must already be in the arguments when
    * the view model is first read.
    */
   private val viewModel: NumberFilterViewModel by viewModel { parametersOf(filter) }
   private val formatter: DecimalFormatter by inject()
   private lateinit var mode: RangeMode
   /**
    * Number of decimal places roundValue keeps for values below 100. It starts at 0 and is
    * otherwise only set from saved state.
    */
   private var scale = 0
   private var currency: Currency? = null
   /**
    * Min/max bounds mapped onto the slider. It stays null until the view model's config arrives,
    * and slider updates are skipped until then.
    */
   private var numberRange: DecimalRange? = null
   /**
    * Set while the text fields are written by code, or restored by the framework, so
    * afterTextChanged neither reparses the text nor pushes values back into the slider.
    */
   private var updatingText = false
   private lateinit var sliderActiveTintList: ColorStateList
   private lateinit var sliderInactiveTintList: ColorStateList
   /**
    * Parsed bounds. The matching text fields keep the raw input so it can be shown again
    * unchanged.
    */
   private var aboveValue: BigDecimal = BigDecimal.ZERO
   private var belowValue: BigDecimal = BigDecimal.ZERO
   private var aboveText = ""
   private var belowText = ""

   /**
    * Maps a bound to a slider position clamped to 0–100, so a value outside the config range pins
    * the thumb to one end.
    */
   private fun valueToSliderPosition(value: BigDecimal, min: Double, max: Double): Float =
      SliderMath.valueToSlider(value, min, max).coerceIn(0f, 100f).roundTo()

   /**
    * Saves the whole editing state, including the config range and the currency by its code, so a
    * recreated dialog can rebuild it in onViewCreated.
    */
   override fun onSaveInstanceState(outState: Bundle) {
      super.onSaveInstanceState(outState)
      outState.putSerializable(KEY_MODE, mode)
      outState.putSerializable(KEY_ABOVE, aboveValue)
      outState.putSerializable(KEY_BELOW, belowValue)
      outState.putString(KEY_ABOVE_STRING, aboveText)
      outState.putString(KEY_BELOW_STRING, belowText)
      outState.putSerializable(KEY_CONFIG, numberRange)
      outState.putInt(KEY_SCALE, scale)
      outState.putString(KEY_CURRENCY, currency?.code)
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      if (savedInstanceState != null) {
         // Stays true until onViewStateRestored, which runs after this method, so the framework
         // writing saved text back into the fields does not trigger the text listeners.
         updatingText = true
         // The typed getSerializable overload exists only from API 33, so older versions use the
         // untyped call and a cast.
         mode = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            savedInstanceState.getSerializable(KEY_MODE) as RangeMode
         } else {
            savedInstanceState.getSerializable(KEY_MODE, RangeMode::class.java) as RangeMode
         }
         aboveValue = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            savedInstanceState.getSerializable(KEY_ABOVE) as BigDecimal
         } else {
            savedInstanceState.getSerializable(KEY_ABOVE, BigDecimal::class.java) as BigDecimal
         }
         belowValue = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            savedInstanceState.getSerializable(KEY_BELOW) as BigDecimal
         } else {
            savedInstanceState.getSerializable(KEY_BELOW, BigDecimal::class.java) as BigDecimal
         }
         aboveText = savedInstanceState.getString(KEY_ABOVE_STRING).orEmpty()
         belowText = savedInstanceState.getString(KEY_BELOW_STRING).orEmpty()
         numberRange = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            savedInstanceState.getSerializable(KEY_CONFIG) as? DecimalRange
         } else {
            savedInstanceState.getSerializable(KEY_CONFIG, DecimalRange::class.java)
         }
         scale = savedInstanceState.getInt(KEY_SCALE)
         currency = savedInstanceState.getString(KEY_CURRENCY)?.let { value -> Currency.Companion.valueOf(value) }
      } else {
         // With no saved state the mode comes from initialValues. Both bounds set gives Inside
         // when first < second (e.g. 10 and 50) and Outside otherwise (e.g. 50 and 10, or equal
         // values). Only first set gives Above, only second gives Below, and none gives Above.
         mode = initialValues?.first.takeIf {
            initialValues?.second != null
         }
             ?.let {
                 if ((initialValues?.first ?: BigDecimal.ZERO) < (initialValues?.second ?: BigDecimal.ZERO)) {
                     RangeMode.Inside
                 } else {
                     RangeMode.Outside
                 }
             }
             ?: initialValues?.first
                 ?.let { RangeMode.Above }
             ?: initialValues?.second
                 ?.let { RangeMode.Below }
             ?: RangeMode.Above
      }
      // The slider's own tints are captured once so updateSliderColors can swap active and
      // inactive colours per mode from these originals.
      sliderActiveTintList = binding.slider.trackActiveTintList
      sliderInactiveTintList = binding.slider.trackInactiveTintList
      binding.dialogTitle.visibility = View.VISIBLE
      binding.dialogTitle.setText(filter.title)
      binding.buttonDone.visibility = View.VISIBLE
      binding.buttonDelete.visibility = View.VISIBLE
      // Above edits only the lower bound field and Below only the upper one, while the two-bound
      // modes enable both fields.
      when (mode) {
          RangeMode.Above -> {
              binding.editAboveContainer.isEnabled = true
              binding.editBelowContainer.isEnabled = false
          }

          RangeMode.Below -> {
              binding.editAboveContainer.isEnabled = false
              binding.editBelowContainer.isEnabled = true
          }

          RangeMode.Inside, RangeMode.Outside -> {
              binding.editAboveContainer.isEnabled = true
              binding.editBelowContainer.isEnabled = true
          }
      }
      binding.editAboveContainer.hint = getString(R.string.discover_filter_above)
      binding.editBelowContainer.hint = getString(R.string.discover_filter_below)
      updateRangeGroup()
      // Each keystroke reparses the field. updateSliderColors runs before updateRangeGroup because
      // it may flip between Inside and Outside when the bounds cross, and the radio group must
      // show that result.
      binding.editAbove.afterTextChanged { text ->
          if (updatingText) {
              return@afterTextChanged
          }
          aboveText = text.toString()
          aboveValue = formatter.parseShortened(aboveText)
          updateSliderColors()
          updateRangeGroup()
      }
      binding.editBelow.afterTextChanged { text ->
          if (updatingText) {
              return@afterTextChanged
          }
          belowText = text.toString()
          belowValue = formatter.parseShortened(belowText)
          updateSliderColors()
          updateRangeGroup()
      }
      // Leaving a field reruns applyTexts to resync the values, the slider and the mode buttons
      // from the current texts.
      binding.editAbove.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
          if (!hasFocus) {
              applyTexts(aboveText, belowText)
          }
      }
      binding.editBelow.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
          if (!hasFocus) {
              applyTexts(aboveText, belowText)
          }
      }
      // Reacts only to user drags, since updateSliderColors also moves the thumbs through
      // setValues.
      binding.slider.addOnChangeListener { slider, _, fromUser ->
          if (!fromUser) {
              return@addOnChangeListener
          }
          val range = numberRange ?: return@addOnChangeListener
          val min = range.min.toDouble()
          val max = range.max.toDouble()
          // Each thumb position is turned back into a value, rounded by roundValue and formatted
          // without grouping. Single-bound modes have one thumb, so only texts[0] is read for
          // them.
          val texts = slider.values.map { position ->
              formatValue(roundValue(SliderMath.sliderToValue(position, min, max).toBigDecimal()))
          }
          when (mode) {
              RangeMode.Above -> aboveText = texts[0]

              RangeMode.Below -> belowText = texts[0]

              RangeMode.Inside, RangeMode.Outside -> {
                  aboveText = texts[0]
                  belowText = texts[1]
              }
          }
          // Values are reparsed from the formatted text so the stored numbers match what the
          // fields show.
          aboveValue = formatter.parseShortened(aboveText)
          belowValue = formatter.parseShortened(belowText)
          // The text listeners skip their reparse and slider update while these fields are written
          // during a drag.
          updatingText = true
          binding.editAbove.setText(aboveText)
          binding.editBelow.setText(belowText)
          updatingText = false
      }
      binding.rangeAbove.setOnClickListener {
          mode = RangeMode.Above
          applyTexts(aboveText, belowText)
      }
      binding.rangeBelow.setOnClickListener {
          mode = RangeMode.Below
          applyTexts(aboveText, belowText)
      }
      binding.rangeInside.setOnClickListener {
          mode = RangeMode.Inside
          // Inside needs the lower bound below the upper, so 80/20 is swapped to 20/80 before
          // refreshing.
          if (aboveValue > belowValue) {
              swapAboveBelow()
          }
          applyTexts(aboveText, belowText)
      }
      binding.rangeOutside.setOnClickListener {
          mode = RangeMode.Outside
          // Outside needs the opposite order, so 20/80 is swapped to 80/20.
          if (aboveValue < belowValue) {
              swapAboveBelow()
          }
          applyTexts(aboveText, belowText)
      }
      binding.buttonDone.setOnClickListener {
          // Bounds are rounded here too, so typed values reach the view model in the same shape as
          // slider values.
          viewModel.onDone(mode, roundValue(aboveValue), roundValue(belowValue))
          dismiss()
      }
      binding.buttonDelete.setOnClickListener {
          viewModel.onDelete()
          dismiss()
      }
      // scrollToDescendant exists only from API 29, so older versions skip this scroll.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          binding.header.postDelayed(100L) {
              binding.scroll.scrollToDescendant(binding.header)
          }
      }
      // Each config emission replaces the range and redraws. This is the first point at which the
      // slider can be positioned.
      viewModel.config.observe(viewLifecycleOwner) { range ->
          numberRange = range
          updateSliderColors()
          updateRangeGroup()
      }
   }

   /**
    * Swaps the values and texts as pairs and writes both fields with the listeners muted. The
    * caller must refresh the slider afterwards.
    */
   private fun swapAboveBelow() {
      val tempBigDec = aboveValue
      val tempText = aboveText
      aboveValue = belowValue
      aboveText = belowText
      belowValue = tempBigDec
      belowText = tempText
      updatingText = true
      binding.editAbove.setText(aboveText)
      binding.editBelow.setText(belowText)
      updatingText = false
   }

   override fun onViewStateRestored(savedInstanceState: Bundle?) {
      super.onViewStateRestored(savedInstanceState)
      updatingText = false
   }

   /**
    * Checks the button for the current mode. Wherever both run, it is called after
    * updateSliderColors so that a mode flipped there is shown.
    */
   private fun updateRangeGroup() {
      binding.rangeGroup.check(
          when (mode) {
              RangeMode.Above -> R.id.range_above
              RangeMode.Below -> R.id.range_below
              RangeMode.Inside -> R.id.range_inside
              RangeMode.Outside -> R.id.range_outside
          }
      )
   }

   /**
    * Shared refresh path: stores the texts, reparses both values, then redraws the slider and the
    * mode buttons.
    */
   private fun applyTexts(above: String, below: String) {
      aboveText = above
      belowText = below
      aboveValue = formatter.parseShortened(aboveText)
      belowValue = formatter.parseShortened(belowText)
      updateSliderColors()
      updateRangeGroup()
   }

   // Values from 100 upwards keep only their leading digits, zeroing the rest
   private fun roundValue(value: BigDecimal): BigDecimal = if (value < BigDecimalConst.HUNDRED) {
      value.setScale(scale, RoundingMode.HALF_EVEN)
   } else {
      (value.setScale(0, RoundingMode.HALF_EVEN).let { rounded ->
          rounded.divide(BigDecimal.TEN.pow((rounded.precision() / 2).coerceAtLeast(rounded.precision() - 3)))
              .setScale(0, RoundingMode.HALF_EVEN) * BigDecimal.TEN.pow(
              (rounded.precision() / 2).coerceAtLeast(rounded.precision() - 3)
          )
      })
   }

   /**
    * Returns early while no config range is known. Above and Outside swap the tints so the track
    * beyond the thumbs is highlighted instead of the part before or between them.
    */
   private fun updateSliderColors() {
      val range = numberRange ?: return
      val min = range.min.toDouble()
      val max = range.max.toDouble()
      if (mode == RangeMode.Outside || mode == RangeMode.Above) {
          binding.slider.trackActiveTintList = sliderInactiveTintList
          binding.slider.tickActiveTintList = sliderActiveTintList
          binding.slider.trackInactiveTintList = sliderActiveTintList
          binding.slider.tickInactiveTintList = sliderInactiveTintList
      } else {
          binding.slider.trackActiveTintList = sliderActiveTintList
          binding.slider.tickActiveTintList = sliderInactiveTintList
          binding.slider.trackInactiveTintList = sliderInactiveTintList
          binding.slider.tickInactiveTintList = sliderActiveTintList
      }
      when (mode) {
          RangeMode.Above -> binding.slider.setValues(
              valueToSliderPosition(aboveValue, min, max)
          )

          RangeMode.Below -> binding.slider.setValues(
              valueToSliderPosition(belowValue, min, max)
          )

          RangeMode.Inside, RangeMode.Outside -> {
              // Two-bound modes are re-derived from the order of the values here. Above 20 and
              // below 80 gives Inside, while 80 and 20, or equal values, give Outside.
              mode = if (aboveValue < belowValue) RangeMode.Inside else RangeMode.Outside
              binding.slider.setValues(
                  valueToSliderPosition(aboveValue, min, max),
                  valueToSliderPosition(belowValue, min, max)
              )
          }
      }
   }

   /**
    * Null becomes an empty string, and grouping is off so the text holds no group separators.
    */
   private fun formatValue(value: BigDecimal?): String = value?.let {
       formatter.formatDecimal(it, grouping = false) as String
   }.orEmpty()

   /**
    * Bundle keys shared by onSaveInstanceState and the restore branch of onViewCreated.
    */
   companion object {
      const val KEY_MODE = "key_mode"
      const val KEY_ABOVE = "key_above"
      const val KEY_BELOW = "key_below"
      const val KEY_ABOVE_STRING = "key_above_string"
      const val KEY_BELOW_STRING = "key_below_string"
      const val KEY_CONFIG = "key_config"
      const val KEY_SCALE = "key_scale"
      const val KEY_CURRENCY = "key_currency"
   }
}
