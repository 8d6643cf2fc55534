package app.dropbox.result

import com.dropbox.core.v2.users.FullAccount

/**
 * The signed-in Dropbox account.
 */
data class AccountSuccess(
    val account: FullAccount
) : ExceptionResult
