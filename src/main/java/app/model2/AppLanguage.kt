/*
 * Holds one language option with an Int flag, an id, a name and a translated name, with hashCode
 * and toString written by hand.
 */
package app.model2

data class AppLanguage(
    val flag: Int,
    val id: String,
    val name: String,
    val nameTranslated: String,
) {
 /**
  * Declared in the body, so the generated equals and copy ignore it; it is always false, so its
  * term in hashCode never changes the result.
  */
 val selected: Boolean = false

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + nameTranslated.hashCode()
        result = 31 * result + (if (selected) 1 else 0)
        result = 31 * result + flag
        return result
    }

    override fun toString() =
        "AppLanguage(id=$id, name=$name, nameTranslated=$nameTranslated, selected=$selected, flag=$flag)"
}
