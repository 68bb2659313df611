/*
 * Gson-mapped model of a game's on-screen gamepad. The data object holds a game id and a
 * HandleListBean, which splits the controls into direction, key and stick lists. All three element
 * types extend HandleBaseBean for position, size, direction and command strings, and
 * ControllerSettingBean reuses HandleListBean for a saved layout.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HandleModel extends BaseModel {
    /**
     * Most of these strings equal their own names, but START, PAUSE and DIRECTION hold capitalised
     * words, and ROCKER_L and ROCKER_R are lower case with an underscore.
     */
    public static final String A = "A";
    public static final String B = "B";
    public static final String START = "Start";
    public static final String PAUSE = "Pause";
    public static final String LT = "LT";
    public static final String RT = "RT";
    public static final String LB = "LB";
    public static final String RB = "RB";
    public static final String Y = "Y";
    public static final String X = "X";
    public static final String LS = "LS";
    public static final String RS = "RS";
    public static final String DIRECTION = "Direction";
    public static final String ROCKER_L = "rocker_l";
    public static final String ROCKER_R = "rocker_r";
    @SerializedName("data")
    public HandleBean data;

    public static class HandleBaseBean extends BaseBean {

        /**
         * Press type codes 0, 1 and 2. The typePress fields they go with are declared in KeyBean
         * and DirectionBean, not in this base class.
         */
        public static final int AUTO_CLICK_TYPE = 2;
        public static final int LOCK_CLICK_TYPE = 1;
        public static final int NORMAL_CLICK_TYPE = 0;

        /**
         * 按钮被选择的时候应该显示的属性
         */
        @SerializedName("command_arr")
        public String[] propertyArray;

        /**
         * These have no SerializedName, so under Gson's default naming they bind to keys named
         * showX and showY. They are separate from x and y, which come from x_posi and y_posi.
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

        @SerializedName("direction")
        public int direction;


    }

    public static class KeyBean extends HandleBaseBean {

        /**
         * Defaults to an empty string, so a missing text_size key still leaves a non-null value.
         */
        @SerializedName("text_size")
        public String textSize = "";

        @SerializedName("text")
        public String text;

        /**
         * 按键对应的键盘码
         */
        @SerializedName("code_arr")
        public int[] scanCodeArray;

        /**
         * 每个按钮的按压类型
         */
        @SerializedName("type_press")
        public int typePress;
    }

    /**
     * Reads the same code_arr, type_press and text keys as KeyBean but has no text_size.
     */
    public static class DirectionBean extends HandleBaseBean {
        /**
         * 按键对应的键盘码
         */
        @SerializedName("code_arr")
        public int[] scanCodeArray;

        /**
         * 每个按钮的按压类型
         */
        @SerializedName("type_press")
        public int typePress;

        /**
         * 按键对应的显示文字
         */
        @SerializedName("text")
        public String text;
    }

    /**
     * Adds no fields, so a stick entry carries only the base position, size, direction and command
     * data.
     */
    public static class RockerBean extends HandleBaseBean {

    }

    public static class HandleListBean extends BaseBean {
        /**
         * 方向键设置列表
         */
        @SerializedName("direction_setting_infos")
        public List<DirectionBean> directionList;

        /**
         * 按键设置列表
         */
        @SerializedName("key_setting_infos")
        public List<KeyBean> keyList;

        /**
         * 摇杆设置列表
         */
        @SerializedName("handle_setting_infos")
        public List<RockerBean> rockerList;
    }

    public static class HandleBean extends BaseBean {
        /**
         * 游戏的ID
         */
        @SerializedName("gameid")
        public int gameId;

        /**
         * 手柄设置的列表
         */
        @SerializedName("app_handpad_setting_info")
        public HandleListBean handleListBean;
    }
}
