/*
 * Backs a device screen: it loads bound devices from the server into observable LiveData, checks
 * or refreshes one device, kicks a device, updates its tag, and opens a P2P link before launching
 * gameplay. The suspend methods run their calls on the IO dispatcher and turn a missing response
 * or a failure code into false or null. A LinkRet from tryLink whose err is "nil" is what
 * startGamePlay needs, and on that success the link's net mode and type are stored on the shared
 * P2P creator.
 */
package com.calnelor.limore.ui.main.computer

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import app.network2.HttpClient
import app.network2.executeOrNull
import app.network2.ResponseCallback

import api.DeviceApi

import com.calnelor.cloudgame.bean.GamePlayConfigBean
import com.calnelor.cloudgame.gameplay.GamePlayActivity
import com.calnelor.common.base.BaseFragmentViewModel
import com.calnelor.limore.bean.DeviceInfo
import com.calnelor.limore.bean.HttpListReq
import com.calnelor.limore.bean.HttpListRes
import com.calnelor.limore.bean.UpdateDeviceTagReq
import com.calnelor.limore.manager.P2pProcessManager
import com.calnelor.limore.tools.LinkRet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DeviceInfoViewModel:BaseFragmentViewModel() {
    private val apiService:DeviceApi = HttpClient.instance.createService(DeviceApi::class.java)
    private val deviceList = MutableLiveData<List<DeviceInfo>>()
    /**
     * loadDeviceList reads page and size from this request on each call; it starts at page 1.
     */
    val pageRequest = HttpListReq(1)
    /**
     * 获取绑定设备列表
     */
    fun loadDeviceList(){
        // The call is asynchronous and only onSuccess is overridden, so deviceList changes only
        // when the callback reports success.
        apiService.getDeviceList(pageRequest.page,pageRequest.size).enqueue(object:ResponseCallback<HttpListRes<DeviceInfo>>(){
            override fun onSuccess(data: HttpListRes<DeviceInfo>) {
                // Each success replaces the whole list with this page's rows instead of appending
                // them.
                deviceList.value = data.rows as MutableList<DeviceInfo>
            }
        })
    }
    fun getDeviceList():MutableLiveData<List<DeviceInfo>> = deviceList
    suspend fun isDeviceExist(deviceID:String):Boolean{
        return withContext(Dispatchers.IO){
            val response =  apiService.getDeviceInfo(deviceID).executeOrNull()
            // A null response or body gives false, as do a non-200 body code and null data, so
            // "exists" here means the server reports the device online.
            val res = response?.body() ?: return@withContext false
            if(res.code==200){
                val device = res.data
                return@withContext device?.online ?: false
            }
            return@withContext false
        }
    }
    suspend fun kickDevice(deviceID:String):Boolean{
        return withContext(Dispatchers.IO){
            val response = apiService.kickDevice(deviceID).executeOrNull()
            // This checks the HTTP status code, unlike isDeviceExist, which checks the code inside
            // the body.
            if(response?.code() == 200){
                return@withContext true
            }else {
                return@withContext false
            }
        }
    }
    suspend fun refreshDeviceInfo(deviceID:String):DeviceInfo?{
        return withContext(Dispatchers.IO){
            val response = apiService.getDeviceInfo(deviceID).executeOrNull()?.body()
            val info = response?.data
            // The info is read first, then the caller waits five more seconds before receiving it.
            delay(5*1000)
            return@withContext info
        }
    }
    fun startGamePlay(context: Context,ret: LinkRet,deviceID:String){
        val intent = Intent(context, GamePlayActivity::class.java)
        val bean = GamePlayConfigBean()
        bean.ip = ret.ipaddress
        // The game port is the link's start port plus 8, e.g. "9000" becomes "9008"; a non-numeric
        // startport makes toInt throw.
        bean.port = (ret.startport.toInt()+8).toString()
        bean.token = ret.token
        bean.playMode = "1"
        bean.transmitMode = ret.transmitMode
        bean.deviceId = deviceID
        bean.lanIp = ret.ipaddress
        bean.setmId(deviceID)

        intent.putExtra("game_play_config", bean)
        context.startActivity(intent)
    }
    suspend fun tryLink(deviceID:String,pwd:String):LinkRet{
        return withContext(Dispatchers.IO){
            val linkRet = P2pProcessManager.getCreator().linkDevice(deviceID,pwd)
            //尝试连接成功再执行连接id请求
            if(TextUtils.equals(linkRet.err,"nil")){
                P2pProcessManager.getCreator().requestLinkId(
                    deviceID,
                    P2pProcessManager.getCreator().netModeToInt(linkRet.net_mode),
                    P2pProcessManager.getCreator().parseNetType(linkRet.net_type)
                )
                P2pProcessManager.getCreator().relayNetMode = deviceID
                P2pProcessManager.getCreator().netMode = linkRet.net_mode
                P2pProcessManager.getCreator().netType = linkRet.net_type
            }
            // The LinkRet is returned even on failure, so callers must check err themselves.
            return@withContext linkRet
        }
    }
    suspend fun updateDeviceTag(lab:String,deviceID:String):Boolean{
        return withContext(Dispatchers.IO){
            val response = apiService.updateDeviceTag(UpdateDeviceTagReq(lab,deviceID)).executeOrNull()

            if(response?.code() == 200){
                return@withContext true
            }else {
                return@withContext false
            }
        }
    }
}
