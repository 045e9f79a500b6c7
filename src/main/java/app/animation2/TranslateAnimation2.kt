/*
 * Animation spec that holds start and end X and Y values as floats.
 */
package app.animation2

class TranslateAnimation2(
    val fromX: Float,
    val toX: Float,
    val fromY: Float,
    val toY: Float
) : AnimationSpec()
