/*
 * start() keeps the listener in the companion and sends the config in the intent, and onCreate
 * reads both. The confirmed flag decides in onDestroy whether a close reports a cancel.
 */
package com.calnelor.limore.input

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity

/**
 * A small editor screen over the current one: it shows the layout that its FloatEditorConfig names
 * with the soft keyboard up, gives the target field's text to the listener when the confirm view
 * is tapped, and tells the listener of a cancel when it closes otherwise (back).
 */
class FloatEditorActivity : AppCompatActivity() {
    private var confirmed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // start() always puts this extra; without it the cast throws.
        val config = intent.getSerializableExtra(EXTRA_CONFIG) as FloatEditorConfig
        setContentView(config.layoutResId)
        val edit = findViewById<EditText>(config.targetEditId)
        listener?.onContainerReady(findViewById(config.containerId))
        findViewById<View>(config.confirmBtnId).setOnClickListener {
            // Set before finish() so that onDestroy sends no cancel after a confirm.
            confirmed = true
            listener?.onTextConfirmed(edit.text.toString())
            finish()
        }
        edit.requestFocus()
        getSystemService(InputMethodManager::class.java).showSoftInput(edit, 0, `KeyboardUtils$1`())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destruction for a configuration change is not finishing, so the listener survives for
        // the recreated screen.
        if (isFinishing) {
            if (!confirmed) listener?.onCancel()
            // Cleared so the static field holds no listener once the editor has closed.
            listener = null
        }
    }

    companion object {
        private const val EXTRA_CONFIG = "float_editor_config"

        /** The listener can't travel in the intent, so the one editor on screen keeps it here. */
        private var listener: InputListener? = null

        fun start(context: Context, listener: InputListener, config: FloatEditorConfig) {
            // A second start before the first editor closes replaces this listener.
            this.listener = listener
            context.startActivity(Intent(context, FloatEditorActivity::class.java).putExtra(EXTRA_CONFIG, config))
        }
    }
}
