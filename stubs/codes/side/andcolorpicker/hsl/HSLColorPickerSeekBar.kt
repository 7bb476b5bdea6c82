// Stands in for codes.side.andcolorpicker.hsl.HSLColorPickerSeekBar of the andColorPicker library
// (not available to this build): a colour bar that picks the hue (0..360), saturation or
// lightness (0..100) of an HSL colour, drawn as the gradient of the colours it can pick.
package codes.side.andcolorpicker.hsl

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.core.graphics.ColorUtils
import codes.side.andcolorpicker.model.IntegerHSLColor
import codes.side.andcolorpicker.view.ColorSeekBar

/**
 * Here attrs go only to SeekBar. The library's bar also reads its mode and colouring mode from
 * layout attributes, which this stub ignores, so a bar made from XML always starts in hue mode
 * until mode is set in code.
 */
class HSLColorPickerSeekBar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ColorSeekBar<IntegerHSLColor>(context, attrs) {

  companion object {
    private val HUE_COLOR_CHECKPOINTS = intArrayOf(
      Color.RED,
      Color.YELLOW,
      Color.GREEN,
      Color.CYAN,
      Color.BLUE,
      Color.MAGENTA,
      Color.RED
    )
  }

  private val internalPickedColor = IntegerHSLColor()

  var mode: Mode = Mode.MODE_HUE
    set(value) {
      field = value
      max = value.maxProgress
      progress = componentOf(internalPickedColor)
      refreshProgressDrawable()
    }

  override val pickedColor: IntegerHSLColor
    get() = IntegerHSLColor().also { it.setFrom(internalPickedColor) }

  init {
    max = mode.maxProgress
    progress = componentOf(internalPickedColor)
    refreshProgressDrawable()
  }

  private fun componentOf(color: IntegerHSLColor): Int {
    return when (mode) {
      Mode.MODE_HUE -> color.intH
      Mode.MODE_SATURATION -> color.intS
      Mode.MODE_LIGHTNESS -> color.intL
    }
  }

  override fun refreshInternalPickedColorFromProgress(): Boolean {
    val currentProgress = progress
    if (componentOf(internalPickedColor) == currentProgress) {
      return false
    }
    when (mode) {
      Mode.MODE_HUE -> internalPickedColor.intH = currentProgress
      Mode.MODE_SATURATION -> internalPickedColor.intS = currentProgress
      Mode.MODE_LIGHTNESS -> internalPickedColor.intL = currentProgress
    }
    if (mode != Mode.MODE_HUE) {
      refreshProgressDrawable()
    }
    return true
  }

  private fun refreshProgressDrawable() {
    val pureColor = ColorUtils.HSLToColor(floatArrayOf(internalPickedColor.floatH, 1f, 0.5f))
    val colors = when (mode) {
      Mode.MODE_HUE -> HUE_COLOR_CHECKPOINTS
      Mode.MODE_SATURATION -> intArrayOf(Color.rgb(128, 128, 128), pureColor)
      Mode.MODE_LIGHTNESS -> intArrayOf(Color.BLACK, pureColor, Color.WHITE)
    }
    progressDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
  }

  enum class Mode(val maxProgress: Int) {
    MODE_HUE(360),
    MODE_SATURATION(100),
    MODE_LIGHTNESS(100)
  }

  interface OnColorPickListener :
    ColorSeekBar.OnColorPickListener<ColorSeekBar<IntegerHSLColor>, IntegerHSLColor>

  open class DefaultOnColorPickListener : OnColorPickListener {
    override fun onColorPicking(
      picker: ColorSeekBar<IntegerHSLColor>,
      color: IntegerHSLColor,
      value: Int,
      fromUser: Boolean
    ) {
    }

    override fun onColorPicked(
      picker: ColorSeekBar<IntegerHSLColor>,
      color: IntegerHSLColor,
      value: Int,
      fromUser: Boolean
    ) {
    }

    override fun onColorChanged(
      picker: ColorSeekBar<IntegerHSLColor>,
      color: IntegerHSLColor,
      value: Int
    ) {
    }
  }
}
