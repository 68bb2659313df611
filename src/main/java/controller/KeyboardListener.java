package controller;

import com.calnelor.cloudgame.http.model.HandleModel;
import com.calnelor.cloudgame.http.model.KeyBoardModel;

/**
 * 键盘与手柄模拟输入数据回调
 */
public interface KeyboardListener {

    //模拟键盘
    void onKeyBoardData(KeyBoardModel.KeyBoardBaseBean data);

    //模拟手柄
    void onHandleData(HandleModel.HandleBaseBean data);

}
