/*
 * Lets base pages inflate their binding without naming it. bindingClass walks the owner's class
 * chain to the first ViewBinding type argument. The inflate overloads call that class's static
 * inflate by reflection and cast the result.
 */
package com.ixvivan.common.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * 按页面类声明的泛型参数（ViewBinding 子类）反射调用其静态 inflate 方法。
 */
object ViewBindingUtil {

    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> inflateWithGeneric(owner: Any, inflater: LayoutInflater): VB =
        bindingClass(owner).getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB

    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> inflateWithGeneric(owner: Any, inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): VB =
        bindingClass(owner)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, attach) as VB

    /** 从子类往上找第一个 ViewBinding 类型的泛型实参。 */
    private fun bindingClass(owner: Any): Class<*> {
        var cls: Class<*>? = owner.javaClass
        while (cls != null) {
            // Only a parameterized superclass counts. A type-variable argument is not a Class and
            // is skipped, so the walk moves to the next ancestor.
            val type = cls.genericSuperclass
            if (type is ParameterizedType) {
                for (arg in type.actualTypeArguments) {
                    if (arg is Class<*> && ViewBinding::class.java.isAssignableFrom(arg)) return arg
                }
            }
            cls = cls.superclass
        }
        // Reached when no class up to Object declares a ViewBinding type argument, such as a page
        // with a non-generic base.
        throw IllegalArgumentException("No ViewBinding type argument on ${owner.javaClass.name}")
    }
}
