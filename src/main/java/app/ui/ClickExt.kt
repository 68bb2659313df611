/** Kotlin extension forms of [ClickUtils]: debounced clicks (plain and with a bounce) and an EditText's text. */
package app.ui

import android.view.View
import android.widget.EditText

/**
 * Lambda form of the Java helper; the debounce timing is whatever ClickUtils applies.
 */
fun View.setDebouncedClickListener(block: (View) -> Unit) = ClickUtils.setDebouncedClickListener(this, block)

// The view shrinks a little and springs back as the click runs.
fun View.onClickWithBounceAnim(block: (View) -> Unit) = ClickUtils.setDebouncedClickListener(this) {
    // Scales to 90 % over 80 ms, then back over 80 ms. block runs right away, not after the
    // animation ends.
    it.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80)
        .withEndAction { it.animate().scaleX(1f).scaleY(1f).setDuration(80).start() }.start()
    block(it)
}

/**
 * A read-only property; every read asks ClickUtils again, so it always gives the field's current
 * text.
 */
val EditText.textString: String
    get() = ClickUtils.getTextString(this)
