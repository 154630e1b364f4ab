/*
 * Constants for the network layer: server base addresses, web page routes, response codes, storage
 * paths and an app identifier. All are static final values read by other classes.
 */
package com.zenvomex.agent.request;

/**
 * The isTest flag chooses between two sets of base addresses. Every field here is a compile-time
 * constant, so its value is copied into each class that reads it, and changing the flag takes a
 * rebuild of those classes as well.
 */
public class API {
    /**
     * 请求Url
     */
    public static final boolean isTest = false;
    // 公共对外接口
    public static final String APPSERVERVERSION = isTest ? "https://agent-api-dev.sample-host.example/" : "https://agent-api.sample-host.example/";
    public static final String APPSERVERVERSION_H5 = isTest ? "http://192.168.1.86/" : "https://agent-h5.sample-host.example/";
    /**
     * The web entry point puts index.html before the hash route. The page constants below append
     * their hash route straight to the H5 base; for example, the service page is the H5 base
     * followed by #/service.
     */
    public static final String WEBURL = APPSERVERVERSION_H5 + "index.html#/";
    public static final String H5_VAULTOUT_INTRO =APPSERVERVERSION_H5 + "#/takeoutCash";   //提现说明
    public static final String H5_SERVICE = APPSERVERVERSION_H5 + "#/service";   //代理协议
    public static final String H5_PRIVATE_PROTOCOL = APPSERVERVERSION_H5 + "#/privacyPolicy";  //隐私政策
    public static final String H5_VIEW_INFO = APPSERVERVERSION_H5 + "#/viewInfo";   //用户信息查看
    public static final String H5_MY_COMMISSION = APPSERVERVERSION_H5 + "#/myCommission";   //我的佣金
    public static final String H5_POSITION_DETAIL = APPSERVERVERSION_H5 + "#/positionDetail";   //岗位详情
    public static final String H5_ORDER_LIST = APPSERVERVERSION_H5 + "#/orderAllList";   //待办列表
    public static final String H5_OEDER_DETAIL = APPSERVERVERSION_H5 + "#/orderDetail";   //待办信息
    public static final String H5_DATA_STATISTICS = APPSERVERVERSION_H5 + "#/infoStatistics";   //数据统计
    public static final String H5_RESUME_LIST = APPSERVERVERSION_H5 + "#/resumeList";   //简历列表
    public static final String H5_MY_SHOP = APPSERVERVERSION_H5 + "#/myShop"; // 我的门店
    public static final String H5_MY_INVITECODE = APPSERVERVERSION_H5 + "#/myInviteCode"; // 我的邀请码


    /**
     * 成功代码
     */
    public static final String SUCCESS_CODE = "200";
    public static final String SUCCESS_ERRORCODE = "10015004";
    /**
     * TokenFailur
     */
    public static final String TOKENFALIR = "10001";
    /**
     * APPMSG
     */
    public static final int MSG_TOKEN_EXPIRE = 1000001;

    /**
     * 图片缓存目录
     */
    public static final String YLDIR = "/banmaagent/img/Cache/";

    /**
     * 图片目录
     **/
    public static final String IMGUPLOADAVATAR = "o/img/head/yyyymm/";

    //小程序ID
    public static final String LITTLEAPPID = "YOUR_MINI_PROGRAM_ID";
}
