// Stands in for codes.side.andcolorpicker.model.Color of the andColorPicker library (not available
// to this build): a colour in some colour model, named by its key.
package codes.side.andcolorpicker.model

interface Color {
  val colorKey: ColorKey
}
