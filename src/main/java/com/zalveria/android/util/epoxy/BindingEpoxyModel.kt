package com.zalveria.android.util.epoxy

import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModel
import java.lang.reflect.ParameterizedType

/**
 * Обеспечивает связь между обычной epoxy-моделью [com.airbnb.epoxy.EpoxyModel]
 * и ViewBinding'ом представления.
 *
 * В методах [.bind] и [.unbind] реализуются присвоение
 * объекта ViewBinding'а свойству [.getBinding]
 * и очистка значения соответственно.
 */
abstract class BindingEpoxyModel<VB: ViewBinding>(@LayoutRes private val layoutRes: Int) : EpoxyModel<View>() {

    /** ViewBinding данного представления. */
    var binding: VB? = null

    public override fun getDefaultLayout(): Int {
        return layoutRes
    }

    /**
     * @see [resolveBindingInstance]
     */
    @CallSuper
    @Suppress("UNCHECKED_CAST")
    override fun bind(view: View) {
        binding = resolveBindingInstance(view)
    }

    /**
     * Clearing the reference keeps the model from holding a recycled view.
     */
    override fun unbind(view: View) {
        binding = null
    }

    /**
     * Возвращает экземпляр ViewBinding'а с помощью reflection.
     *
     * Вызывает метод bind() класса ViewBinding'а, передавая ему аргумент [view].
     */
    @Suppress("UNCHECKED_CAST")
    private fun resolveBindingInstance(view: View): VB {
        // The binding class is read from the first type argument of the direct superclass, so only
        // a class that extends this model directly with a concrete binding type works; an
        // intermediate generic subclass breaks the cast.
        val bindingType = ((javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0] as Class<VB>)
        val bindMethod = bindingType.getMethod("bind", View::class.java)
        // The generated bind(View) is static, hence the null receiver.
        return bindMethod.invoke(null, view) as VB
    }
}
