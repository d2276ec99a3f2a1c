// Stand-in for the android.viewbinding.library fragment delegate, written from the app's calls.
package android.viewbinding.library.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view with the binding class's static bind(View). The binding is kept for
 * as long as the fragment shows the same view and dropped when its view lifecycle is destroyed;
 * reading it while the fragment has no view throws, as requireView() does.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    bindingClass: Class<T>,
    private val fragment: Fragment
) : ReadOnlyProperty<Fragment, T> {

    private val bindMethod: Method = bindingClass.getMethod("bind", View::class.java)
    private var boundView: View? = null
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = fragment.requireView()
        val cached = binding
        if (cached != null && boundView === view) return cached

        @Suppress("UNCHECKED_CAST")
        val newBinding = bindMethod.invoke(null, view) as T
        boundView = view
        binding = newBinding
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                if (boundView === view) {
                    boundView = null
                    binding = null
                }
            }
        })
        return newBinding
    }
}

/**
 * `val binding: XBinding by viewBinding()` for [XBinding]'s static bind(View).
 */
inline fun <reified T : ViewBinding> Fragment.viewBinding(): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(T::class.java, this)
