package callbacks

/** A callback handed one value (an observed value, a result); the name the listeners cast to. */
typealias ValueCallback = (Any?) -> Unit
