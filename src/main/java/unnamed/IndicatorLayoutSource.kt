package unnamed

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.zalveria.android.feature.indicator.data.description.BooleanIndicatorDescParameterDto
import com.zalveria.android.feature.indicator.data.description.EnumIndicatorDescParameterDto
import com.zalveria.android.feature.indicator.data.description.FloatEnumIndicatorDescParameterDto
import com.zalveria.android.feature.indicator.data.description.FloatIndicatorDescParameterDto
import com.zalveria.android.feature.indicator.data.description.IndicatorDescDto
import com.zalveria.android.feature.indicator.data.description.IndicatorDescParameterDto
import com.zalveria.android.feature.indicator.data.description.IntEnumIndicatorDescParameterDto
import com.zalveria.android.feature.indicator.data.description.IntIndicatorDescParameterDto
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.IndicatorCategory
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.IndicatorParameterType
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.network.websocket.entity.dto.BooleanIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.EnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.FloatEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.FloatIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.IndicatorDataDto
import com.zalveria.android.network.websocket.entity.dto.IndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.IndicatorParameterDto
import com.zalveria.android.network.websocket.entity.dto.IntEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.IntIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.LayoutsDataDto
import com.zalveria.android.ui.indicator.Event
import com.zalveria.android.ui.indicator.LayoutNotFoundException
import com.zalveria.android.util.extensions.mapNotNullKeys
import com.zalveria.android.util.livedata.PublishLiveData
import com.zalveria.android.util.log.Logger
import io.reactivex.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.UUID

/**
 * The indicators of one chart layout, keyed by (instrumentId, layoutId): IndicatorsActivity resolves
 * it with those parameters and its fragments and add sheet share it. The layouts are the chart's layout
 * state (IndicatorLoopFactory: getLtsReq/setLtsReq), so a change shows on the chart at once; the indicators'
 * names, parameters and categories come from the indicator descriptions (getIndDescReq). An indicator
 * of a pro category (IndicatorProCategoriesRepository) whose category the user's statuses lack is locked
 * unless the plan is Pro or Ultra, as the add sheet's rows are.
 */
class IndicatorLayoutSource(
    val context: Context,
    val instrumentId: InstrumentId,
    val layoutId: UUID,
    private val layoutLoop: IndicatorLoopFactory,
    private val instrumentRequestService: InstrumentRequestService,
    private val userManager: UserManager,
    private val videoAdvertController: VideoAdvertController,
    private val instrumentDataRepository: InstrumentDataRepository,
    private val indicatorProCategoriesRepository: IndicatorProCategoriesRepository,
) : BaseViewModel() {

    /** The list screen's state: the layout's indicators with the user's plan and indicator limit. */
    val indicators = MutableLiveData<Resource<IndicatorsUiModel>>(Loading())

    /** Closes the indicators screen: the layout is not among the user's layouts. */
    val groups = PublishLiveData<Unit>()

    /** Back from an indicator's parameters to the list. */
    val activity = PublishLiveData<Unit>()

    val events = PublishLiveData<Event>()

    /** Closes the add sheet. */
    val closeEvent = PublishLiveData<Unit>()

    /** The add sheet's search text. */
    val searchSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    /** The indicators that can be added to the layout, each as a new indicator with the described defaults. */
    val available = MutableLiveData<List<IndicatorModel>>(emptyList())

    /** A rewarded advert that could not be shown. */
    val errors = MutableLiveData<Throwable>()

    private var loading: Disposable? = null
    private var addable: List<IndicatorModel> = emptyList()
    private val models = io.reactivex.subjects.BehaviorSubject.create<List<IndicatorModel>>()
    private var layouts: LayoutsDataDto? = null
    private var descriptions: Set<IndicatorDescDto> = emptySet()
    private var proCategories: Set<IndicatorCategory> = emptySet()
    private var user: UserModel? = null
    private val layoutCommands = PublishSubject.create<ChartLayoutCommand>()
    private val layoutStates = BehaviorSubject.create<Resource<ChartDataState>>()

    init {
        compositeDisposable.add(searchSubject.subscribe { filterAvailable(it) })
        compositeDisposable.add(layoutCommands.compose(layoutLoop.toLoopTransformer(Loading())).subscribe({ state ->
            state.data?.let { layouts = it.data }
            layoutStates.onNext(state)
            // after the first load each change of the layouts, here or on the chart, is shown
            if (state is Success && loading?.isDisposed == true) publish()
        }, { Logger.e(it) }))
        // the screen may open straight on one indicator's parameters, without the list
        checkTrial()
    }

    /** The indicators to add whose name, type or kind holds the search text. */
    private fun filterAvailable(query: String) {
        available.postValue(addable.filter { model ->
            model.name.contains(query, ignoreCase = true) || model.type.contains(query, ignoreCase = true) ||
                model.kinds.any { it.contains(query, ignoreCase = true) }
        })
    }

    /** Loads the user, the layouts and the descriptions again (at the start and after the paywall). */
    fun checkTrial() {
        // one load at a time: a second one's answer could hold the layouts as they were before a change
        if (loading?.isDisposed == false) return
        val userModel = Observable.fromPublisher(userManager.userResource.toFlowable(BackpressureStrategy.LATEST))
            .filter { it !is Loading && it !is None }
            .firstOrError()
        val loadedLayouts = layoutStates.filter { it !is Loading }.firstOrError()
            .map { it.data ?: throw (it as Failure).throwable }
        val pro = Single.fromCallable { indicatorProCategoriesRepository.getProCategories().toSet() }
        loading = Single.zip(userModel, loadedLayouts, instrumentRequestService.getIndicators(), pro) { userRes, response, descs, categories ->
            user = userRes.data
            descriptions = descs.indicators ?: emptySet()
            proCategories = categories
        }
            .subscribeOn(Schedulers.io())
            .subscribe({ publish() }, { indicators.postValue(Failure(it, indicators.value?.data)) })
            .also { compositeDisposable.add(it) }
    }

    /** Adds the indicator to the layout as a new one, unless the plan's indicator limit is reached. */
    fun addIndicator(model: IndicatorModel) {
        val limit = indicatorLimit()
        if (layoutIndicators().size >= limit) {
            events.postValue(Event.IndicatorLimitError(limit))
            return
        }
        val desc = descriptions.firstOrNull { it.type == model.type } ?: return
        update { it + model.toDataDto(UUID.randomUUID(), desc) }
    }

    /** Removes the indicators from the layout. */
    fun removeIndicators(models: List<IndicatorModel>) {
        layoutCommands.onNext(RemoveIndicatorAction(layoutId, models.map { it.id }.toSet()))
    }

    /** Shows the indicators (the selection's "make visible"). */
    fun makeVisible(models: List<IndicatorModel>) {
        val ids = models.map { it.id }.toSet()
        update { list -> list.map { if (it.id in ids) it.copy(visible = true) else it } }
    }

    /** Shows or hides one indicator. */
    fun setVisible(model: IndicatorModel, visible: Boolean) {
        update { list -> list.map { if (it.id == model.id) it.copy(visible = visible) else it } }
    }

    /** The layout's indicator, as it changes. */
    fun getModel(id: UUID): io.reactivex.Observable<IndicatorModel> =
        models.flatMapIterable { list -> list.filter { it.id == id } }

    /** Saves the indicators' edited parameters, position and visibility in the layout. */
    fun save(models: List<IndicatorModel>) {
        val byId = models.associateBy { it.id }
        update { list ->
            list.map { dto ->
                val model = byId[dto.id] ?: return@map dto
                val desc = descriptions.firstOrNull { it.type == dto.type } ?: return@map dto
                model.toDataDto(dto.id ?: model.id, desc).copy(
                    timeframes = dto.timeframes,
                    components = model.components.takeIf { it.isNotEmpty() }?.map { it.toDto() } ?: dto.components,
                )
            }
        }
    }

    /** Drops the chart's drawings on the indicators' areas (kept in the instrument's data, not in the layout). */
    fun removeShapes(ids: List<UUID>) {
        compositeDisposable.add(
            instrumentDataRepository.removeIndicatorShapes(instrumentId, ids)
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { Logger.e(it) })
        )
    }

    /** A locked indicator's row: a rewarded advert, after which the user's access is loaded again. */
    fun showLayout(activity: FragmentActivity, model: IndicatorModel) {
        disposables.add(
            videoAdvertController.showAdvert(activity)
                .subscribe({ rewarded -> if (rewarded) checkTrial() }, { errors.postValue(it) })
        )
    }

    /** Puts the layout's indicators in the order of the list. */
    fun reorder(models: List<IndicatorModel>) {
        val old = this.models.value?.map { it.id } ?: return
        val first = old.indices.firstOrNull { old[it] != models.getOrNull(it)?.id } ?: return
        val last = old.indices.last { old[it] != models.getOrNull(it)?.id }
        // one row was dragged from one end of the changed stretch to the other
        val (moved, target) = if (models[first].id == old[last]) old[last] to old[first] else old[first] to old[last]
        val ids = layoutIndicators().map { it.id }
        layoutCommands.onNext(IndicatorReorderAction(layoutId, ids.indexOf(moved), ids.indexOf(target)))
    }

    /** The layout's weights of the chart's areas ("as"), by area id; a key that is no id is dropped. */
    fun areaWeights(): Map<UUID, Int> = layouts?.layouts?.firstOrNull { it.id == layoutId }?.areasWeights.orEmpty()
        .mapNotNullKeys { runCatching { UUID.fromString(it.key) }.getOrNull() }

    private fun layoutIndicators(): List<IndicatorDataDto> =
        layouts?.layouts?.firstOrNull { it.id == layoutId }?.indicators ?: emptyList()

    private fun indicatorLimit(): Int = user?.planLimits?.indicators ?: 0

    /** Changes the layout's indicators in the layout loop, which shows them and saves the layouts at the server. */
    private fun update(change: (List<IndicatorDataDto>) -> List<IndicatorDataDto>) {
        if (layouts == null) return
        layoutCommands.onNext(AddOrUpdateIndicatorsAction(layoutId, change(layoutIndicators())))
    }

    private fun publish() {
        val layout = layouts?.layouts?.firstOrNull { it.id == layoutId }
        if (layout == null) {
            indicators.postValue(Failure(LayoutNotFoundException("Layout not found")))
            groups.postValue(Unit)
            return
        }
        val userModel = user
        val plan = userModel?.tier ?: UserStatus.Demo
        val limit = indicatorLimit()
        val models = layout.indicators.orEmpty().mapIndexedNotNull { index, dto ->
            val desc = descriptions.firstOrNull { it.type == dto.type } ?: return@mapIndexedNotNull null
            desc.toModel(dto, userModel, index < limit)
        }
        this.models.onNext(models)
        addable = descriptions.mapNotNull { it.toModel(null, userModel, models.size < limit) }
        filterAvailable(searchSubject.value.orEmpty())
        val nextLimit = userModel?.limitsByPlan?.get(UserStatus.toPlan(plan))?.indicators ?: limit
        val categories = IndicatorCategory.createFrom(userModel?.status.orEmpty())
        indicators.postValue(Success(IndicatorsUiModel(models, limit, nextLimit, plan, categories, LinkedHashMap())))
    }

    /** The category is pro and the user lacks it: not Pro or Ultra and no status of the category. */
    private fun UserModel?.isLocked(category: IndicatorCategory): Boolean =
        category in proCategories && (this == null || (!tier.isPremium && category.toUserStatus() !in status))

    /** The description as an indicator, with the saved indicator's values where one is given. */
    private fun IndicatorDescDto.toModel(saved: IndicatorDataDto?, user: UserModel?, inLimit: Boolean): IndicatorModel? {
        val category = category ?: return null
        val type = type ?: return null
        val locked = user.isLocked(category)
        return IndicatorModel(
            id = saved?.id ?: UUID.nameUUIDFromBytes(type.toByteArray()),
            type = type,
            name = name ?: return null,
            visible = saved?.visible ?: true,
            isProIndicator = locked,
            availableByTrial = false,
            availableByLimit = !locked && inLimit,
            category = category,
            params = params.orEmpty().mapNotNull { desc ->
                desc.toParameter(saved?.params?.firstOrNull { it.id == desc.id }?.value)
            },
            timeframes = saved?.timeframes ?: Timeframe.entries,
            position = saved?.position ?: positions?.firstOrNull() ?: return null,
            positions = positions.orEmpty(),
            // The described components, each as the layout saved it where it did (a saved one has no name).
            components = components.orEmpty().mapNotNull { described ->
                val component = described.toIndicatorComponent(null) ?: return@mapNotNull null
                saved?.components?.firstOrNull { it.id == described.id }?.toIndicatorComponent(component.name) ?: component
            },
            kinds = kinds.orEmpty(),
            groupIds = groupIds,
        )
    }

    private fun IndicatorDescParameterDto.toParameter(saved: Any?): IndicatorParameter<*>? {
        val id = id ?: return null
        return when (this) {
            is IntIndicatorDescParameterDto -> IntIndicatorParameter(
                id, name ?: id, defaultValue ?: return null, (saved as? Number)?.toInt() ?: defaultValue,
                minValue ?: Int.MIN_VALUE, maxValue ?: Int.MAX_VALUE
            )
            is FloatIndicatorDescParameterDto -> FloatIndicatorParameter(
                id, name ?: id, defaultValue ?: return null, (saved as? Number)?.toFloat() ?: defaultValue,
                minValue ?: -Float.MAX_VALUE, maxValue ?: Float.MAX_VALUE
            )
            is BooleanIndicatorDescParameterDto -> BooleanIndicatorParameter(
                id, name ?: id, defaultValue ?: return null, saved as? Boolean ?: defaultValue
            )
            is EnumIndicatorDescParameterDto -> EnumIndicatorParameter(
                id, name ?: id, defaultValue ?: return null, saved as? String ?: defaultValue, values.orEmpty()
            )
            is IntEnumIndicatorDescParameterDto -> IntEnumIndicatorParameter(
                id, name ?: id, defaultValue ?: return null, (saved as? Number)?.toInt() ?: defaultValue, values.orEmpty()
            )
            is FloatEnumIndicatorDescParameterDto -> FloatEnumIndicatorParameter(
                id, name ?: id, defaultValue ?: return null, (saved as? Number)?.toFloat() ?: defaultValue, values.orEmpty()
            )
            else -> null
        }
    }

    /** The indicator as the layout keeps it, with the described components. */
    private fun IndicatorModel.toDataDto(id: UUID, desc: IndicatorDescDto) = IndicatorDataDto(
        id = id,
        type = type,
        params = params.map { param ->
            val type = when (param) {
                is IntIndicatorParameter -> IndicatorParameterType.Int
                is FloatIndicatorParameter -> IndicatorParameterType.Float
                is BooleanIndicatorParameter -> IndicatorParameterType.Bool
                is EnumIndicatorParameter -> IndicatorParameterType.Enum
                is IntEnumIndicatorParameter -> IndicatorParameterType.IntEnum
                is FloatEnumIndicatorParameter -> IndicatorParameterType.FloatEnum
                else -> null
            }
            IndicatorParameterDto(param.id, type, param.value)
        },
        position = position,
        timeframes = null,
        components = desc.components,
        visible = visible,
    )
}
