/*
 * colorIndex starts at 0, the first entry of spec.colors. A caller stepping it must wrap by
 * colors.size, e.g. with 4 colours index 3 goes back to 0. The linear and wavy subclasses only add
 * the colorChanged flag, which starts false.
 */
package app.indicator

/** Colours a progress indicator cycles through. */
class IndicatorSpec(val colors: IntArray)

/** Colour position of an indeterminate progress indicator, moved on each animation repeat. */
open class IndicatorState(val spec: IndicatorSpec) {
    var colorIndex = 0
}

/** Linear indicator: colorChanged asks the drawable to repaint with the new colour. */
class LinearIndicatorState(spec: IndicatorSpec) : IndicatorState(spec) {
    var colorChanged = false
}

/** Wavy indicator, same colour stepping as the linear one. */
class WaveIndicatorState(spec: IndicatorSpec) : IndicatorState(spec) {
    var colorChanged = false
}
