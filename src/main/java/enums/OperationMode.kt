package enums

/**
 * The mode a media screen's selection is in (DEFAULT: no operation under way): the operation
 * kinds the file view model takes.
 */
typealias OperationMode = event.OperationType
