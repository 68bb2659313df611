/*
 * Builds the left half of the touch keyboard and sets what each key shows and sends. inflateLayout
 * finds the key views, hands them to the context when it is a ShiftStateListener, and applies the
 * starting number-row and lower-case layout. After that, the four layout methods rewrite each
 * key's label, scan code and shift flag in place. The symbol layout overwrites letter keys and the
 * enter key, so the case layouts re-apply those through setSpecialKeys, while only setNumberLayout
 * restores the number row.
 */
package controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calnelor.cloudgame.widget.KeyBoardTextView;

/**
 * 触屏字母键盘布局
 */
public class LetterKeyboard {

    /**
     * Null until inflateLayout runs; getRootView returns it so the caller can add it to its
     * container.
     */
    public View rootView;
    public final Context context;

    public KeyBoardTextView enterKey, keyOne, keyTwo, keyThree, keyFour, keyFive;
    public KeyBoardTextView keyQ, keyW, keyE, keyR, keyT;
    public KeyBoardTextView keyA, keyS, keyD, keyF;
    public KeyBoardTextView keyZ, keyX, keyC, keyV;
    /**
     * The caps key is an ImageView, so it is given no scan code or controller listener; its clicks
     * go to the listener passed to inflateLayout.
     */
    public ImageView capsKey;

    public LetterKeyboard(Context context) {
        this.context = context;
    }

    public void inflateLayout(View.OnClickListener rootListener, ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and the caller adds
        // rootView itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.virtual_keyboard_left, parent, false);

        keyOne = rootView.findViewById(R.id.id_number_1);
        keyTwo = rootView.findViewById(R.id.id_number_2);
        keyThree = rootView.findViewById(R.id.id_number_3);
        keyFour = rootView.findViewById(R.id.id_number_4);
        keyFive = rootView.findViewById(R.id.id_number_5);

        keyQ = rootView.findViewById(R.id.id_q);
        keyW = rootView.findViewById(R.id.id_w);
        keyE = rootView.findViewById(R.id.id_e);
        keyR = rootView.findViewById(R.id.id_r);
        keyT = rootView.findViewById(R.id.id_t);

        keyA = rootView.findViewById(R.id.id_a);
        keyS = rootView.findViewById(R.id.id_s);
        keyD = rootView.findViewById(R.id.id_d);
        keyF = rootView.findViewById(R.id.id_f);

        keyZ = rootView.findViewById(R.id.id_z);
        keyX = rootView.findViewById(R.id.id_x);
        keyC = rootView.findViewById(R.id.id_c);
        keyV = rootView.findViewById(R.id.id_v);

        enterKey = rootView.findViewById(R.id.id_enter);
        // The enter key gets scan code 40 before the first layout is applied, so it is set even if
        // no layout method runs.
        enterKey.setScanCode(40);

        capsKey = rootView.findViewById(R.id.id_switch_caps);
        capsKey.setOnClickListener(rootListener);

        bindControllerListeners();

        // Number row first, then lower-case letters, matching KeyboardController's starting
        // letterMode and capsEnabled.
        setNumberLayout();
        setLowerCaseLayout();
    }

    /**
     * Keys are bound only when the context implements ShiftStateListener; otherwise they get no
     * controller listener. The caps key is never bound here.
     */
    public final void bindControllerListeners() {
        if (context instanceof ShiftStateListener) {
            ShiftStateListener listener = (ShiftStateListener) context;
            keyOne.setControllerListener(listener);
            keyTwo.setControllerListener(listener);
            keyThree.setControllerListener(listener);
            keyFour.setControllerListener(listener);
            keyFive.setControllerListener(listener);

            keyQ.setControllerListener(listener);
            keyW.setControllerListener(listener);
            keyE.setControllerListener(listener);
            keyR.setControllerListener(listener);
            keyT.setControllerListener(listener);

            keyA.setControllerListener(listener);
            keyS.setControllerListener(listener);
            keyD.setControllerListener(listener);
            keyF.setControllerListener(listener);

            keyZ.setControllerListener(listener);
            keyX.setControllerListener(listener);
            keyC.setControllerListener(listener);
            keyV.setControllerListener(listener);

            enterKey.setControllerListener(listener);
        }
    }

    /**
     * Sets the flag only on the 13 letter keys; the number keys and enter keep whatever flag their
     * own layout gave them.
     */
    public final void setShiftState(boolean shift) {
        keyQ.setNeedShift(shift);
        keyW.setNeedShift(shift);
        keyE.setNeedShift(shift);
        keyR.setNeedShift(shift);
        keyT.setNeedShift(shift);

        keyA.setNeedShift(shift);
        keyS.setNeedShift(shift);
        keyD.setNeedShift(shift);
        keyF.setNeedShift(shift);

        keyZ.setNeedShift(shift);
        keyX.setNeedShift(shift);
        keyC.setNeedShift(shift);
        keyV.setNeedShift(shift);
    }

    /**
     * Restores the letter keys' scan codes, the enter key and the caps key, all of which
     * setSymbolLayout changes. Labels and shift flags are left to the case layout that calls it.
     */
    public final void setSpecialKeys() {
        keyQ.setScanCode(20);
        keyW.setScanCode(26);
        keyE.setScanCode(8);
        keyR.setScanCode(21);
        keyT.setScanCode(23);

        keyA.setScanCode(4);
        keyS.setScanCode(22);
        keyD.setScanCode(7);
        keyF.setScanCode(9);

        keyZ.setScanCode(29);
        keyX.setScanCode(27);
        keyC.setScanCode(6);
        keyV.setScanCode(25);

        enterKey.setText(context.getString(R.string.wrap));
        enterKey.setNeedShift(false);
        enterKey.setScanCode(40);

        capsKey.setVisibility(View.VISIBLE);
    }

    public void setNumberLayout() {
        keyOne.setText("1");
        keyTwo.setText("2");
        keyThree.setText("3");
        keyFour.setText("4");
        keyFive.setText("5");

        // Codes are reused in setSymbolLayout with needShift true, so the flag alone tells them
        // apart: keyTwo sends 31 here for 2, and 31 with shift as @ in symbols.
        keyOne.setScanCode(30);
        keyTwo.setScanCode(31);
        keyThree.setScanCode(32);
        keyFour.setScanCode(33);
        keyFive.setScanCode(34);

        keyOne.setNeedShift(false);
        keyTwo.setNeedShift(false);
        keyThree.setNeedShift(false);
        keyFour.setNeedShift(false);
        keyFive.setNeedShift(false);

        capsKey.setVisibility(View.VISIBLE);
    }

    public void setLowerCaseLayout() {
        keyQ.setText("q");
        keyW.setText("w");
        keyE.setText("e");
        keyR.setText("r");
        keyT.setText("t");

        keyA.setText("a");
        keyS.setText("s");
        keyD.setText("d");
        keyF.setText("f");

        keyZ.setText("z");
        keyX.setText("x");
        keyC.setText("c");
        keyV.setText("v");

        // setShiftState(false) must come after this, because setSymbolLayout left most letter keys
        // shifted; without it, lower case would still send shifted codes.
        setSpecialKeys();
        setShiftState(false);

        capsKey.setImageResource(R.drawable.icon_keyboard_small);
    }

    public void setUpperCaseLayout() {
        keyQ.setText("Q");
        keyW.setText("W");
        keyE.setText("E");
        keyR.setText("R");
        keyT.setText("T");

        keyA.setText("A");
        keyS.setText("S");
        keyD.setText("D");
        keyF.setText("F");

        keyZ.setText("Z");
        keyX.setText("X");
        keyC.setText("C");
        keyV.setText("V");

        // Upper case uses the lower-case scan codes, so keyQ sends 20 for both q and Q; only the
        // needShift true from setShiftState differs.
        setSpecialKeys();
        setShiftState(true);

        capsKey.setImageResource(R.drawable.icon_keyboard_upper);
    }

    /**
     * Replaces the number row, the letters and enter with symbols and hides the caps key. Pairs
     * that share a code differ only by needShift: ` and ~ both send 53, and - and _ both send 45,
     * with shift only on ~ and _.
     */
    public void setSymbolLayout() {
        keyOne.setText(".");
        keyOne.setNeedShift(false);
        keyOne.setScanCode(55);

        keyTwo.setText("@");
        keyTwo.setNeedShift(true);
        keyTwo.setScanCode(31);

        keyThree.setText("`");
        keyThree.setNeedShift(false);
        keyThree.setScanCode(53);

        keyFour.setText("~");
        keyFour.setNeedShift(true);
        keyFour.setScanCode(53);

        keyFive.setText("!");
        keyFive.setNeedShift(true);
        keyFive.setScanCode(30);

        keyQ.setText("$");
        keyQ.setNeedShift(true);
        keyQ.setScanCode(33);

        keyW.setText("%");
        keyW.setNeedShift(true);
        keyW.setScanCode(34);

        keyE.setText("^");
        keyE.setNeedShift(true);
        keyE.setScanCode(35);

        keyR.setText("&");
        keyR.setNeedShift(true);
        keyR.setScanCode(36);

        keyT.setText("*");
        keyT.setNeedShift(true);
        keyT.setScanCode(37);

        enterKey.setText("(");
        enterKey.setNeedShift(true);
        enterKey.setScanCode(38);

        keyA.setText(")");
        keyA.setNeedShift(true);
        keyA.setScanCode(39);

        keyS.setText("_");
        keyS.setNeedShift(true);
        keyS.setScanCode(45);

        keyD.setText("-");
        keyD.setNeedShift(false);
        keyD.setScanCode(45);

        keyF.setText("+");
        keyF.setNeedShift(true);
        keyF.setScanCode(46);

        // The wrap label moves here from the enter key, with scan code 88 rather than the 40 that
        // enterKey uses in the letter layouts.
        keyZ.setText(context.getString(R.string.wrap));
        keyZ.setNeedShift(false);
        keyZ.setScanCode(88);

        capsKey.setVisibility(View.GONE);

        keyX.setText("");
        keyX.setNeedShift(false);
        keyX.setScanCode(-1);

        keyC.setText("");
        keyC.setNeedShift(false);
        keyC.setScanCode(-1);

        keyV.setText("{");
        keyV.setNeedShift(true);
        keyV.setScanCode(47);
    }

    public View getRootView() {
        return rootView;
    }
}
