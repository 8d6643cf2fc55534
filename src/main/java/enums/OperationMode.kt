package enums

/**
 * The mode a media screen's selection is in; DEFAULT is no operation under way.
 */
enum class OperationMode {
    DEFAULT
}
