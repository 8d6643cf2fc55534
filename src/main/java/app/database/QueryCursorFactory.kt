/*
 * Creates cursors for SQLiteDatabase queries based on the type code. Code 0 binds a SqlQuery's
 * arguments to the compiled query and returns a standard SQLiteCursor. Any other code passes all
 * four arguments to a Function3Callback and returns its result cast to Cursor.
 */
package app.database

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

import callbacks.Function3Callback

import sqlframework.ProgramWrapper

import sqlsupport.SqlQuery

/**
 * A [SQLiteDatabase.CursorFactory] that either binds the arguments of a [SqlQuery] (type 0)
 * or hands cursor creation to a [Function3Callback] (any other type).
 */
class QueryCursorFactory(val type:Int,val lambda:Any):SQLiteDatabase.CursorFactory {
    override fun newCursor(
        db: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor {
        when(type){
            0->{
                lambda as SqlQuery
                // Type 0 needs a non-null query, and binding must happen before the cursor is
                // built.
                lambda.bindTo(ProgramWrapper(query!!))
                return SQLiteCursor(masterQuery, editTable, query)
            }
            else ->{
                lambda as Function3Callback
                val result=lambda.invoke(db, masterQuery, editTable, query)
                return result as Cursor
            }
        }
    }
}
