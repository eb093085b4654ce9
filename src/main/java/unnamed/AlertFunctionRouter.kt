/*
 * One function object whose behavior is chosen by kind at construction: invoke switches on kind,
 * casts p1 to the type that case expects and returns that case's result. The cases cover alert
 * save results, resets of an AlertEditModel value, Success or Failure wrappers around DTO ids,
 * DTO-to-model list mapping, the alert feature's Koin registrations and clearing a SQL table. kind
 * is the only state, so one instance always runs the same case. Any kind not matched, including
 * negatives and values above 28, reaches the else branch.
 */
package unnamed

import androidx.compose.foundation.gestures.AnchoredDraggableDefaults
import androidx.compose.foundation.gestures.AnchoredDraggableKt
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.input.pointer.PointerType
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.zalveria.android.feature.alert.advanced.domain.model.IndicatorDescription
import com.zalveria.android.feature.alert.data.AlertStorage
import com.zalveria.android.feature.alert.data.entity.AdvAlertDto
import com.zalveria.android.feature.alert.data.entity.AlertDto
import com.zalveria.android.feature.alert.domain.entity.AlertModel
import com.zalveria.android.feature.alert.edit.domain.model.AlertEditModel
import com.zalveria.android.feature.alert.list.presentation.AlertListFragment
import com.zalveria.android.feature.indicator.data.description.IndicatorDescDto
import com.zalveria.android.feature.indicator.data.description.IndicatorDescParameterDto
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.IndicatorPosition
import com.zalveria.android.model.mapData
import com.zalveria.android.network.websocket.entity.dto.IndicatorComponent
import com.zalveria.android.network.websocket.entity.dto.IndicatorComponentDto
import com.zalveria.android.network.websocket.entity.dto.IndicatorParameter

import java.math.BigDecimal
import java.util.UUID
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

class AlertFunctionRouter(val kind: Int) : (Any?) -> Any? {
    /**
     * Every case casts p1 first, so an argument of the wrong type throws ClassCastException
     * instead of returning a value. In cases 0, 1, 6, 8, 9, 13 and 14 the cast is only that check
     * and its value is discarded. Casts to generic types such as List<AlertEntity> check only the
     * outer type, not the elements.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { p1 as Unit; AlertSaveResult.Edited }
        1 -> { p1 as UUID; AlertSaveResult.New }
        2 -> OnModelChanged(p1 as AlertEditModel)
        // True when the user's plan carries at least one limit; an empty limitsByPlan gives false.
        3 -> (p1 as UserModel).limitsByPlan.isNotEmpty()
        // Cases 4 and 5 both mark the edit as changed and not saving, and differ only in the value
        // they leave: case 4 clears it to null, case 5 sets it to BigDecimal.ZERO.
        4 -> (p1 as AlertEditModel).copy(value = null, isChanged = true, isSaving = false)
        5 -> (p1 as AlertEditModel).copy(value = BigDecimal.ZERO, isChanged = true, isSaving = false)
        6 -> { p1 as Boolean; AlertListFragment.Companion; Unit }
        7 -> {
            // Koin definitions of the alert feature
            val module = p1 as Module
            val rootQualifier = ScopeRegistry.rootScopeQualifier
            // AlertRepository and AlertStorage go through SingleInstanceFactory, so each is
            // created once and shared. The five interactors use FactoryInstanceFactory, so each
            // request builds a new one. Every definition sits in the root scope with no qualifier
            // and no secondary types, and indexPrimaryType files it under its class.
            val alertRepositoryFactory = SingleInstanceFactory(
                BeanDefinition(rootQualifier, AlertRepository::class, null, AlertModuleDefinition(15), Kind.Singleton, emptyList())
            )
            module.indexPrimaryType(alertRepositoryFactory)
            val alertInteractorFactory = FactoryInstanceFactory(
                BeanDefinition(rootQualifier, AlertInteractor::class, null, AlertModuleDefinition(16), Kind.Factory, emptyList())
            )
            module.indexPrimaryType(alertInteractorFactory)
            val advancedAlertInteractorFactory = FactoryInstanceFactory(
                BeanDefinition(rootQualifier, AdvancedAlertInteractor::class, null, AlertModuleDefinition(17), Kind.Factory, emptyList())
            )
            module.indexPrimaryType(advancedAlertInteractorFactory)
            val alertEditInteractorFactory = FactoryInstanceFactory(
                BeanDefinition(rootQualifier, AlertEditInteractor::class, null, AlertModuleDefinition(18), Kind.Factory, emptyList())
            )
            module.indexPrimaryType(alertEditInteractorFactory)
            val alertListInteractorFactory = FactoryInstanceFactory(
                BeanDefinition(rootQualifier, AlertListInteractor::class, null, AlertModuleDefinition(19), Kind.Factory, emptyList())
            )
            module.indexPrimaryType(alertListInteractorFactory)
            val alertIndicatorInteractorFactory = FactoryInstanceFactory(
                BeanDefinition(rootQualifier, AlertIndicatorInteractor::class, null, AlertModuleDefinition(20), Kind.Factory, emptyList())
            )
            module.indexPrimaryType(alertIndicatorInteractorFactory)
            val alertStorageFactory = SingleInstanceFactory(
                BeanDefinition(rootQualifier, AlertStorage::class, null, AlertModuleDefinition(21), Kind.Singleton, emptyList())
            )
            module.indexPrimaryType(alertStorageFactory)
            Unit
        }
        // Cases 8, 9 and 14 succeed with Unit whatever the DTO or pair holds.
        8 -> { p1 as AlertDto; Success(Unit) }
        9 -> { p1 as AdvAlertDto; Success(Unit) }
        // A DTO with no id becomes a Failure carrying an IllegalStateException, so callers get a
        // missing id as an error rather than a null; cases 16 and 18 do the same with alertId.
        10 -> (p1 as AdvAlertDto).id.let { id -> if (id != null) Success(id) else Failure<UUID>(IllegalStateException("")) }
        11 -> (p1 as Resource<UserModel>).mapData { _ -> Unit }
        // Entities whose toAlertModel gives null are left out; the result is a new ArrayList in
        // input order.
        12 -> (p1 as List<AlertEntity>).mapNotNullTo(ArrayList<AlertModel>()) { it.toAlertModel() }
        13 -> { p1 as UserModel; Unit }
        14 -> { p1 as Pair<*, *>; Success(Unit) }
        15 -> Failure<Any>(p1 as Throwable)
        16 -> (p1 as AlertDto).alertId.let { id -> if (id != null) Success(id) else Failure<UUID>(IllegalStateException("")) }
        17 -> (p1 as List<IndicatorDescDto>).mapNotNull { dto ->
            val positions = dto.positions
            val id = dto.id
            // Volume indicators are never treated as overlays
            val isOverlay = positions != null && positions.contains(IndicatorPosition.Overlay) &&
                id != "vol" && id != "voldelta"
            val name = dto.name
            val parameterDtos = dto.parameters
            // An entry is dropped when its id, name, parameters or components is null. Inside a
            // kept entry, parameters and components that fail to convert are dropped one by one,
            // so a description can hold fewer of them than its DTO.
            if (id == null || name == null || parameterDtos == null) {
                null
            } else {
                val parameters: List<IndicatorParameter> =
                    parameterDtos.mapNotNull { parameterDto: IndicatorDescParameterDto -> parameterDto.toIndicatorParameter(null) }
                val componentDtos = dto.components
                if (componentDtos == null) {
                    null
                } else {
                    val components: List<IndicatorComponent> =
                        componentDtos.mapNotNull { componentDto: IndicatorComponentDto -> componentDto.toIndicatorComponent(null) }
                    IndicatorDescription(id, name, parameters, components, isOverlay)
                }
            }
        }
        18 -> (p1 as AlertDto).alertId.let { id -> if (id != null) Success(id) else Failure<UUID>(IllegalStateException("")) }
        19 -> (p1 as AlertEntity).toAlertModel()
        20 -> {
            // Deletes every row of alerts_to_orders; the finally closes the statement even when
            // step throws, so the prepared statement is not left open on the connection.
            val statement: SQLiteStatement = (p1 as SQLiteConnection).prepare("DELETE FROM alerts_to_orders")
            try {
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        // Byte as a zero-padded 8-digit binary string
        21 -> "%8s".format(Integer.toBinaryString((p1 as Byte).toInt() and 0xFF)).replace(' ', '0')
        22 -> { (p1 as GraphicsLayerScope).alpha = 0.99f; Unit }
        // Kinds 23 through 28 and the else branch only forward p1 to library functions and return
        // their result.
        23 -> AnchoredDraggableDefaults.a(p1 as Float)
        24 -> AnchoredDraggableKt.c(p1)
        25 -> AnchoredDraggableKt.e(p1)
        26 -> AnchoredDraggableKt.b(p1 as PointerType)
        27 -> AnchoredDraggableKt.a(p1 as Int)
        28 -> AnchoredDraggableState.b(p1)
        else -> androidx.compose.foundation.gestures.AnchoredDraggableState.c(p1)
    }
}
