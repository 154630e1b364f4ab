package com.zenvomex.agent.data;

/**
 * What ApiService.getMyUserPersonal returns: the same reply as MyUserInfoBean.
 */
public class MyUserInfo extends MyUserInfoBean {
}
