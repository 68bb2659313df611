/*
 * Gson-mapped model of a game's on-screen keyboard and mouse layout. The data object holds a game
 * status and a KeyBoardListBean, which splits controls into text key, stick and mouse button
 * lists. All of these build on KeyBoardBaseBean's position, size and press type, and
 * KeyBoardSettingBean reuses the list bean for a saved layout.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class KeyBoardModel extends BaseModel {

    @SerializedName("data")
    public KeyBoardBean data;

    public static class KeyBoardBaseBean extends BaseBean {

        /**
         * These codes line up with the typePress comment below: 0 fires on press, 1 locks, and 2
         * fires on release.
         */
        public static final int AUTO_CLICK_TYPE = 2;
        public static final int LOCK_CLICK_TYPE = 1;
        public static final int NORMAL_CLICK_TYPE = 0;

        /**
         * These have no SerializedName, so with Gson's default naming they bind to keys named
         * showX and showY, apart from x_posi and y_posi.
         */
        public int showX;
        public int showY;

        /**
         * 按钮距离屏幕左上角的x坐标
         */
        @SerializedName("x_posi")
        public int x;

        /**
         * 按钮距离屏幕左上角的y坐标
         */
        @SerializedName("y_posi")
        public int y;

        /**
         * 控件的宽
         */
        @SerializedName("width")
        public int width;

        /**
         * 控件的高
         */
        @SerializedName("height")
        public int height;

        /**
         * 控件中按钮的触发的类型
         * 0：按下即触发
         * 1：按下锁定，再次按下并松开，不进行任何操作
         * 2：按下不触发，松开触发
         */
        @SerializedName("type_press")
        public int typePress;
    }

    /**
     * Here code_arr and command_arr parse into Lists, while the HandleModel beans use arrays for
     * the same keys.
     */
    public static class KeyBoardTextBean extends KeyBoardBaseBean {
        /**
         * 按键显示的文字
         */
        @SerializedName("text")
        public String text;

        /**
         * 影响输入逻辑的命令行
         */
        @SerializedName("code_arr")
        public List<Integer> scanCodeArray;

        /**
         * 数据可见的命令行
         */
        @SerializedName("command_arr")
        public List<String> command;

    }

    public static class KeyBoardRockerBean extends KeyBoardBaseBean {
        /**
         * 摇杆整体方向的选择
         */
        @SerializedName("keyboard_type")
        public int directionType;

        /**
         * auto点击出来的摇杆分为四摇杆和八摇杆
         */
        @SerializedName("type")
        public int rockerType;
        /**
         * The first pair goes with directionType (keyboard_type) and ROCKER_4 and ROCKER_8 go with
         * rockerType (type). The value 1 appears in both sets, so a value only means something
         * next to its own field.
         */
        public static final int W_A_S_D_DIRECTION = 0;
        public static final int L_U_R_D_DIRECTION = 1;

        public static final int ROCKER_4 = 1;
        public static final int ROCKER_8 = 2;
    }

    /**
     * Holds one int code and one command string, where KeyBoardTextBean holds lists of each.
     */
    public static class KeyBoardMouseBean extends KeyBoardBaseBean {
        /**
         * 影响输入逻辑的命令行
         */
        @SerializedName("code")
        public int scanCode;

        /**
         * 数据可见的命令行
         */
        @SerializedName("command")
        public String command;

        //鼠标按键对应的码
        public static final int LEFT_MOUSE = 10000;
        public static final int RIGHT_MOUSE = 10001;
        public static final int UP_WHEEL = 10002;
        public static final int DOWN_WHEEL = 10003;
        public static final int MIDDLE_MOUSE = 10004;


    }

    public static class KeyBoardListBean extends BaseBean {

        /**
         * 字符键设置列表
         */
        @SerializedName("keyboard_setting_infos")
        public List<KeyBoardTextBean> textKeyList;

        /**
         * 摇杆设置列表
         */
        @SerializedName("handle_setting_infos")
        public List<KeyBoardRockerBean> rockerKeyList;

        /**
         * 鼠标键设置列表
         */
        @SerializedName("mouse_setting_infos")
        public List<KeyBoardMouseBean> mouseKeyList;


    }

    public static class KeyBoardBean extends BaseBean {
        /**
         * 游戏状态
         */
        @SerializedName("status_app")
        public int gameStatus;

        /**
         * 键盘设置的列表
         */
        @SerializedName("app_key_setting_info")
        public KeyBoardListBean keyBoardListBean;
    }
}
