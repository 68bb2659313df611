/*
 * Shows, hides and switches the on-screen keyboard's panels. initPanels builds the symbol, letter
 * and function panels into the container and hides them, expand and collapse move the toggle
 * button and bottom bar along with them, and onClick flips the letter/symbol, language and caps
 * modes. The three flags record the mode and choose which layout methods each click calls on the
 * letter and function panels together. initPanels must run before the other methods, which use the
 * panel fields it sets.
 */
package controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 键盘控制器 —— 管理符号面板、字母面板、功能面板的显示切换
 */
public class KeyboardController implements View.OnClickListener {

    public final Context context;
    public final FrameLayout container;
    public final TextView toggleButton;
    public final LinearLayout bottomBar;

    public BottomKeyBar symbolPanel;
    public LetterKeyboard letterPanel;
    public RightKeyPanel functionPanel;

    /**
     * These start values match the layout LetterKeyboard.inflateLayout applies: number row with
     * lower-case letters, caps off.
     */
    public boolean capsEnabled = false;
    public boolean letterMode = true;
    public boolean languageEnabled = true;

    public KeyboardController(Context context, FrameLayout container,
                               TextView toggleButton, LinearLayout bottomBar) {
        this.context = context;
        this.container = container;
        this.toggleButton = toggleButton;
        this.bottomBar = bottomBar;
    }

    public void collapse() {
        symbolPanel.getRootView().setVisibility(View.GONE);
        letterPanel.getRootView().setVisibility(View.GONE);
        functionPanel.getRootView().setVisibility(View.GONE);

        // 恢复切换按钮的位置与样式
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) toggleButton.getLayoutParams();
        params.bottomMargin = SizeUtils.dp2px(12.0f);
        toggleButton.setLayoutParams(params);
        toggleButton.setBackgroundResource(R.drawable.up_icon_keyboard);

        // The bar keeps the 183dp margin expand gave it; it is only hidden here.
        bottomBar.setVisibility(View.GONE);
    }

    public void initPanels() {
        symbolPanel = new BottomKeyBar(context);
        symbolPanel.inflateLayout(this, container);

        letterPanel = new LetterKeyboard(context);
        letterPanel.inflateLayout(this, container);

        functionPanel = new RightKeyPanel(context);
        functionPanel.inflateLayout(container);

        // The panels are added in this order, and a FrameLayout draws later children on top, so
        // the function panel covers the other two wherever they overlap.
        container.addView(symbolPanel.getRootView());
        container.addView(letterPanel.getRootView());
        container.addView(functionPanel.getRootView());

        collapse();
    }

    public void expand() {
        symbolPanel.getRootView().setVisibility(View.VISIBLE);
        letterPanel.getRootView().setVisibility(View.VISIBLE);
        functionPanel.getRootView().setVisibility(View.VISIBLE);

        // 调整切换按钮与键帽区域往上移动到键盘上方
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) toggleButton.getLayoutParams();
        // The bottom bar below gets the same 183dp, so changing one value without the other would
        // misalign them.
        params.bottomMargin = SizeUtils.dp2px(183.0f);
        toggleButton.setLayoutParams(params);
        toggleButton.setBackgroundResource(R.drawable.down_icon_keyboard);

        ViewGroup.MarginLayoutParams barParams =
                (ViewGroup.MarginLayoutParams) bottomBar.getLayoutParams();
        barParams.bottomMargin = SizeUtils.dp2px(183.0f);
        bottomBar.setLayoutParams(barParams);

        bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.id_keyboard_character) {
            // 切换字母 / 符号模式
            if (letterMode) {
                // Leaving letter mode: symbols replace the number row and letters on the letter
                // panel, and the function panel gets its symbol keys.
                letterMode = false;
                symbolPanel.showAbcLabel();
                letterPanel.setSymbolLayout();
                functionPanel.setSymbolKeys();
            } else {
                // Returning restores the number row first, then re-applies the case layout from
                // capsEnabled, which also restores the letter scan codes and enter key that
                // setSymbolLayout overwrote.
                letterMode = true;
                symbolPanel.showCharacterLabel();
                letterPanel.setNumberLayout();
                functionPanel.setDigitKeys();
                if (capsEnabled) {
                    letterPanel.setUpperCaseLayout();
                    functionPanel.setUpperCaseLetters();
                } else {
                    letterPanel.setLowerCaseLayout();
                    functionPanel.setLowerCaseLetters();
                }
            }

        } else if (id == R.id.id_language_switch) {
            // 切换输入语言
            if (!letterMode) return;

            // Reached only in letter mode; the return above ignores this click while symbols are
            // shown.
            if (languageEnabled) {
                languageEnabled = false;
                symbolPanel.showChineseLabel();
            } else {
                languageEnabled = true;
                symbolPanel.showCharacterLabel();
            }

            // 依次以 true / false 通知一次扫描码 225
            if (context instanceof ShiftStateListener) {
                ShiftStateListener listener = (ShiftStateListener) context;
                listener.onShiftChanged(true, 225);
                listener.onShiftChanged(false, 225);
            }
            // After the shift press and release, caps is cleared and both panels go back to lower
            // case, so capsEnabled matches what is shown.
            capsEnabled = false;
            letterPanel.setLowerCaseLayout();
            functionPanel.setLowerCaseLetters();

        } else if (id == R.id.id_switch_caps) {
            // 切换大小写 / Shift 模式
            if (capsEnabled) {
                capsEnabled = false;
                letterPanel.setLowerCaseLayout();
                functionPanel.setLowerCaseLetters();
            } else {
                capsEnabled = true;
                letterPanel.setUpperCaseLayout();
                functionPanel.setUpperCaseLetters();
            }
        }
    }
}
