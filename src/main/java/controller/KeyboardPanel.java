/*
 * Turns taps on an on-screen keyboard layout into key descriptions and passes each one to a
 * listener. createView inflates the layout and makes this object the click handler of every key
 * view, so every tap on those keys arrives at the same onClick. onClick finds the key by view id
 * and fills a new KeyBoardModel.KeyBoardTextBean with a label, one numeric code and a command list
 * holding that label. It then hands the bean to the listener, if one was given. createView has to
 * run before any tap can reach onClick, and the panel keeps no per-tap state, only the context and
 * listener given at construction.
 */
package controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnelor.cloudgame.http.model.KeyBoardModel;

import java.util.ArrayList;

/**
 * One instance serves as the View.OnClickListener for all of the key views. A key therefore exists
 * only when it is both registered in createView and matched by a branch in onClick. Adding a key
 * to the layout without doing both leaves it unwired or unrecognised.
 */
public class KeyboardPanel implements View.OnClickListener {

    /**
     * Used in two places: to inflate the layout in createView and to look up the arrow-key labels
     * in onClick. It must be able to resolve this app's layout and string resources.
     */
    public final Context context;
    /**
     * May be null. onClick checks for that and then builds the bean and simply drops it.
     */
    public final KeyboardListener listener;

    /**
     * Neither argument is checked here. A null context only fails later, on inflation or on an
     * arrow-key tap, and a null listener is tolerated throughout.
     */
    public KeyboardPanel(Context context, KeyboardListener listener) {
        this.context = context;
        this.listener = listener;

    }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout parameters and the caller
     * must add the returned view itself. Each findViewById result is used with no null check, so
     * the layout must contain every id below or a NullPointerException is thrown at the missing
     * one. Calling this twice gives two separate views wired to the same panel and listener.
     */
    public View createView(ViewGroup parent) {
        View contentView = LayoutInflater.from(context).inflate(Layout.layout_config_keyboard_view, parent, false);

        // Function row: Esc, then F1 through F12, each pointed at this panel's onClick.
        View view_esc = contentView.findViewById(ViewIds.id_esc);
        view_esc.setOnClickListener(this);
        View f1 = contentView.findViewById(ViewIds.id_f1);
        f1.setOnClickListener(this);
        View f2 = contentView.findViewById(ViewIds.id_f2);
        f2.setOnClickListener(this);
        View f3 = contentView.findViewById(ViewIds.id_f3);
        f3.setOnClickListener(this);
        View f4 = contentView.findViewById(ViewIds.id_f4);
        f4.setOnClickListener(this);
        View f5 = contentView.findViewById(ViewIds.id_f5);
        f5.setOnClickListener(this);
        View f6 = contentView.findViewById(ViewIds.id_f6);
        f6.setOnClickListener(this);
        View f7 = contentView.findViewById(ViewIds.id_f7);
        f7.setOnClickListener(this);
        View f8 = contentView.findViewById(ViewIds.id_f8);
        f8.setOnClickListener(this);
        View f9 = contentView.findViewById(ViewIds.id_f9);
        f9.setOnClickListener(this);
        View f10 = contentView.findViewById(ViewIds.id_f10);
        f10.setOnClickListener(this);
        View f11 = contentView.findViewById(ViewIds.id_f11);
        f11.setOnClickListener(this);
        View f12 = contentView.findViewById(ViewIds.id_f12);
        f12.setOnClickListener(this);

        // Number row. The local names are plain counters and do not match the key: key_0 holds the
        // grave key and key_10 holds the digit 0. Go by the ViewIds constant, not the variable
        // name.
        View key_0 = contentView.findViewById(ViewIds.id_grave);
        key_0.setOnClickListener(this);
        View key_1 = contentView.findViewById(ViewIds.id_num_1);
        key_1.setOnClickListener(this);
        View key_2 = contentView.findViewById(ViewIds.id_num_2);
        key_2.setOnClickListener(this);
        View key_3 = contentView.findViewById(ViewIds.id_num_3);
        key_3.setOnClickListener(this);
        View key_4 = contentView.findViewById(ViewIds.id_num_4);
        key_4.setOnClickListener(this);
        View key_5 = contentView.findViewById(ViewIds.id_num_5);
        key_5.setOnClickListener(this);
        View key_6 = contentView.findViewById(ViewIds.id_num_6);
        key_6.setOnClickListener(this);
        View key_7 = contentView.findViewById(ViewIds.id_num_7);
        key_7.setOnClickListener(this);
        View key_8 = contentView.findViewById(ViewIds.id_num_8);
        key_8.setOnClickListener(this);
        View key_9 = contentView.findViewById(ViewIds.id_num_9);
        key_9.setOnClickListener(this);
        View key_10 = contentView.findViewById(ViewIds.id_num_0);
        key_10.setOnClickListener(this);
        View key_11 = contentView.findViewById(ViewIds.id_minus);
        key_11.setOnClickListener(this);
        View key_12 = contentView.findViewById(ViewIds.id_equals);
        key_12.setOnClickListener(this);
        View key_13 = contentView.findViewById(ViewIds.id_backspace);
        key_13.setOnClickListener(this);

        // Tab row, from Tab through the letters Q to P to the two brackets and the backslash.
        View key_14 = contentView.findViewById(ViewIds.id_tab);
        key_14.setOnClickListener(this);
        View key_15 = contentView.findViewById(ViewIds.id_q);
        key_15.setOnClickListener(this);
        View key_16 = contentView.findViewById(ViewIds.id_w);
        key_16.setOnClickListener(this);
        View key_17 = contentView.findViewById(ViewIds.id_e);
        key_17.setOnClickListener(this);
        View key_18 = contentView.findViewById(ViewIds.id_r);
        key_18.setOnClickListener(this);
        View key_19 = contentView.findViewById(ViewIds.id_t);
        key_19.setOnClickListener(this);
        View key_20 = contentView.findViewById(ViewIds.id_y);
        key_20.setOnClickListener(this);
        View key_21 = contentView.findViewById(ViewIds.id_u);
        key_21.setOnClickListener(this);
        View key_22 = contentView.findViewById(ViewIds.id_i);
        key_22.setOnClickListener(this);
        View key_23 = contentView.findViewById(ViewIds.id_o);
        key_23.setOnClickListener(this);
        View key_24 = contentView.findViewById(ViewIds.id_p);
        key_24.setOnClickListener(this);
        View key_25 = contentView.findViewById(ViewIds.id_left_bracket);
        key_25.setOnClickListener(this);
        View key_26 = contentView.findViewById(ViewIds.id_right_bracket);
        key_26.setOnClickListener(this);
        View key_27 = contentView.findViewById(ViewIds.id_backslash);
        key_27.setOnClickListener(this);

        // Caps row, ending in the main Enter key.
        View key_28 = contentView.findViewById(ViewIds.id_caps);
        key_28.setOnClickListener(this);
        View key_29 = contentView.findViewById(ViewIds.id_a);
        key_29.setOnClickListener(this);
        View key_30 = contentView.findViewById(ViewIds.id_s);
        key_30.setOnClickListener(this);
        View key_31 = contentView.findViewById(ViewIds.id_d);
        key_31.setOnClickListener(this);
        View key_32 = contentView.findViewById(ViewIds.id_f);
        key_32.setOnClickListener(this);
        View key_33 = contentView.findViewById(ViewIds.id_g);
        key_33.setOnClickListener(this);
        View key_34 = contentView.findViewById(ViewIds.id_h);
        key_34.setOnClickListener(this);
        View key_35 = contentView.findViewById(ViewIds.id_j);
        key_35.setOnClickListener(this);
        View key_36 = contentView.findViewById(ViewIds.id_k);
        key_36.setOnClickListener(this);
        View key_37 = contentView.findViewById(ViewIds.id_l);
        key_37.setOnClickListener(this);
        View key_38 = contentView.findViewById(ViewIds.id_semicolon);
        key_38.setOnClickListener(this);
        View key_39 = contentView.findViewById(ViewIds.id_apostrophe);
        key_39.setOnClickListener(this);
        View key_40 = contentView.findViewById(ViewIds.id_enter);
        key_40.setOnClickListener(this);

        // Shift row. Left and right Shift are registered as separate views, and onClick tells them
        // apart by code.
        View key_41 = contentView.findViewById(ViewIds.id_left_shift);
        key_41.setOnClickListener(this);
        View key_42 = contentView.findViewById(ViewIds.id_z);
        key_42.setOnClickListener(this);
        View key_43 = contentView.findViewById(ViewIds.id_x);
        key_43.setOnClickListener(this);
        View key_44 = contentView.findViewById(ViewIds.id_c);
        key_44.setOnClickListener(this);
        View key_45 = contentView.findViewById(ViewIds.id_v);
        key_45.setOnClickListener(this);
        View key_46 = contentView.findViewById(ViewIds.id_b);
        key_46.setOnClickListener(this);
        View key_47 = contentView.findViewById(ViewIds.id_n);
        key_47.setOnClickListener(this);
        View key_48 = contentView.findViewById(ViewIds.id_m);
        key_48.setOnClickListener(this);
        View key_49 = contentView.findViewById(ViewIds.id_comma);
        key_49.setOnClickListener(this);
        View key_50 = contentView.findViewById(ViewIds.id_period);
        key_50.setOnClickListener(this);
        View key_51 = contentView.findViewById(ViewIds.id_slash);
        key_51.setOnClickListener(this);
        View key_52 = contentView.findViewById(ViewIds.id_right_shift);
        key_52.setOnClickListener(this);

        // Bottom row: both Ctrl keys, both Alt keys and Space.
        View key_53 = contentView.findViewById(ViewIds.id_left_ctrl);
        key_53.setOnClickListener(this);
        View key_54 = contentView.findViewById(ViewIds.id_left_alt);
        key_54.setOnClickListener(this);
        View key_55 = contentView.findViewById(ViewIds.id_space);
        key_55.setOnClickListener(this);
        View key_56 = contentView.findViewById(ViewIds.id_right_alt);
        key_56.setOnClickListener(this);
        View key_57 = contentView.findViewById(ViewIds.id_right_ctrl);
        key_57.setOnClickListener(this);

        // Insert and Delete, handled like any other key.
        View key_58 = contentView.findViewById(ViewIds.id_insert);
        key_58.setOnClickListener(this);
        View key_59 = contentView.findViewById(ViewIds.id_delete);
        key_59.setOnClickListener(this);

        // Top row of the keypad block: Num, divide, multiply and keypad minus.
        View key_60 = contentView.findViewById(ViewIds.id_num);
        key_60.setOnClickListener(this);
        View key_61 = contentView.findViewById(ViewIds.id_divide);
        key_61.setOnClickListener(this);
        View key_62 = contentView.findViewById(ViewIds.id_multiply);
        key_62.setOnClickListener(this);
        View key_63 = contentView.findViewById(ViewIds.id_kp_minus);
        key_63.setOnClickListener(this);

        // Home and End are wired beside keypad 7 to 9. Only the ids decide which branch onClick
        // takes, so the grouping here has no effect on behaviour.
        View key_64 = contentView.findViewById(ViewIds.id_home);
        key_64.setOnClickListener(this);
        View key_65 = contentView.findViewById(ViewIds.id_end);
        key_65.setOnClickListener(this);
        View key_66 = contentView.findViewById(ViewIds.id_kp_num_7);
        key_66.setOnClickListener(this);
        View key_67 = contentView.findViewById(ViewIds.id_kp_num_8);
        key_67.setOnClickListener(this);
        View key_68 = contentView.findViewById(ViewIds.id_kp_num_9);
        key_68.setOnClickListener(this);

        // PgUp and PgDn beside keypad 4 to 6 and keypad plus.
        View key_69 = contentView.findViewById(ViewIds.id_pgup);
        key_69.setOnClickListener(this);
        View key_70 = contentView.findViewById(ViewIds.id_pgdn);
        key_70.setOnClickListener(this);
        View key_71 = contentView.findViewById(ViewIds.id_kp_num_4);
        key_71.setOnClickListener(this);
        View key_72 = contentView.findViewById(ViewIds.id_kp_num_5);
        key_72.setOnClickListener(this);
        View key_73 = contentView.findViewById(ViewIds.id_kp_num_6);
        key_73.setOnClickListener(this);
        View key_74 = contentView.findViewById(ViewIds.id_plus);
        key_74.setOnClickListener(this);

        // Up arrow beside keypad 1 to 3. The arrow labels are resolved later in onClick, not here.
        View key_75 = contentView.findViewById(ViewIds.id_up);
        key_75.setOnClickListener(this);
        View key_76 = contentView.findViewById(ViewIds.id_kp_num_1);
        key_76.setOnClickListener(this);
        View key_77 = contentView.findViewById(ViewIds.id_kp_num_2);
        key_77.setOnClickListener(this);
        View key_78 = contentView.findViewById(ViewIds.id_kp_num_3);
        key_78.setOnClickListener(this);

        // Left, Down and Right arrows, then keypad 0.
        View key_79 = contentView.findViewById(ViewIds.id_left);
        key_79.setOnClickListener(this);
        View key_80 = contentView.findViewById(ViewIds.id_down);
        key_80.setOnClickListener(this);
        View key_81 = contentView.findViewById(ViewIds.id_right);
        key_81.setOnClickListener(this);
        View key_82 = contentView.findViewById(ViewIds.id_kp_num_0);
        key_82.setOnClickListener(this);

        // Keypad period and keypad Enter finish the registrations.
        View key_83 = contentView.findViewById(ViewIds.id_kp_period);
        key_83.setOnClickListener(this);
        View key_84 = contentView.findViewById(ViewIds.id_kp_enter);
        key_84.setOnClickListener(this);

        // The view is returned unattached, and the panel keeps no reference to it.
        return contentView;
    }


    /**
     * Each tap builds a new bean, so the listener can keep the object it receives without later
     * taps changing it. The id chain runs in order and the first match wins. When no branch
     * matches, scanCodeArray stays empty and text keeps the value the bean has after construction,
     * yet command is still given that text and the bean is still sent.
     */
    @Override
    public void onClick(View v) {
        KeyBoardModel.KeyBoardTextBean keyBoardKeyBean=new KeyBoardModel.KeyBoardTextBean();
        // typePress, x, y, width and height take the same fixed values for every key. Only text,
        // scanCodeArray and command differ from one key to the next.
        keyBoardKeyBean.typePress=0;
        keyBoardKeyBean.x=35;
        keyBoardKeyBean.y=35;
        keyBoardKeyBean.width=58;
        keyBoardKeyBean.height=58;
        // Both lists start empty on each tap. Every matched branch adds exactly one code, so a
        // matched key always gives a one-element scanCodeArray.
        keyBoardKeyBean.scanCodeArray=new ArrayList<>();
        keyBoardKeyBean.command=new ArrayList<>();
        if (v.getId() == ViewIds.id_esc) {
            keyBoardKeyBean.text="Esc";
            // Example: tapping Esc yields text "Esc", scanCodeArray [41] and command ["Esc"].
            keyBoardKeyBean.scanCodeArray.add(41);
        } else if (v.getId() == ViewIds.id_f1) {
            keyBoardKeyBean.text="F1";
            // F1 to F12 take consecutive codes: F1 is 58, so F12 is 58 + 11 = 69.
            keyBoardKeyBean.scanCodeArray.add(58);

        } else if (v.getId() == ViewIds.id_f2) {
            keyBoardKeyBean.text="F2";
            keyBoardKeyBean.scanCodeArray.add(59);

        } else if (v.getId() == ViewIds.id_f3) {
            keyBoardKeyBean.text="F3";
            keyBoardKeyBean.scanCodeArray.add(60);

        } else if (v.getId() == ViewIds.id_f4) {
            keyBoardKeyBean.text="F4";
            keyBoardKeyBean.scanCodeArray.add(61);

        } else if (v.getId() == ViewIds.id_f5) {
            keyBoardKeyBean.text="F5";
            keyBoardKeyBean.scanCodeArray.add(62);

        } else if (v.getId() == ViewIds.id_f6) {
            keyBoardKeyBean.text="F6";
            keyBoardKeyBean.scanCodeArray.add(63);

        } else if (v.getId() == ViewIds.id_f7) {
            keyBoardKeyBean.text="F7";
            keyBoardKeyBean.scanCodeArray.add(64);

        } else if (v.getId() == ViewIds.id_f8) {
            keyBoardKeyBean.text="F8";
            keyBoardKeyBean.scanCodeArray.add(65);

        } else if (v.getId() == ViewIds.id_f9) {
            keyBoardKeyBean.text="F9";
            keyBoardKeyBean.scanCodeArray.add(66);

        } else if (v.getId() == ViewIds.id_f10) {
            keyBoardKeyBean.text="F10";
            keyBoardKeyBean.scanCodeArray.add(67);

        } else if (v.getId() == ViewIds.id_f11) {
            keyBoardKeyBean.text="F11";
            keyBoardKeyBean.scanCodeArray.add(68);

        } else if (v.getId() == ViewIds.id_f12) {
            keyBoardKeyBean.text="F12";
            keyBoardKeyBean.scanCodeArray.add(69);

        } else if (v.getId() == ViewIds.id_grave) {
            // The grave view is labelled "~" and sends 53.
            keyBoardKeyBean.text="~";
            keyBoardKeyBean.scanCodeArray.add(53);

        } else if (v.getId() == ViewIds.id_num_1) {
            // Top-row digits follow their place on the row, not their value: "1" is 30 up to "9"
            // at 38, and "0" comes last at 39.
            keyBoardKeyBean.text="1";
            keyBoardKeyBean.scanCodeArray.add(30);

        } else if (v.getId() == ViewIds.id_num_2) {
            keyBoardKeyBean.text="2";
            keyBoardKeyBean.scanCodeArray.add(31);

        } else if (v.getId() == ViewIds.id_num_3) {
            keyBoardKeyBean.text="3";
            keyBoardKeyBean.scanCodeArray.add(32);

        } else if (v.getId() == ViewIds.id_num_4) {
            keyBoardKeyBean.text="4";
            keyBoardKeyBean.scanCodeArray.add(33);

        } else if (v.getId() == ViewIds.id_num_5) {
            keyBoardKeyBean.text="5";
            keyBoardKeyBean.scanCodeArray.add(34);

        } else if (v.getId() == ViewIds.id_num_6) {
            keyBoardKeyBean.text="6";
            keyBoardKeyBean.scanCodeArray.add(35);

        } else if (v.getId() == ViewIds.id_num_7) {
            keyBoardKeyBean.text="7";
            keyBoardKeyBean.scanCodeArray.add(36);

        } else if (v.getId() == ViewIds.id_num_8) {
            keyBoardKeyBean.text="8";
            keyBoardKeyBean.scanCodeArray.add(37);

        } else if (v.getId() == ViewIds.id_num_9) {
            keyBoardKeyBean.text="9";
            keyBoardKeyBean.scanCodeArray.add(38);

        } else if (v.getId() == ViewIds.id_num_0) {
            keyBoardKeyBean.text="0";
            keyBoardKeyBean.scanCodeArray.add(39);

        } else if (v.getId() == ViewIds.id_minus) {
            keyBoardKeyBean.text="-";
            keyBoardKeyBean.scanCodeArray.add(45);

        } else if (v.getId() == ViewIds.id_equals) {
            keyBoardKeyBean.text="=";
            keyBoardKeyBean.scanCodeArray.add(46);

        } else if (v.getId() == ViewIds.id_backspace) {
            keyBoardKeyBean.text="Back";
            keyBoardKeyBean.scanCodeArray.add(42);

        } else if (v.getId() == ViewIds.id_tab) {
            keyBoardKeyBean.text="Tab";
            keyBoardKeyBean.scanCodeArray.add(43);

        } else if (v.getId() == ViewIds.id_q) {
            keyBoardKeyBean.text="Q";
            // Letter codes follow the alphabet, not the row position: A is 4, B 5, C 6, and so on
            // up to Z at 29. So Q = 4 + 16 = 20 and W = 4 + 22 = 26, while E, next to W on the
            // row, is only 8.
            keyBoardKeyBean.scanCodeArray.add(20);

        } else if (v.getId() == ViewIds.id_w) {
            keyBoardKeyBean.text="W";
            keyBoardKeyBean.scanCodeArray.add(26);

        } else if (v.getId() == ViewIds.id_e) {
            keyBoardKeyBean.text="E";
            keyBoardKeyBean.scanCodeArray.add(8);

        } else if (v.getId() == ViewIds.id_r) {
            keyBoardKeyBean.text="R";
            keyBoardKeyBean.scanCodeArray.add(21);

        } else if (v.getId() == ViewIds.id_t) {
            keyBoardKeyBean.text="T";
            keyBoardKeyBean.scanCodeArray.add(23);

        } else if (v.getId() == ViewIds.id_y) {
            keyBoardKeyBean.text="Y";
            keyBoardKeyBean.scanCodeArray.add(28);

        } else if (v.getId() == ViewIds.id_u) {
            keyBoardKeyBean.text="U";
            keyBoardKeyBean.scanCodeArray.add(24);

        } else if (v.getId() == ViewIds.id_i) {
            keyBoardKeyBean.text="I";
            keyBoardKeyBean.scanCodeArray.add(12);

        } else if (v.getId() == ViewIds.id_o) {

            keyBoardKeyBean.text="O";
            keyBoardKeyBean.scanCodeArray.add(18);

        } else if (v.getId() == ViewIds.id_p) {

            keyBoardKeyBean.text="P";
            keyBoardKeyBean.scanCodeArray.add(19);

        } else if (v.getId() == ViewIds.id_left_bracket) {
            keyBoardKeyBean.text="[";
            keyBoardKeyBean.scanCodeArray.add(47);

        } else if (v.getId() == ViewIds.id_right_bracket) {
            keyBoardKeyBean.text="]";
            keyBoardKeyBean.scanCodeArray.add(48);

        } else if (v.getId() == ViewIds.id_backslash) {
            // The Java literal "\\" is a single backslash character. The label is therefore one
            // character long.
            keyBoardKeyBean.text="\\";
            keyBoardKeyBean.scanCodeArray.add(49);

        } else if (v.getId() == ViewIds.id_caps) {
            keyBoardKeyBean.text="Caps";
            keyBoardKeyBean.scanCodeArray.add(57);

        } else if (v.getId() == ViewIds.id_a) {
            keyBoardKeyBean.text="A";
            keyBoardKeyBean.scanCodeArray.add(4);

        } else if (v.getId() == ViewIds.id_s) {
            keyBoardKeyBean.text="S";
            keyBoardKeyBean.scanCodeArray.add(22);

        } else if (v.getId() == ViewIds.id_d) {
            keyBoardKeyBean.text="D";
            keyBoardKeyBean.scanCodeArray.add(7);

        } else if (v.getId() == ViewIds.id_f) {
            keyBoardKeyBean.text="F";
            keyBoardKeyBean.scanCodeArray.add(9);

        } else if (v.getId() == ViewIds.id_g) {
            keyBoardKeyBean.text="G";
            keyBoardKeyBean.scanCodeArray.add(10);

        } else if (v.getId() == ViewIds.id_h) {
            keyBoardKeyBean.text="H";
            keyBoardKeyBean.scanCodeArray.add(11);

        } else if (v.getId() == ViewIds.id_j) {
            keyBoardKeyBean.text="J";
            keyBoardKeyBean.scanCodeArray.add(13);

        } else if (v.getId() == ViewIds.id_k) {
            keyBoardKeyBean.text="K";
            keyBoardKeyBean.scanCodeArray.add(14);

        } else if (v.getId() == ViewIds.id_l) {
            keyBoardKeyBean.text="L";
            keyBoardKeyBean.scanCodeArray.add(15);

        } else if (v.getId() == ViewIds.id_semicolon) {
            keyBoardKeyBean.text=";";
            keyBoardKeyBean.scanCodeArray.add(51);

        } else if (v.getId() == ViewIds.id_apostrophe) {
            keyBoardKeyBean.text="'";
            keyBoardKeyBean.scanCodeArray.add(52);

        } else if (v.getId() == ViewIds.id_enter) {
            keyBoardKeyBean.text="Enter";
            keyBoardKeyBean.scanCodeArray.add(40);

        } else if (v.getId() == ViewIds.id_left_shift) {
            keyBoardKeyBean.text="Shift";
            // Left and right Shift share the label "Shift" but send 225 and 229. The same holds
            // for Ctrl, 224 and 228, and Alt, 226 and 230. Code that reads the bean must use
            // scanCodeArray, not text, to know which side was pressed.
            keyBoardKeyBean.scanCodeArray.add(225);

        } else if (v.getId() == ViewIds.id_z) {
            keyBoardKeyBean.text="Z";
            keyBoardKeyBean.scanCodeArray.add(29);

        } else if (v.getId() == ViewIds.id_x) {
            keyBoardKeyBean.text="X";
            keyBoardKeyBean.scanCodeArray.add(27);

        } else if (v.getId() == ViewIds.id_c) {
            keyBoardKeyBean.text="C";
            keyBoardKeyBean.scanCodeArray.add(6);

        } else if (v.getId() == ViewIds.id_v) {
            keyBoardKeyBean.text="V";
            keyBoardKeyBean.scanCodeArray.add(25);

        } else if (v.getId() == ViewIds.id_b) {
            keyBoardKeyBean.text="B";
            keyBoardKeyBean.scanCodeArray.add(5);

        } else if (v.getId() == ViewIds.id_n) {
            keyBoardKeyBean.text="N";
            keyBoardKeyBean.scanCodeArray.add(17);

        } else if (v.getId() == ViewIds.id_m) {
            keyBoardKeyBean.text="M";
            keyBoardKeyBean.scanCodeArray.add(16);

        } else if (v.getId() == ViewIds.id_comma) {
            keyBoardKeyBean.text=",";
            keyBoardKeyBean.scanCodeArray.add(54);

        } else if (v.getId() == ViewIds.id_period) {
            keyBoardKeyBean.text=".";
            keyBoardKeyBean.scanCodeArray.add(55);

        } else if (v.getId() == ViewIds.id_slash) {
            keyBoardKeyBean.text="/";
            keyBoardKeyBean.scanCodeArray.add(56);

        } else if (v.getId() == ViewIds.id_right_shift) {
            keyBoardKeyBean.text="Shift";
            keyBoardKeyBean.scanCodeArray.add(229);

        } else if (v.getId() == ViewIds.id_left_ctrl) {
            keyBoardKeyBean.text="Ctrl";
            keyBoardKeyBean.scanCodeArray.add(224);

        } else if (v.getId() == ViewIds.id_left_alt) {
            keyBoardKeyBean.text="Alt";
            keyBoardKeyBean.scanCodeArray.add(226);

        } else if (v.getId() == ViewIds.id_space) {
            keyBoardKeyBean.text="Space";
            keyBoardKeyBean.scanCodeArray.add(44);

        } else if (v.getId() == ViewIds.id_right_alt) {
            keyBoardKeyBean.text="Alt";
            keyBoardKeyBean.scanCodeArray.add(230);

        } else if (v.getId() == ViewIds.id_right_ctrl) {
            keyBoardKeyBean.text="Ctrl";
            keyBoardKeyBean.scanCodeArray.add(228);

        } else if (v.getId() == ViewIds.id_insert) {
            keyBoardKeyBean.text="Ins";
            // Ins sends 73 and Del 76. Further down, Home, PgUp, End and PgDn send 74, 75, 77 and
            // 78.
            keyBoardKeyBean.scanCodeArray.add(73);

        } else if (v.getId() == ViewIds.id_delete) {
            keyBoardKeyBean.text="Del";
            keyBoardKeyBean.scanCodeArray.add(76);

        } else if (v.getId() == ViewIds.id_num) {
            keyBoardKeyBean.text="Num";
            keyBoardKeyBean.scanCodeArray.add(83);

        } else if (v.getId() == ViewIds.id_divide) {
            // The keypad "/" has the same label as the main "/" but sends 84 instead of 56.
            // Likewise the keypad "-" sends 86 instead of 45.
            keyBoardKeyBean.text="/";
            keyBoardKeyBean.scanCodeArray.add(84);

        } else if (v.getId() == ViewIds.id_multiply) {
            keyBoardKeyBean.text="*";
            keyBoardKeyBean.scanCodeArray.add(85);

        } else if (v.getId() == ViewIds.id_kp_minus) {
            keyBoardKeyBean.text="-";
            keyBoardKeyBean.scanCodeArray.add(86);

        } else if (v.getId() == ViewIds.id_home) {
            keyBoardKeyBean.text="Home";
            keyBoardKeyBean.scanCodeArray.add(74);

        } else if (v.getId() == ViewIds.id_end) {
            keyBoardKeyBean.text="End";
            keyBoardKeyBean.scanCodeArray.add(77);

        } else if (v.getId() == ViewIds.id_kp_num_7) {
            keyBoardKeyBean.text="7";
            // Keypad digits reuse the top-row labels with their own codes. Keypad 1 to 9 run from
            // 89 to 97, so "7" here is 95 against 36 on the top row, while keypad 0 is 98 and
            // keypad "." is 99.
            keyBoardKeyBean.scanCodeArray.add(95);

        } else if (v.getId() == ViewIds.id_kp_num_8) {
            keyBoardKeyBean.text="8";
            keyBoardKeyBean.scanCodeArray.add(96);

        } else if (v.getId() == ViewIds.id_kp_num_9) {
            keyBoardKeyBean.text="9";
            keyBoardKeyBean.scanCodeArray.add(97);

        } else if (v.getId() == ViewIds.id_pgup) {
            keyBoardKeyBean.text="PgUp";
            keyBoardKeyBean.scanCodeArray.add(75);

        } else if (v.getId() == ViewIds.id_pgdn) {
            keyBoardKeyBean.text="PgDn";
            keyBoardKeyBean.scanCodeArray.add(78);

        } else if (v.getId() == ViewIds.id_kp_num_4) {
            keyBoardKeyBean.text="4";
            keyBoardKeyBean.scanCodeArray.add(92);

        } else if (v.getId() == ViewIds.id_kp_num_5) {
            keyBoardKeyBean.text="5";
            keyBoardKeyBean.scanCodeArray.add(93);

        } else if (v.getId() == ViewIds.id_kp_num_6) {
            keyBoardKeyBean.text="6";
            keyBoardKeyBean.scanCodeArray.add(94);

        } else if (v.getId() == ViewIds.id_plus) {
            keyBoardKeyBean.text="+";
            keyBoardKeyBean.scanCodeArray.add(87);

        } else if (v.getId() == ViewIds.id_up) {
            // Only the four arrow keys take their label from string resources through context, so
            // it follows the device locale. Every other label is a fixed literal. The arrows send
            // Up 82, Down 81, Left 80 and Right 79.
            keyBoardKeyBean.text=context.getString(StringIds.upper);
            keyBoardKeyBean.scanCodeArray.add(82);

        } else if (v.getId() == ViewIds.id_kp_num_1) {
            keyBoardKeyBean.text="1";
            keyBoardKeyBean.scanCodeArray.add(89);

        } else if (v.getId() == ViewIds.id_kp_num_2) {
            keyBoardKeyBean.text="2";
            keyBoardKeyBean.scanCodeArray.add(90);

        } else if (v.getId() == ViewIds.id_kp_num_3) {
            keyBoardKeyBean.text="3";
            keyBoardKeyBean.scanCodeArray.add(91);

        } else if (v.getId() == ViewIds.id_left) {
            keyBoardKeyBean.text=context.getString(StringIds.left);
            keyBoardKeyBean.scanCodeArray.add(80);

        } else if (v.getId() == ViewIds.id_down) {
            keyBoardKeyBean.text=context.getString(StringIds.below);
            keyBoardKeyBean.scanCodeArray.add(81);

        } else if (v.getId() == ViewIds.id_right) {
            keyBoardKeyBean.text=context.getString(StringIds.right);
            keyBoardKeyBean.scanCodeArray.add(79);

        } else if (v.getId() == ViewIds.id_kp_num_0) {
            keyBoardKeyBean.text="0";
            keyBoardKeyBean.scanCodeArray.add(98);

        } else if (v.getId() == ViewIds.id_kp_period) {
            keyBoardKeyBean.text=".";
            keyBoardKeyBean.scanCodeArray.add(99);

        } else if (v.getId() == ViewIds.id_kp_enter) {
            keyBoardKeyBean.text="Enter";
            // Keypad Enter is labelled "Enter" like the main Enter but sends 88 instead of 40.
            keyBoardKeyBean.scanCodeArray.add(88);

        }

        // command gets the same string as text, one entry per tap. For the arrow keys that is the
        // localised resource string.
        keyBoardKeyBean.command.add(keyBoardKeyBean.text);
        // Without a listener the bean is built and thrown away, and nothing else marks that the
        // tap happened.
        if (listener != null) {
            listener.onKeyBoardData(keyBoardKeyBean);
        }
    }



}
