// Stands in for codes.side.andcolorpicker.converter.ColorConverter of the andColorPicker library
// (not available to this build): turns a colour of one model into an Android colour int.
package codes.side.andcolorpicker.converter

import codes.side.andcolorpicker.model.Color

interface ColorConverter {
  fun convertToColorInt(color: Color): Int
}
