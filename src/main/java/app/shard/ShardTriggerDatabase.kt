/*
 * Stores Runnable triggers keyed by table, time and event, and runs the list registered for a key
 * when shouldRunTriggers is called. The transaction methods pass straight to the SQLiteDatabase,
 * so callers use them in the usual order: beginTransaction, afterSuccessfulTransaction, then
 * endTransaction.
 */
package app.shard

import android.database.sqlite.SQLiteDatabase
import app.trigger.TriggerEvent
import app.trigger.TriggerKey
import app.trigger.TriggerTime

class ShardTriggerDatabase(
    private val database: SQLiteDatabase,
    private val registeredTriggers: LinkedHashMap<TriggerKey, MutableList<Runnable>>
) : TriggerRegistry {
    // Set while triggers run, so that triggers fired from inside a trigger are skipped
    private var transactionActive = false

    /**
     * Always files the trigger under the "shard" table's after-insert key.
     */
    override fun register(trigger: Runnable) {
        val key = TriggerKey("shard", TriggerTime.AFTER, TriggerEvent.INSERT)
        // A key seen for the first time starts with a fresh list, which the next lines store in
        // the map.
        val triggers = registeredTriggers[key] ?: ArrayList()
        triggers.add(trigger)
        registeredTriggers[key] = triggers
    }

    fun beginTransaction() {
        database.beginTransaction()
    }

    fun endTransaction() {
        database.endTransaction()
    }

    fun shouldRunTriggers(
        tableName: String,
        triggerTime: TriggerTime,
        triggerEvent: TriggerEvent
    ) {
        if (transactionActive) return
        transactionActive = true
        val key = TriggerKey(tableName, triggerTime, triggerEvent)
        // A key with no triggers runs nothing.
        registeredTriggers[key].orEmpty().forEach { it.run() }
        transactionActive = false
    }

    fun afterSuccessfulTransaction() {
        database.setTransactionSuccessful()
    }
}
