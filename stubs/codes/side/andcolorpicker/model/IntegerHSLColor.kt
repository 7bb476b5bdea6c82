// Stands in for codes.side.andcolorpicker.model.IntegerHSLColor of the andColorPicker library (not
// available to this build): an HSL colour with hue 0..360 and saturation and lightness 0..100.
package codes.side.andcolorpicker.model

class IntegerHSLColor : Color {
  override val colorKey: ColorKey
    get() = ColorKey.HSL

  var intH: Int = 0
    set(value) {
      field = value.coerceIn(0, 360)
    }
  var intS: Int = 100
    set(value) {
      field = value.coerceIn(0, 100)
    }
  var intL: Int = 50
    set(value) {
      field = value.coerceIn(0, 100)
    }

  val floatH: Float
    get() = intH.toFloat()
  val floatS: Float
    get() = intS / 100f
  val floatL: Float
    get() = intL / 100f

  fun setFrom(color: IntegerHSLColor) {
    intH = color.intH
    intS = color.intS
    intL = color.intL
  }

}
