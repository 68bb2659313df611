package dialog

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/**
 * The loading dialog that BaseApplication keeps for the newest activity.
 */
class ActivityDialog(val activity: Activity) : Dialog(activity) {
    init {
        setContentView(ProgressBar(activity))
    }
}
