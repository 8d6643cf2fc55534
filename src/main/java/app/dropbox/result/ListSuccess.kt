/*
 * OperationResult success variant holding an untyped list; toString labels it Success.
 */
package app.dropbox.result

data class ListSuccess(val result:List<*>):OperationResult() {
    override fun toString(): String = "Success(result=$result)"
}
