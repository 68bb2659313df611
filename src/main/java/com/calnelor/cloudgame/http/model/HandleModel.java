package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import java.util.List;

import r7.c_2;

/**
 * Gamepad layout response; the string constants are button identifiers, and their letter case must
 * stay as it is.
 */
public class HandleModel extends BaseModel {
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
    @c_2("data")
    public HandleBean data;

    /**
     * Common layout fields for every on-screen gamepad control; x, y, width and height come from
     * the server.
     */
    public static class HandleBaseBean extends BaseBean {

        /**
         * Press modes matching typePress: 0 normal, 1 lock, 2 auto.
         */
        public static final int AUTO_CLICK_TYPE = 2;
        public static final int LOCK_CLICK_TYPE = 1;
        public static final int NORMAL_CLICK_TYPE = 0;

        /**
         * 按钮被选择的时候应该显示的属性
         */
        @c_2("command_arr")
        public String[] propertyArray;

        /**
         * No JSON key, so these stay 0 after parsing and are set on the client for display
         * position.
         */
        public int showX;
        public int showY;

        /**
         * 按钮距离屏幕左上角的x坐标
         */
        @c_2("x_posi")
        public int x;

        /**
         * 按钮距离屏幕左上角的y坐标
         */
        @c_2("y_posi")
        public int y;

        /**
         * 控件的宽
         */
        @c_2("width")
        public int width;

        /**
         * 控件的高
         */
        @c_2("height")
        public int height;

        @c_2("direction")
        public int direction;


    }

    /**
     * Button control; textSize defaults to an empty string, not null, when "text_size" is missing.
     */
    public static class KeyBean extends HandleBaseBean {

        @c_2("text_size")
        public String textSize = "";

        @c_2("text")
        public String text;

        /**
         * 按键对应的键盘码
         */
        @c_2("code_arr")
        public int[] scanCodeArray;

        /**
         * 每个按钮的按压类型
         */
        @c_2("type_press")
        public int typePress;
    }

    /**
     * D-pad control, with the same key and press fields as KeyBean.
     */
    public static class DirectionBean extends HandleBaseBean {
        /**
         * 按键对应的键盘码
         */
        @c_2("code_arr")
        public int[] scanCodeArray;

        /**
         * 每个按钮的按压类型
         */
        @c_2("type_press")
        public int typePress;

        /**
         * 按键对应的显示文字
         */
        @c_2("text")
        public String text;
    }

    /**
     * Joystick control that only needs the shared layout fields.
     */
    public static class RockerBean extends HandleBaseBean {

    }

    /**
     * The three control lists can each be null when their key is absent.
     */
    public static class HandleListBean extends BaseBean {
        /**
         * 方向键设置列表
         */
        @c_2("direction_setting_infos")
        public List<DirectionBean> directionList;

        /**
         * 按键设置列表
         */
        @c_2("key_setting_infos")
        public List<KeyBean> keyList;

        /**
         * 摇杆设置列表
         */
        @c_2("handle_setting_infos")
        public List<RockerBean> rockerList;
    }

    /**
     * Reuses "app_handpad_setting_info", the same key as ControllerSettingBean.handleList, so both
     * parse the same shape.
     */
    public static class HandleBean extends BaseBean {
        /**
         * 游戏的ID
         */
        @c_2("gameid")
        public int gameId;

        /**
         * 手柄设置的列表
         */
        @c_2("app_handpad_setting_info")
        public HandleListBean handleListBean;
    }
}
