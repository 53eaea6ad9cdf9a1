/*
 * Holds app-wide constants: order status codes, string keys and flags, HTTP header names and
 * values, token request field names, display texts and a fixed list of vehicle type names. Nothing
 * here runs and every member is static. All fields but three are final; Dispute, pageSize and
 * IsPost are not, so they act as shared state that any code can reassign and every later reader
 * sees.
 */
package com.alvetix.driver.config;

/**
 * Login, CannelOrder and Dispute also exist in HttpConfig with different values, so a static
 * import of both classes makes those names ambiguous. Likewise PASSWORD holds "pass" while
 * PassWord holds "password", so names differing only in case map to different keys.
 */
public class CommonConfig {
    /**
     * Status codes are numeric strings, so they are compared with equals, and sorting them as text
     * breaks numeric order: "40" sorts before "5" because '4' precedes '5'.
     */
    public static final String ORDER_5 = "5";
    //准备装货
    public static final String ORDER_10 = "10";
    public static final String ORDER_40 = "40";
    //已装货
    public static final String ORDER_20 = "20";
    public static final String ORDER_30 = "30";
    //是否是扫码上车
    public static final String IsScan = "wlhy/driver/qr";
    //首选车
    public static final String IsSelectCar = "isselectcar";
    //是否认证
    public static final String IsAuth = "IsAuth";
    //退款中纠纷
    public static String Dispute = "Dispute";

    public static final String Energy = "Energy";
    //自己是否认证
    public static final String IsMineAuth = "IsMineAuth";
    //是否已登陆
    public static final String IsLogin = "IsLogin";
    //请求体格式
    public static final String Content_Type = "content-type";
    //json格式
    public static final String JSON = "application/json";
    //formdata格式
    public static final String FormData = "multipart/form-data";
    //登陆退出通用标识
    public static final String outLogin = "outLogin";
    //接单大厅是否刷新
    public static final String IsPing = "pinged";

    //问卷反馈的内容
    public static final String AdviseContent = "adviseContent";
    //小程序卸车
    public static final String IsUnload = "IsUnload";
    //接单大厅异常提示回调
    public static final String onError = "onError";
    //问卷反馈图片提交
    public static final String AdviseImg = "adviseImg";
    //卸车时的提交
    public static final String UnloadImg = "unloadImg";
    //卸车数量
    public static final String LoadSize = "loadSize";
    //图片尺寸
    public static final String ImgSize = "?x-oss-process=image/resize,m_fill,h_120,w_180";
    //获取token的username
    public static final String UserName = "username";
    //获取token的password
    public static final String PASSWORD = "pass";
    //获取token的client
    public static final String Client = "client";
    public static final String Code = "code";
    /**
     * Unlike the keys around it, this value is user-facing Chinese text, so a comparison against
     * it matches only that exact wording.
     */
    public static final String NoSetPayPass = "未设置";
    //存在是否需要传头部
    public static final String IsHeader = "IsHeader";

    public static final String IsPayPass = "IsPayPass";
    //是否设置过支付密码
    public static final String SetPass = "SetPass";

    public static final String IsWithdraw = "IsWithdraw";

    public static final String Plate = "Plate";
    /**
     * Fixed, ordered list of vehicle type names with the catch-all 其他 last; entries containing a
     * slash hold two names in one string. If a choice is saved by its index, inserting or
     * reordering entries changes what every saved index means.
     */
    public static final String[] carTypes = {"重型普通货车/重型栏板货车", "重型厢式货车", "重型封闭货车/重型封闭式货车", "重型罐式货车", "重型平板货车",
            "重型集装厢车", "重型自卸货车", "重型特殊结构货车", "重型仓栅式货车", "中型普通货车/中型栏板货车",
            "中型厢式货车", "中型封闭货车/中型封闭式货车", "中型罐式货车", "中型平板货车", "中型集装厢车/中型集装箱车", "中型自卸货车",
            "中型特殊结构货车", "中型仓栅式货车", "轻型普通货车/轻型栏板货车", "轻型厢式货车", "轻型封闭货车/轻型封闭式货车",
            "轻型罐式货车", "轻型平板货车", "轻型自卸货车", "轻型特殊结构货车", "轻型仓栅式货车", "微型普通货车/微型栏板货车",
            "微型厢式货车", "微型封闭货车/微型封闭式货车", "微型罐式货车", "微型自卸货车", "微型特殊结构货车",
            "微型仓栅式货车", "普通低速货车/栏板低速货车", "厢式低速货车", "罐式低速货车", "自卸低速货车", "仓栅式低速货车",
            "重型半挂牵引车", "重型全挂牵引车", "中型半挂牵引车", "中型全挂牵引车", "轻型半挂牵引车", "轻型全挂牵引车",
            "大型专项作业车", "中型专项作业车", "小型专项作业车", "微型专项作业车", "重型专项作业车", "轻型专项作业车",
            "重型普通全挂车/重型栏板全挂车", "重型厢式全挂车", "重型罐式全挂车", "重型平板全挂车", "重型集装箱全挂车",
            "重型自卸全挂车", "重型仓栅式全挂车", "重型旅居全挂车", "重型专项作业全挂车/重型特殊用途全挂车",
            "中型普通全挂车/中型栏板全挂车", "中型厢式全挂车", "中型罐式全挂车", "中型平板全挂车", "中型集装箱全挂车",
            "中型自卸全挂车", "中型仓栅式全挂车", "中型旅居全挂车", "中型专项作业全挂车/中型特殊用途全挂车",
            "轻型普通全挂车/轻型栏板全挂车", "轻型厢式全挂车", "轻型罐式全挂车", "轻型平板全挂车", "轻型自卸全挂车",
            "轻型仓栅式全挂车", "轻型旅居全挂车", "轻型专项作业全挂车/轻型特殊用途全挂车", "重型普通半挂车/重型栏板半挂车",
            "重型厢式半挂车", "重型罐式半挂车", "重型平板半挂车", "重型集装箱半挂车", "重型自卸半挂车", "重型特殊结构半挂车",
            "重型仓栅式半挂车", "重型旅居半挂车", "重型专项作业半挂车", "重型低平板半挂车", "中型普通半挂车/中型栏板半挂车",
            "中型厢式半挂车", "中型罐式半挂车", "中型平板半挂车", "中型集装箱半挂车", "中型自卸半挂车", "中型特殊结构半挂车",
            "中型仓栅式半挂车", "中型旅居半挂车", "中型专项作业半挂车", "中型低平板半挂车", "轻型普通半挂车/轻型栏板半挂车",
            "轻型厢式半挂车", "轻型罐式半挂车", "轻型平板半挂车", "轻型自卸半挂车", "轻型仓栅式半挂车", "轻型旅居半挂车",
            "轻型专项作业半挂车", "轻型低平板半挂车", "其他"};

    //登陆token
    public static final String Authorization = "Authorization";
    //用户名称
    public static final String NAME = "name";
    //用户ID
    public static final String UserID = "userId";
    //车辆提交
    public static final String CarList = "CarList";
    //获取Id
    public static final String Id = "id";
    //获取最新位置的纬度
    public static final String Latitude = "latitude";
    //获取最新位置的经度
    public static final String Longitude = "longitude";
    //文章已读信息的持久化
    public static final String IsRead = "isRead";
    //修改密码或重设密码判断
    public static final String PassWord = "password";
    //登陆成功
    public static final String Login = "login";
    //支付提交
    public static final String Pay = "pay";
    //等待提交
    public static final String Waiting = "Waiting";
    //    完成订单的共用需求标识
    public static final String Finish = "Finish";
    /**
     * Its value is the key text "pageSize", not a row count, and since it is not final any code
     * can replace it.
     */
    public static String pageSize = "pageSize";
    public static final String AddBank = "addBank";
    //装货信息提交
    public static final String Unload = "Unload";
    //取消订单
    public static final String CannelOrder = "CannelOrder";
    //连接超时常量
    public static final String TimeOut = "连接超时";
    /**
     * A long value kept apart from TimeOut above, which is message text rather than a number.
     */
    public static final long Time = 20000L;

    public static final String BankList = "BankList";

    /**
     * Starts as "no" and is not final, so any code can change it; it is a string, not a boolean,
     * so checks must compare text.
     */
    public static String IsPost = "no";

    //用户协议
    public static final String UserAgree = "https://transport.example/user.html";

    //隐私权限协议
    public static final String Agree = "https://transport.example/privacy.html";

    //内容
    public static final String Content = "您可阅读《服务协议》和《隐私政策》，了解详细信息。如果您同意，请点击下面同意并接受按钮接受我们的服务。";

    /**
     * Long display text used as-is, not a lookup key.
     */
    public static final String AppContent = "示例信息科技有限公司是一家多元化的数据增值运营服务商。旗下的“示例货运”平台，主要为生产制造型企业、物流企业和个体货运车主提供网络货运服务、平台业务撮合服务、重卡销售及后市场服务;主要涉及“互联网+现代物流、重卡销售及骨干网络服务、物流信用与行业大数据”三个方面，构建“以用户为中心，以技术为核心，以产品为导向”的智慧物流服务体系，打造一个全方位、一站式、值得信赖的物流生态链。";

}
