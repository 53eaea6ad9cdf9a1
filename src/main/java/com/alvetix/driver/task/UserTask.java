/*
 * Singleton that answers login and user questions by reading LitePal tables: the first DataBean
 * row holds the token and the last UserBean row is the current user.
 */
package com.alvetix.driver.task;

import android.text.TextUtils;

import com.alvetix.driver.bean.DataBean;
import com.alvetix.driver.bean.UserBean;

import org.litepal.LitePal;

/**
 * 用户存储工具类
 */
public class UserTask {

    private UserTask(){

    }

    /**
     * The holder class defers creation until the first getInstance call, and class loading ensures
     * only one instance is made.
     */
    private static class UserHolder {

        private static final UserTask USER_TASK = new UserTask();
    }

    public static UserTask getInstance() {
        return UserHolder.USER_TASK;
    }


    /**
     * 是否登录
     */
    public boolean isLogin() {

        DataBean dataBean = getToken();
        return dataBean!=null && !TextUtils.isEmpty(dataBean.getAccess_token());
    }

    /**
     * 获取用户保存的数据
     */
    public UserBean getUser(){

        return  LitePal.findLast(UserBean.class);
    }

    /**
     * 获取token
     */
    public DataBean getToken(){

        return  LitePal.findFirst(DataBean.class);
    }
}
