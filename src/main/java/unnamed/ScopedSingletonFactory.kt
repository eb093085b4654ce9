package unnamed

import `j$`.util.concurrent.ConcurrentHashMap
import org.koin.core.definition.BeanDefinition

class ScopedSingletonFactory<T>(beanDefinition: BeanDefinition<T>) : SingletonBase<T>(beanDefinition) {
    override val isSingleton: Boolean = true

    private val instances = ConcurrentHashMap<Any, T>()

    override fun create(context: GlobalPremiumFeatures): T {
        val scope = context.scope
        if (scope.qualifier != beanDefinition.qualifier && context.qualifier != beanDefinition.qualifier) {
            throw IllegalStateException(
                "Wrong Scope qualifier: trying to open instance for ${scope.id} in $beanDefinition"
            )
        }
        return instances[scope.id] ?: kotlin.synchronized(this) {
            instances[scope.id] ?: newInstance(context).also { scopedInstance ->
                instances[scope.id] = scopedInstance
            }
        }
    }
}
