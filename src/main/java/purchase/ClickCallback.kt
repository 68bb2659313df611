/*
 * Subclasses implement onGuardClick. onClick wraps it in a lambda and lets
 * ClickUtils.invokeDebounced decide whether to run it for v.
 */
package purchase

import android.view.View
import app.ui.ClickUtils

/**
 * A click listener whose clicks pass the app's debounce first (ClickUtils), so a second tap on the
 * same view within 100 ms does not run onGuardClick again.
 */
abstract class ClickCallback : View.OnClickListener {
    abstract fun onGuardClick(v: View)

    override fun onClick(v: View) = ClickUtils.invokeDebounced({ view: View -> onGuardClick(view) }, v)
}
