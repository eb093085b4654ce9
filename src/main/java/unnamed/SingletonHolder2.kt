/*
 * Caches one instance per bean definition: the first createSingleton call builds it through
 * getSingleton under a lock, and later calls return the cached value.
 */
package unnamed

import org.koin.core.definition.BeanDefinition

class SingletonHolder2(beanDefinition: BeanDefinition) : SingletonBase(beanDefinition) {
    @Volatile
    var instance: Any? = null

    override fun getSingleton(context: TextDrawContext): Any {
        // While nothing is cached, the value is built by the base class.
        if (instance == null) {
            return super.getSingleton(context)
        }
        return instance ?: throw IllegalStateException("Single instance created couldn't return value")
    }

    override fun createSingleton(context: TextDrawContext): Any {
        if (instance == null) {
            // Double-checked lock; the volatile field lets threads see a stored instance without
            // taking the lock.
            synchronized(this) {
                if (instance == null) {
                    instance = getSingleton(context)
                }
            }
        }
        return instance ?: throw IllegalStateException("Single instance created couldn't return value")
    }
}
