/*
 * Adapts an SQLiteStatement to SqlStatement, sending insert and update/delete execution straight
 * to the wrapped statement.
 */
package app.database

import android.database.sqlite.SQLiteStatement

import sqlframework.ProgramWrapper

import sqlsupport.SqlStatement

/**
 * Wraps a [SQLiteStatement] as a [SqlStatement].
 */
class StatementWrapper(val delegate:SQLiteStatement) : ProgramWrapper(delegate), SqlStatement {

    override fun executeInsert(): Long =delegate.executeInsert()

    override fun executeUpdateDelete(): Int =delegate.executeUpdateDelete()

}
