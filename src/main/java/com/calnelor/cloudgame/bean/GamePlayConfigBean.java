/*
 * Holds the connection settings for one game session: address, port, token, input and transport
 * options, area, room, device and play mode. It is Serializable with a fixed version number, so a
 * whole instance can be passed between components. Most private fields have only getters and no
 * constructor sets them, so only serialization or reflection can fill them. Connect time, mId, LAN
 * IP, transmit mode and the Steam flag also have setters. isHasConnnectInfo reports whether
 * gameInfo is present.
 */
package com.calnelor.cloudgame.bean;

import java.io.Serializable;

public class GamePlayConfigBean implements Serializable {

    /**
     * Fixed at 1 so serialized data stays readable after compatible field changes; changing it
     * makes earlier serialized instances fail to load.
     */
    private static final long serialVersionUID = 1L;

    private int gameId;//游戏ID

    /**
     * ip, port, token, transmitMode, deviceId and playMode are public, so callers may write them
     * directly; port is kept as a String, not a number.
     */
    public String ip;//游戏地址

    public String port;//端口号

    public String token;

    private int keyboard;

    private int keyboardType;//键鼠类型

    public String transmitMode;//传输方式

    private boolean canProtocolSwitch;//是否支持切换协议

    private String areaName;//区域名称

    private String mId;

    private String connectTime;//连接用时

    private String gameInfo;//游戏基本配置信息

    private int connectType;//连接类型

    /**
     * Exposed only through isReconnect(); there is no setter.
     */
    private boolean isReconnect; //是否重连

    private String lanIp; //局域网IP(可能为null)

    private int roomId;//房间id

    private boolean isHasSteamAccount;//是否配置了steam账号

    public String deviceId;//设备ID

    public String playMode;//播放模式

    /**
     * Returns true whenever gameInfo is non-null, so an empty string still counts as present.
     */
    public boolean isHasConnnectInfo() {
        if (gameInfo != null)
            return true;
        return false;
    }

    public boolean isCanProtocolSwitch() {
        return canProtocolSwitch;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameInfo() {
        return gameInfo;
    }

    public int getKeyboard() {
        return keyboard;
    }

    public int getKeyboardType() {
        return keyboardType;
    }

    public String getTransmitMode() {
        return transmitMode;
    }

    public String getConnectTime() {
        return connectTime;
    }

    public void setConnectTime(String connectTime) {
        this.connectTime = connectTime;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }


    public boolean isReconnect() {
        return isReconnect;
    }


    public String getLanIp() {
        return lanIp;
    }

    public void setLanIp(String lanIp) {
        this.lanIp = lanIp;
    }

    public void setTransmitMode(String transmitMode) {
        this.transmitMode = transmitMode;
    }

    public int getConnectType() {
        return connectType;
    }

    public int getRoomId() {
        return roomId;
    }

    public boolean isHasSteamAccount() {
        return isHasSteamAccount;
    }

    public void setHasSteamAccount(boolean hasSteamAccount) {
        isHasSteamAccount = hasSteamAccount;
    }

    @Override
    public String toString() {
        // Prints all 19 instance fields in declaration order; string fields are wrapped in quotes,
        // so a null one appears as 'null'.
        return "GamePlayConfigBean{" +
                "gameId=" + gameId +
                ", ip='" + ip + '\'' +
                ", port='" + port + '\'' +
                ", token='" + token + '\'' +
                ", keyboard=" + keyboard +
                ", keyboardType=" + keyboardType +
                ", transmitMode='" + transmitMode + '\'' +
                ", canProtocolSwitch=" + canProtocolSwitch +
                ", areaName='" + areaName + '\'' +
                ", mId='" + mId + '\'' +
                ", connectTime='" + connectTime + '\'' +
                ", gameInfo='" + gameInfo + '\'' +
                ", connectType=" + connectType +
                ", isReconnect=" + isReconnect +
                ", lanIp='" + lanIp + '\'' +
                ", roomId=" + roomId +
                ", isHasSteamAccount=" + isHasSteamAccount +
                ", deviceId='" + deviceId + '\'' +
                ", playMode='" + playMode + '\'' +
                '}';
    }
}
