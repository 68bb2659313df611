/*
 * Builds the right half of the on-screen keyboard (digits 6-0, thirteen letter keys and backspace)
 * and switches the same keys between layouts. Each key sends a scan code plus a shift flag. Upper
 * case is the lower-case code with shift set, and symbols reuse the codes of the keys that carry
 * them. inflateLayout must run before any layout method, since it fills the key fields, and it
 * starts in digits and lower case. setSymbolKeys overwrites both digit and letter codes, so
 * leaving it needs setDigitKeys and a letter method.
 */
package controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnelor.cloudgame.widget.KeyBoardTextView;

public class RightKeyPanel {

    public final Context context;

    public View rootView;

    public KeyBoardTextView key6, key7, key8, key9, key0,
            keyY, keyU, keyI, keyO, keyP,
            keyG, keyH, keyJ, keyK, keyL,
            keyB, keyN, keyM, keyBackspace;

    public RightKeyPanel(Context context) {
        this.context = context;
    }

    public void inflateLayout(ViewGroup parent) {
        // Inflated without attaching, so the caller adds getRootView(). Backspace keeps 42,
        // KeyCodeMapper's DEL code, in every layout, because no layout method touches it.
        rootView = LayoutInflater.from(context).inflate(Layout.virtual_keyboard_right, parent, false);

        key6 = rootView.findViewById(ViewIds.id_number_6);
        key7 = rootView.findViewById(ViewIds.id_number_7);
        key8 = rootView.findViewById(ViewIds.id_number_8);
        key9 = rootView.findViewById(ViewIds.id_number_9);
        key0 = rootView.findViewById(ViewIds.id_number_0);

        keyY = rootView.findViewById(ViewIds.id_y);
        keyU = rootView.findViewById(ViewIds.id_u);
        keyI = rootView.findViewById(ViewIds.id_i);
        keyO = rootView.findViewById(ViewIds.id_o);
        keyP = rootView.findViewById(ViewIds.id_p);

        keyG = rootView.findViewById(ViewIds.id_g);
        keyH = rootView.findViewById(ViewIds.id_h);
        keyJ = rootView.findViewById(ViewIds.id_j);
        keyK = rootView.findViewById(ViewIds.id_k);
        keyL = rootView.findViewById(ViewIds.id_l);

        keyB = rootView.findViewById(ViewIds.id_b);
        keyN = rootView.findViewById(ViewIds.id_n);
        keyM = rootView.findViewById(ViewIds.id_m);

        keyBackspace = rootView.findViewById(ViewIds.id_backspace);
        keyBackspace.setScanCode(42);

        bindListeners();
        setDigitKeys();
        setLowerCaseLetters();
    }

    public final void bindListeners() {
        // The keys get the context as their listener only when it implements ShiftStateListener;
        // otherwise no listener is set.
        if (this.context instanceof ShiftStateListener) {
            ShiftStateListener listener = (ShiftStateListener) this.context;
            key6.setControllerListener(listener);
            key7.setControllerListener(listener);
            key8.setControllerListener(listener);
            key9.setControllerListener(listener);
            key0.setControllerListener(listener);
            keyY.setControllerListener(listener);
            keyU.setControllerListener(listener);
            keyI.setControllerListener(listener);
            keyO.setControllerListener(listener);
            keyP.setControllerListener(listener);
            keyG.setControllerListener(listener);
            keyH.setControllerListener(listener);
            keyJ.setControllerListener(listener);
            keyK.setControllerListener(listener);
            keyL.setControllerListener(listener);
            keyB.setControllerListener(listener);
            keyN.setControllerListener(listener);
            keyM.setControllerListener(listener);
            keyBackspace.setControllerListener(listener);
        }
    }

    /**
     * Touches only the 13 letter keys; the digit row keeps its own flags.
     */
    public final void setShiftForLetters(boolean shift) {
        keyY.setNeedShift(shift);
        keyU.setNeedShift(shift);
        keyI.setNeedShift(shift);
        keyO.setNeedShift(shift);
        keyP.setNeedShift(shift);
        keyG.setNeedShift(shift);
        keyH.setNeedShift(shift);
        keyJ.setNeedShift(shift);
        keyK.setNeedShift(shift);
        keyL.setNeedShift(shift);
        keyB.setNeedShift(shift);
        keyN.setNeedShift(shift);
        keyM.setNeedShift(shift);
    }

    public final void setLetterScanCodes() {
        // Uses the same rule KeyCodeMapper applies to letters: position in the alphabet plus 4. y
        // is index 24, so it gets 28; b is index 1, so it gets 5.
        keyY.setScanCode(28);
        keyU.setScanCode(24);
        keyI.setScanCode(12);
        keyO.setScanCode(18);
        keyP.setScanCode(19);
        keyG.setScanCode(10);
        keyH.setScanCode(11);
        keyJ.setScanCode(13);
        keyK.setScanCode(14);
        keyL.setScanCode(15);
        keyB.setScanCode(5);
        keyN.setScanCode(17);
        keyM.setScanCode(16);
    }

    /**
     * Each symbol is sent as the key that carries it, shifted when needed. "\\" is 49 unshifted
     * and "|" is 49 shifted, ";" and ":" share 51, and "#" is 32 with shift, 32 being the code
     * KeyCodeMapper gives the main-row 3. keyN and keyM get no text and -1.
     */
    public void setSymbolKeys() {
        key6.setText("=");
        key6.setNeedShift(false);
        key6.setScanCode(46);

        key7.setText(";");
        key7.setNeedShift(false);
        key7.setScanCode(51);

        key8.setText("\\");
        key8.setNeedShift(false);
        key8.setScanCode(49);

        key9.setText("|");
        key9.setNeedShift(true);
        key9.setScanCode(49);

        key0.setText(":");
        key0.setNeedShift(true);
        key0.setScanCode(51);

        keyY.setText("\"");
        keyY.setNeedShift(true);
        keyY.setScanCode(52);

        keyU.setText("'");
        keyU.setNeedShift(false);
        keyU.setScanCode(52);

        keyI.setText("#");
        keyI.setNeedShift(true);
        keyI.setScanCode(32);

        keyO.setText(",");
        keyO.setNeedShift(false);
        keyO.setScanCode(54);

        keyP.setText("/");
        keyP.setNeedShift(false);
        keyP.setScanCode(56);

        keyG.setText("<");
        keyG.setNeedShift(true);
        keyG.setScanCode(54);

        keyH.setText(">");
        keyH.setNeedShift(true);
        keyH.setScanCode(55);

        keyJ.setText("?");
        keyJ.setNeedShift(true);
        keyJ.setScanCode(56);

        keyK.setText("[");
        keyK.setNeedShift(false);
        keyK.setScanCode(47);

        keyL.setText("]");
        keyL.setNeedShift(false);
        keyL.setScanCode(48);

        keyB.setText("}");
        keyB.setNeedShift(true);
        keyB.setScanCode(48);

        keyN.setText("");
        keyN.setNeedShift(false);
        keyN.setScanCode(-1);

        keyM.setText("");
        keyM.setNeedShift(false);
        keyM.setScanCode(-1);
    }

    public void setDigitKeys() {
        // Restores the digit row after setSymbolKeys. 35-38 follow KeyCodeMapper's main-row digit
        // rule, and 39 is its code for 0. Shift is cleared because the symbol layout sets it on
        // key9 and key0.
        key6.setText("6");
        key7.setText("7");
        key8.setText("8");
        key9.setText("9");
        key0.setText("0");

        key6.setScanCode(35);
        key7.setScanCode(36);
        key8.setScanCode(37);
        key9.setScanCode(38);
        key0.setScanCode(39);

        key6.setNeedShift(false);
        key7.setNeedShift(false);
        key8.setNeedShift(false);
        key9.setNeedShift(false);
        key0.setNeedShift(false);
    }

    public void setLowerCaseLetters() {
        keyY.setText("y");
        keyU.setText("u");
        keyI.setText("i");
        keyO.setText("o");
        keyP.setText("p");

        keyG.setText("g");
        keyH.setText("h");
        keyJ.setText("j");
        keyK.setText("k");
        keyL.setText("l");

        keyB.setText("b");
        keyN.setText("n");
        keyM.setText("m");

        // Letter codes are rewritten because setSymbolKeys replaced them. The case itself comes
        // only from the shift flag.
        setLetterScanCodes();
        setShiftForLetters(false);
    }

    public void setUpperCaseLetters() {
        keyY.setText("Y");
        keyU.setText("U");
        keyI.setText("I");
        keyO.setText("O");
        keyP.setText("P");

        keyG.setText("G");
        keyH.setText("H");
        keyJ.setText("J");
        keyK.setText("K");
        keyL.setText("L");

        keyB.setText("B");
        keyN.setText("N");
        keyM.setText("M");

        // Same codes as lower case; only the shift flag differs.
        setLetterScanCodes();
        setShiftForLetters(true);
    }

    public View getRootView() {
        return rootView;
    }
}
