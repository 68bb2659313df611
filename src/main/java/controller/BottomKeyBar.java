/*
 * Builds the bottom row of the on-screen keyboard and keeps its two label buttons in step with the
 * input mode. inflateLayout must run first. It creates rootView, passes clicks on the character
 * and language buttons to the caller's listener, and gives the left, right, space and enter keys
 * fixed scan codes. The show methods later rewrite those two buttons' text and color, so calling
 * them before inflateLayout fails on null fields.
 */
package controller;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnelor.cloudgame.widget.KeyBoardTextView;

public class BottomKeyBar {

    public final Context context;
    public View rootView;
    public TextView characterButton;
    public TextView languageButton;

    public BottomKeyBar(Context context) {
        this.context = context;
    }

    /**
     * The view is inflated against parent for layout params only and is not attached, so the
     * caller adds getRootView() itself. The four keys get the context as their ShiftStateListener
     * only when the context implements it; otherwise no listener is set.
     */
    public void inflateLayout(View.OnClickListener listener, ViewGroup parent) {
        rootView = LayoutInflater.from(context).inflate(Layout.virtual_keyboard_bottom, parent, false);

        KeyBoardTextView keyLeft;
        KeyBoardTextView keyRight;
        KeyBoardTextView keySpace;
        KeyBoardTextView keyEnter;
        characterButton = rootView.findViewById(ViewIds.id_keyboard_character);
        characterButton.setOnClickListener(listener);

        languageButton = rootView.findViewById(ViewIds.id_language_switch);
        languageButton.setOnClickListener(listener);
        highlightLanguageLabel(2, 3);

        keyLeft = rootView.findViewById(ViewIds.id_left_move);
        // 80 and 79 are the codes KeyCodeMapper gives DPAD_LEFT and DPAD_RIGHT, and 44 is its
        // SPACE code.
        keyLeft.setScanCode(80);

        keyRight = rootView.findViewById(ViewIds.id_right_move);
        keyRight.setScanCode(79);

        keySpace = rootView.findViewById(ViewIds.id_space);
        keySpace.setScanCode(44);

        keyEnter = rootView.findViewById(ViewIds.id_enter);
        // Enter sends 40, the same code KeyCodeMapper gives the main Enter key.
        keyEnter.setScanCode(40);

        if (this.context instanceof ShiftStateListener) {
            ShiftStateListener shiftListener = (ShiftStateListener) this.context;
            keyLeft.setControllerListener(shiftListener);
            keyRight.setControllerListener(shiftListener);
            keySpace.setControllerListener(shiftListener);
            keyEnter.setControllerListener(shiftListener);
        }
    }

    /**
     * Unlike the other two modes, this shows plain "En" in the accent color, with no span.
     */
    public void showAbcLabel() {
        characterButton.setText("abc");
        languageButton.setText("En");
        languageButton.setTextColor(context.getResources().getColor(ColorResources.c_2BABE7));
    }

    public void showChineseLabel() {
        characterButton.setText(context.getString(StringIds.character));
        languageButton.setTextColor(context.getResources().getColor(ColorResources.c_ffffff));
        highlightLanguageLabel(0, 1);
    }

    /**
     * Colors the characters of the china_english string from start up to, but not including, end.
     * For example, (2, 3) colors only the character at index 2. The rest of the label keeps the
     * button's current text color, which the two callers set just before. The label text is
     * replaced on every call.
     */
    public final void highlightLanguageLabel(int start, int end) {
        ForegroundColorSpan highlightedColorSpan = new ForegroundColorSpan(context.getResources().getColor(ColorResources.c_2BABE7));
        SpannableString spannable = new SpannableString(context.getString(StringIds.china_english));
        spannable.setSpan(highlightedColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        languageButton.setText(spannable);
    }

    public void showCharacterLabel() {
        characterButton.setText(context.getString(StringIds.character));
        languageButton.setTextColor(context.getResources().getColor(ColorResources.c_ffffff));
        highlightLanguageLabel(2, 3);
    }

    public View getRootView() {
        return rootView;
    }
}
