/*
 * Stores a reported contact id in the prediction request context's key-value store under
 * predict_contact_id, then commits it.
 */
package app.contact.prediction

import app.predict.PredictRequestContext
import app.threading.HandlerSet
import app.request.RequestManager
import app.request.model.RequestModelBuilderProvider

internal class ContactPredictionSender(
    requestContext: PredictRequestContext,
    requestManager: RequestManager,
    concurrentHandlerHolder: HandlerSet,
    requestModelBuilderProvider: RequestModelBuilderProvider,
    fields: PredictionFields?
) : ConstraintBindingBase {
    private val contactData = requestContext.keyValueStore

    override fun reportContactValue(contactId: String?) {
        contactData.putString("predict_contact_id", contactId)
        // Commit runs after every put, so each report is committed on its own; a null id is passed
        // to putString unchanged.
        contactData.commit()
    }
}
