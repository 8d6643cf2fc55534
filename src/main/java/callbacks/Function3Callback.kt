package callbacks

/**
 * A callback of four values, invoked with invoke(a, b, c, d); what it returns depends on the
 * caller (a Cursor for QueryCursorFactory).
 */
typealias Function3Callback = (Any?, Any?, Any?, Any?) -> Any?
