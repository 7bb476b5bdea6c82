// Stands in for codes.side.andcolorpicker.view.ColorSeekBar of the andColorPicker library (not
// available to this build): a SeekBar whose position picks one component of a colour, telling its
// listeners while the colour is picked.
package codes.side.andcolorpicker.view

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import codes.side.andcolorpicker.model.Color

abstract class ColorSeekBar<C : Color> @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : SeekBar(context, attrs), SeekBar.OnSeekBarChangeListener {

  private val colorPickListeners = linkedSetOf<OnColorPickListener<ColorSeekBar<C>, C>>()

  // A copy of the colour now picked
  abstract val pickedColor: C

  init {
    super.setOnSeekBarChangeListener(this)
  }

  fun addListener(listener: OnColorPickListener<ColorSeekBar<C>, C>) {
    colorPickListeners.add(listener)
  }

  // Moves the picked colour to the bar's progress; true when the colour changed
  protected abstract fun refreshInternalPickedColorFromProgress(): Boolean

  override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    if (refreshInternalPickedColorFromProgress()) {
      val color = pickedColor
      colorPickListeners.toList().forEach { it.onColorChanged(this, color, progress) }
    }
    val color = pickedColor
    colorPickListeners.toList().forEach { it.onColorPicking(this, color, progress, fromUser) }
    if (!fromUser) {
      colorPickListeners.toList().forEach { it.onColorPicked(this, color, progress, fromUser) }
    }
  }

  override fun onStartTrackingTouch(seekBar: SeekBar) {
  }

  override fun onStopTrackingTouch(seekBar: SeekBar) {
    val color = pickedColor
    colorPickListeners.toList().forEach { it.onColorPicked(this, color, progress, true) }
  }

  interface OnColorPickListener<S : ColorSeekBar<C>, C : Color> {
    fun onColorPicking(picker: S, color: C, value: Int, fromUser: Boolean)

    fun onColorPicked(picker: S, color: C, value: Int, fromUser: Boolean)

    fun onColorChanged(picker: S, color: C, value: Int)
  }
}
