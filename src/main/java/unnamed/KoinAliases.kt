package unnamed

import org.koin.core.instance.InstanceFactory as KoinInstanceFactory
import org.koin.core.module.Module

// Renamed Koin names of the decompiled module bodies, pointed at the Koin library.

typealias KoinModule = Module
typealias KoinModuleBuilder = Module
typealias DiModule = Module
typealias DependencyModule = Module

typealias Koin = org.koin.core.Koin
typealias KoinScope = org.koin.core.Koin
typealias KoinComponent = org.koin.core.component.KoinComponent
typealias KoinAware = org.koin.core.component.KoinComponent
typealias Scope = org.koin.core.scope.Scope
typealias Qualifier = org.koin.core.qualifier.Qualifier
typealias TypeQualifier = org.koin.core.qualifier.TypeQualifier
typealias ParametersHolder = org.koin.core.parameter.ParametersHolder
typealias InjectionParameters = org.koin.core.parameter.ParametersHolder
typealias Definition<T> = org.koin.core.definition.Definition<T>

typealias Kind = org.koin.core.definition.Kind
typealias DefinitionKind = org.koin.core.definition.Kind
typealias BeanDefinition<T> = org.koin.core.definition.BeanDefinition<T>
typealias DefinitionSpec<T> = org.koin.core.definition.BeanDefinition<T>
typealias InstanceDefinition<T> = org.koin.core.definition.BeanDefinition<T>
typealias ComponentDefinition<T> = org.koin.core.definition.BeanDefinition<T>

typealias InstanceFactory<T> = KoinInstanceFactory<T>
typealias FactoryInstanceFactory<T> = org.koin.core.instance.FactoryInstanceFactory<T>
typealias FactoryInstance<T> = org.koin.core.instance.FactoryInstanceFactory<T>
typealias FactoryProvider<T> = org.koin.core.instance.FactoryInstanceFactory<T>
typealias SingleInstanceFactory<T> = org.koin.core.instance.SingleInstanceFactory<T>
typealias SingleInstance<T> = org.koin.core.instance.SingleInstanceFactory<T>
typealias SingletonProvider<T> = org.koin.core.instance.SingleInstanceFactory<T>
typealias SingletonFactory<T> = org.koin.core.instance.SingleInstanceFactory<T>
typealias ScopedInstanceFactory<T> = org.koin.core.instance.ScopedInstanceFactory<T>

/** Adds a definition to the module, under its primary type and each secondary type. */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
fun Module.register(factory: KoinInstanceFactory<*>) {
    indexPrimaryType(factory)
    indexSecondaryTypes(factory)
}

fun Module.registerFactory(factory: KoinInstanceFactory<*>) = register(factory)

fun Module.addFactory(factory: KoinInstanceFactory<*>) = register(factory)

fun Module.registerAll(vararg modules: Module) = includes(*modules)

fun Module.include(vararg modules: Module) = includes(*modules)
