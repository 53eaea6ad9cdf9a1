/*
 * Holds the server base address and the relative endpoint paths the app calls. Paths carry no
 * leading slash because BaseUrl already ends in one, so "prod-api/" joined with "auth/login" gives
 * "prod-api/auth/login". Some values are not complete paths: getCityName and getBankName are bare
 * dictionary type names, DictType, CannelOrder and getMoney end in "/", and PlateNo ends in "=",
 * so each expects a segment or value appended.
 */
package com.alvetix.driver.config;

/**
 * DictType ends in "/", so appending a dictionary name builds its path: DictType plus getBankName
 * gives exactly SearchBankName. Login and SmsLogin share "auth/login" and Truck and getCarList
 * share "wlhy/driver/truck", so those calls differ only in the request sent.
 */
public class HttpConfig {
    //基地址
    public static final String BaseUrl = "https://transport.example/prod-api/";
    //登陆
    public static final String Login = "auth/login";
    //刷新token
    public static final String Refresh = "auth/refresh";
    //获取基础信息
    public static final String getUserInfo = "system/driver/getInfo";
    //获取城市编码
    public static final String getCityName = "wlhy_city_code_minsheng";
    //修改密码
    public static final String UpdatePwd = "system/driver/updatePwd";
    //修改头像
    public static final String Avatar = "system/driver/avatar";
    //忘记密码
    public static final String ForgetPwd = "system/driver/forgetPwd";
    //获取版本号信息
    public static final String getUpdateVerSion = "wlhy/driver/version";
    //获取银行名称
    public static final String getBankName = "wlhy_bank_code";
    //司机注册
    public static final String AuthReal = "wlhy/driver/real";
    //获取接单大厅信息
    public static final String BigTakeOrder = "wlhy/driver/order";
    //获取待卸货订单
    public static final String NoPayOrder = "wlhy/driver/order/unloaded";
    //获取已完成订单
    public static final String PayOrder = "wlhy/driver/order/completed";
    //问题建议
    public static final String Advice = "wlhy/driver/advice";
    //更新司机位置
    public static final String location = "wlhy/driver/truck/loc";
    //关于我们
    public static final String AboutUs = "wlhy/driver/app/about";
    //常见问题
    public static final String Question = "wlhy/driver/faq";
    //获取验证码
    public static final String SmsCode = "wlhy/driver/code";
    //验证码登陆
    public static final String SmsLogin = "auth/login";
    //车辆相关接口
    public static final String Truck = "wlhy/driver/truck";
    //获取车辆列表
    public static final String getCarList = "wlhy/driver/truck";
    //字典数据
    public static final String DictType = "system/dict/data/type/";
    //搜索银行名称
    public static final String SearchBankName = "system/dict/data/type/wlhy_bank_code";
    //绑定银行卡

    public static final String BindBankInfo = "wlhy/driver/bank";

    //取消订单
    public static final String CannelOrder = "wlhy/driver/order/";
    //设置支付密码
    public static final String setPayPass = "wlhy/driver/dealPassword";

    /**
     * Same prefix as CannelOrder; both need a further segment appended after the trailing "/".
     */
    public static final String getMoney = "wlhy/driver/order/";
    //获取支付密码验证码
    public static final String PaySmsCode = "wlhy/driver/dealPassword/code";
    //效验验证码
    public static final String VerSmsCode = "wlhy/driver/dealPassword/code/check";
    //验证密码是否正确
    public static final String CheckPayPass = "wlhy/driver/dealPassword/check";
    //设置银行卡默认
    public static final String SetBindBak = "wlhy/driver/bank/bind";

    //获取车牌
    public static final String PlateNo = "wlhy/truck/planeNo?plateNo=";

    public static final String setWithDraw = "wlhy/driver/bank/drawCash";

    /**
     * setScore sits under the order path while getScore sits directly under the driver path, so
     * the two are not interchangeable.
     */
    public static final String setScore = "wlhy/driver/order/score";

    public static final String getScore = "wlhy/driver/score";

    /**
     * setUpload and setUploads differ by one trailing letter yet are separate endpoints, so a typo
     * silently targets the other one.
     */
    public static final String setUpload = "file/upload";

    public static final String setUploads = "file/uploads";

    public static final String waitPick = "wlhy/driver/order/waitPick";

    public static final String FlowList = "wlhy/driver/bank/water";

    public static final String UnbingBank = "wlhy/driver/bank/unbind";

    /**
     * Shares its Java name with CommonConfig.Dispute, which holds a different value.
     */
    public static final String Dispute = "wlhy/driver/dispute";

    public static final String getAgent = "wlhy/driver/collecting/agent";

    public static final String getNoReadMessage = "wlhy/driver/notice/unread";

    public static final String setAllReadMessage = "wlhy/driver/notice/readAll";

    /**
     * Same path as setReadNotice below, so the two calls are told apart only by how the request is
     * made or what is appended.
     */
    public static final String getReadAllMessage = "wlhy/driver/notice";

    public static final String setReadNotice = "wlhy/driver/notice";


}
