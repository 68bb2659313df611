package viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calnelor.common.base.BaseFragmentViewModel
import java.lang.reflect.ParameterizedType

object ViewModelUtil {

    fun getActivityViewModelProvider(activity: AppCompatActivity): ViewModelProvider {
        return ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory())
    }

    fun getActivityViewModelProvider(fragment: Fragment): ViewModelProvider {
        // Scoped to the host activity, so fragments of one activity share the instance.
        return ViewModelProvider(fragment.requireActivity(), ViewModelProvider.NewInstanceFactory())
    }

    fun getFragmentViewModelProvider(fragment: Fragment): ViewModelProvider {
        return ViewModelProvider(fragment, ViewModelProvider.NewInstanceFactory())
    }

    /**
     * 获取此 Fragment 对应的 ViewModel
     *
     * @param <T> ViewModel 的具体类型
     * @param fragment Fragment 对象
     * @return 对应的 ViewModel
     */
    fun <T : ViewModel> getViewModel(fragment: Fragment, clazz: Class<T>): T {
        // BaseFragmentViewModel and every class below it, at any depth, are fragment-scoped.
        if (BaseFragmentViewModel::class.java.isAssignableFrom(clazz)){
            return getFragmentViewModelProvider(fragment).get(clazz)
        }
        return getActivityViewModelProvider(fragment).get(clazz)
    }

    /**
     * 通过递归，获取此 Activity 对应 的 ViewModel 类
     *
     * @param clazz 此 Activity 类对象
     * @return 此 Activity 对应 的 ViewModel 类
     */
    fun <T : ViewModel> getViewModelClass(clazz: Class<*>): Class<T> {
        // A class in the chain with no type arguments contributes no candidates, and the search
        // moves up to its superclass.
        val types = (clazz.genericSuperclass as? ParameterizedType)?.actualTypeArguments.orEmpty()
        for (t in types) {
            // Only concrete Class arguments count; a type variable or nested generic argument is
            // skipped and the search moves up.
            if (t is Class<*> && ViewModel::class.java.isAssignableFrom(t)) {
                return t as Class<T>
            }
        }
        // Recursion ends only when a ViewModel type argument is found, otherwise it fails at the
        // top of the chain.
        return getViewModelClass(clazz.superclass)
    }

    /**
     * 获取此 Activity 对应的 ViewModel
     *
     * @param <T> ViewModel 的具体类型
     * @param activity Activity 对象
     * @return 对应的 ViewModel
     */
    fun <T : ViewModel> getViewModel(activity: AppCompatActivity, clazz: Class<T>): T {
        return getActivityViewModelProvider(activity).get(clazz)
    }
}
