// Stands in for codes.side.andcolorpicker.converter.ColorConverterHub of the andColorPicker library
// (not available to this build): finds the converter for a colour model's key.
package codes.side.andcolorpicker.converter

import codes.side.andcolorpicker.model.ColorKey

object ColorConverterHub {
  private val map = hashMapOf<ColorKey, ColorConverter>(
    ColorKey.HSL to IntegerHSLColorConverter()
  )

  fun getConverterByKey(key: ColorKey): ColorConverter {
    return requireNotNull(map[key])
  }
}
