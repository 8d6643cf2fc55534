/*
 * Lets a Kotlin lambda serve as a java.util.function.Predicate by delegation.
 */
package app.albums

import java.util.function.Predicate

class PredicateAdapter(val function: (Any?) -> Boolean) :Predicate<Any?> {

    override fun test(t: Any?): Boolean {
        return function(t)
    }
}
