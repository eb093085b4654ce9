/*
 * Image button that keeps its selected state when its view state is saved and restored.
 * onSaveInstanceState wraps the parent state in a SavedState that carries the flag.
 * onRestoreInstanceState unwraps it, hands the inner state to the parent and sets the selection
 * again.
 */
package com.zalveria.android.util.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import com.zalveria.android.util.extensions.readBool
import com.zalveria.android.util.extensions.writeBool

class TTImageButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : AppCompatImageButton(context, attrs, defStyle) {

  public override fun onRestoreInstanceState(state: Parcelable?) {
    // A state that is not ours goes to the parent unchanged.
    if (state !is SavedState) {
      super.onRestoreInstanceState(state)
      return
    }
    // The parent must get its own inner state, not the wrapper.
    super.onRestoreInstanceState(state.superState)

    isSelected = state.isSelected
  }

  public override fun onSaveInstanceState(): Parcelable {
    val superState = super.onSaveInstanceState()
    return SavedState(superState).apply {
      isSelected = this@TTImageButton.isSelected
    }
  }

  class SavedState : View.BaseSavedState {
    var isSelected = false

    constructor(superState: Parcelable?) : super(superState)
    /**
     * The flag is read after the parent's data, in the same order writeToParcel writes it.
     */
    constructor(source: Parcel) : super(source) {
      isSelected = source.readBool()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      super.writeToParcel(parcel, flags)
      parcel.writeBool(isSelected)
    }

    /**
     * Named CREATOR so Parcelable unmarshalling finds it as the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<SavedState> {
      override fun createFromParcel(parcel: Parcel): SavedState {
        return SavedState(parcel)
      }

      override fun newArray(size: Int): Array<SavedState?> {
        return arrayOfNulls(size)
      }
    }
  }
}
