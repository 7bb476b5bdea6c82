// Stands in for codes.side.andcolorpicker.model.ColorKey of the andColorPicker library (not
// available to this build): names a colour model, so a converter can be found for it.
package codes.side.andcolorpicker.model

enum class ColorKey {
  HSL
}
