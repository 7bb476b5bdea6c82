// Stands in for codes.side.andcolorpicker.converter.IntegerHSLColorConverter of the andColorPicker
// library (not available to this build): an IntegerHSLColor to an opaque colour int.
package codes.side.andcolorpicker.converter

import androidx.core.graphics.ColorUtils
import codes.side.andcolorpicker.model.Color
import codes.side.andcolorpicker.model.IntegerHSLColor

class IntegerHSLColorConverter : ColorConverter {
  override fun convertToColorInt(color: Color): Int {
    require(color is IntegerHSLColor) { "Unsupported color type supplied" }
    return ColorUtils.HSLToColor(floatArrayOf(color.floatH, color.floatS, color.floatL))
  }
}
