/*
 * Inflates a ViewBinding for a bottom sheet fragment by reflection. onCreateView finds the binding
 * class from the subclass's type argument and calls that class's static inflate method. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.zalveria.android.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

@StabilityInferred(parameters = 0)
abstract class TrackedBindingBottomSheetDialogFragment<VB : ViewBinding> : BaseBottomSheetDialogFragment() {
    private var _binding: VB? = null

    /**
     * Throws IllegalArgumentException when read before onCreateView or after onDestroyView.
     */
    val binding: VB
        get() = requireNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // walk up to the first superclass that carries the binding type argument
        var clazz: Class<*> = javaClass
        while (clazz.genericSuperclass !is ParameterizedType) {
            clazz = clazz.superclass
        }

        // Takes the first type argument of the nearest parameterized superclass, so VB must be the
        // first generic argument there.
        @Suppress("UNCHECKED_CAST")
        val bindingClass = (clazz.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>

        val inflateFn = bindingClass.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )

        // The receiver is null because inflate is static, and false lets the fragment attach the
        // root itself.
        _binding = inflateFn.invoke(null, inflater, container, false) as VB

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
