/*
 * Supplies a Random by casting the value held in randomHolder.
 */
package random

import locals.LocalValue
import java.util.Random

class RandomProvider : ClickListener() {
    override fun random(): Random = randomHolder.get() as Random
    val randomHolder = LocalValue(15)
}
