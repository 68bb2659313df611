/*
 * The dialog is built once in init, where its text is set, while onStart restarts the icon's
 * animation each time the dialog is shown. The !! lookups throw if the layout lacks either view.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import app.ui.DialogLayoutIds
import app.ui.StringIds
import app.ui.StyleIds
import app.ui.ViewIds
import com.raldavik.limore.R

/**
 * The loading dialog that BaseApplication keeps for the newest activity: a turning icon and
 * "loading" on the dialog_loading layout.
 */
class ActivityDialog(val activity: Activity) : Dialog(activity, StyleIds.LoginDialog) {
    init {
        setContentView(DialogLayoutIds.dialog_loading)
        findViewById<TextView>(ViewIds.text)!!.setText(StringIds.text_loading)
    }

    override fun onStart() {
        super.onStart()
        findViewById<ImageView>(ViewIds.icon)!!.startAnimation(AnimationUtils.loadAnimation(context, R.anim.common_loading))
    }
}
