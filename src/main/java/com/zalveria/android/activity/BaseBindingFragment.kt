/*
 * Base fragment that inflates its ViewBinding by reflection from the type argument a subclass
 * supplies, so subclasses write no inflation code. The binding exists only between onCreateView
 * and onDestroyView. Outside that window binding and requireBinding throw, while _binding returns
 * null.
 */
package com.zalveria.android.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseBindingFragment<VB : ViewBinding> : BaseFragment() {

    private var viewBinding: VB? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
            inflater: LayoutInflater,
            group: ViewGroup?,
            bundle: Bundle?): View {

        var clazz: Class<*> = javaClass
        // Climbs from the runtime class to the first superclass declared with type arguments; that
        // class's first argument must be the binding class, or the cast or the lookup below fails.
        while (clazz.genericSuperclass !is ParameterizedType) {
            clazz = clazz.superclass
        }
        val aClass = (clazz.genericSuperclass as ParameterizedType)
                .actualTypeArguments[0] as Class<*>

        // Looks up the static inflate(LayoutInflater, ViewGroup, boolean) of the binding class;
        // invoking it with a null receiver calls it statically, and false leaves the root
        // unattached.
        val mInflate = aClass.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
        )

        viewBinding = mInflate.invoke(null, inflater, group, false) as VB
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    protected val binding: VB
        get() = requireNotNull(viewBinding)

    /** The binding while the view exists, null before onCreateView and after onDestroyView. */
    protected val _binding: VB?
        get() = viewBinding

    /** The binding for callers outside the fragment; throws while the view does not exist. */
    fun requireBinding(): VB = binding
}
