/*
 * Submits alert forms and reshapes loaded form parts. Submission turns the form into a field map,
 * sends it through the authenticated request service and keeps only success or error. Mapping
 * passes parts through the alert repository's draft step, and the companion sorts parts by
 * position after sorting each group's children.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId
import java.util.UUID

class AlertRepositoryImpl2(
    private val authenticatedRequestService: RequestService,
    private val alertRepository: AlertRepository
) : AlertFormSubmitter {

    fun submitAlertForm(
        xid: UUID,
        instrumentId: InstrumentId,
        form: OrderForm
    ): Completable {
        val fieldMap = form.toFieldMap()
        return authenticatedRequestService.createAlert(xid, instrumentId, fieldMap).ignoreElement()
    }

    // Maps the loaded form parts through the alert repository
    fun mapAlertForm(request: Single<List<FormPart>>): Single<List<FormPart>> =
        request.map { parts -> alertRepository.applyDraft(parts) }

    companion object {

        @JvmStatic
        fun flattenAndSort(parts: List<FormPart>): List<FormPart> = parts
            .map {
                when (it) {
                    is FormPart.Group -> it.copy(fields = flattenAndSort(it.fields))
                    else -> it
                }
            }
            .sortedWith(compareBy<FormPart> { it.position })
    }
}
