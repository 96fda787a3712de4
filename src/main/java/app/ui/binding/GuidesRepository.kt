/*
 * Reads and writes guides_ui_table rows as GuidesUIData and forwards response callbacks to a
 * handler. delegate must hold an AppDatabase_Impl for the two DAO methods, a ConcurrentHandler for
 * the callbacks, or a ConstraintLayout for getRoot, because each method casts it to the type it
 * needs and the wrong kind makes the cast throw.
 */
package app.ui.binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.dao.GuidesUiDao
import app.dao.UpsertGuidesCallable
import app.dao.UserQueryCallable
import com.lorsaria.amped.room.AppDatabase_Impl
import com.lorsaria.amped.room.models.GuidesUIData
import concurrent.ConcurrentHandler
import androidx.room.CoroutinesRoom
import androidx.viewbinding.ViewBinding
import flow.EntityListFlow
import listeners.ResponseListener
import loader.LoadedTask
import net.sydalor.ResponseModel
import androidx.room.RoomSQLiteQuery
import tasks.NotifyErrorTask
import tasks.SuccessTask

class GuidesRepository : GuidesUiDao, ViewBinding, ResponseListener {
    // Holds the database, the handler to post to, or the root view, depending on use
    @JvmField
    var delegate: Any? = null

    @JvmField
    var listener: Any? = null

    // Set by AppDatabase_Impl when this object serves as the guides UI DAO
    @JvmField
    var database: Any? = null

    @JvmField
    var insertAdapter: app.dao.GuidesUiInsertAdapter? = null

    override fun loadGuides(): EntityListFlow<GuidesUIData> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM guides_ui_table", 0)
        val tables = arrayOf("guides_ui_table")
        val callable = UserQueryCallable(this, _statement, 0)
        return CoroutinesRoom.createFlow(database as AppDatabase_Impl, false, tables, callable) as EntityListFlow<GuidesUIData>
    }

    override suspend fun upsertGuides(data: GuidesUIData): Any? {
        val callable = UpsertGuidesCallable(0, this, data)
        return CoroutinesRoom.execute(database as AppDatabase_Impl, true, callable)
    }

    /**
     * Each callback wraps its arguments in a task and posts it, so the work runs when the handler
     * runs it rather than inside this call.
     */
    override fun onSuccess(
        id: String,
        responseModel: ResponseModel
    ) {
        val task = SuccessTask(this, id, responseModel, 0)
        (delegate as ConcurrentHandler).post(task)
    }

    override fun onLoaded(
        id: String,
        responseModel: ResponseModel
    ) {
        val task = LoadedTask(this, id, responseModel)
        (delegate as ConcurrentHandler).post(task)
    }

    override fun notifyError(
        id: String,
        cause: Exception
    ) {
        val task = NotifyErrorTask(this, id, cause)
        (delegate as ConcurrentHandler).post(task)
    }

    override fun getRoot(): View {
        return delegate as ConstraintLayout
    }

    /**
     * After this runs, delegate must be set again before any other method is called, since each
     * one casts it.
     */
    fun clearReferences() {
        delegate = null
        listener = null
    }
}
