/*
 * Builds the server endpoint URLs as string constants, each one the base URL plus a versioned
 * path. Every constant is computed once, when the class is initialized. createPhotoUrl turns a
 * relative image path into a full URL using the base URL's value at call time.
 */
package com.ixvera.longdoctor.api;

import com.ixvera.commoncore.utils.StringUtils;

/**
 * Holds only static members and is used without creating instances.
 */
public class NetUrlUtils {

    /**
     * Read from the system property once, at class initialization, so the property must be set
     * before this class is first used. The endpoint paths are appended with no separator, so the
     * value needs a trailing slash. The field can be reassigned, but a reassignment later changes
     * only createPhotoUrl, not the constants already built from it.
     */
    public static String BASEURL = System.getProperty("longdoctor.baseurl", "http://app.backend.example/api/");

    //----------------公共----------------
    public static final String UPLOAD_IMG = BASEURL + "v1/5d5fa8984f0c2";
    //获取oss权限凭证
    public static final String GET_STSVOUCHER = BASEURL + "v1/5e0300ad8dbea";
    //修改个人资料
    public static final String SAVE_USER_INFO = BASEURL + "v1/5cb54af125f1c";
    //课程详情
    public static final String COURSE_DETAIL = BASEURL + "v1/5dfdbf8998002";
    //课程类别
    public static final String COURSE_TYPE_LIST = BASEURL + "v1/5dfdbf57d1ed9";
    //课程列表
    public static final String COURSE_LIST = BASEURL + "v1/5dfdbf70bc33e";
    //热门优惠列表(热门课程)
    public static final String HOME_HOT = BASEURL + "v1/5dfc2e75bdd07";
    //获取个人资料
    public static final String GET_USER_INFO = BASEURL + "v1/5c78c4772da97";
    //获取验证码
    public static final String GET_CODE = BASEURL + "v1/5b5bdc44796e8";
    //用户名登录
    public static final String LOGIN_USER_NAME = BASEURL + "v1/5c78dbfd977cf";
    //手机号登录
    public static final String LOGIN_USER_MOBILE = BASEURL + "v1/5c78dca45ebc1";
    //注册用户
    public static final String REGISTER_USER = BASEURL + "v1/5cad9f63e4f94";
    //忘记密码
    public static final String FORGET_PASSWORD = BASEURL + "v1/5caeeba9866aa";
    //判断账号是否存在
    public static final String FORGET_PASSWORD_CODE = BASEURL + "v1/5da9ab4c4c7af";
    //绑定修改手机号
    public static final String UPDATE_BINGD_MOBILE = BASEURL + "v1/5d5f4c28b8636";
    //注册协议
    public static final String GET_REG_PROTOCOL = BASEURL + "v1/5dfdf894812b2";

    //优课->发现
    //发现列表
    public static final String FIND_LIST = BASEURL + "v1/5e044cfd40f56";
    //关注
    public static final String FIND_FOLLOW = BASEURL + "v1/5d7e38b5e7e31";
    //收藏
    public static final String FIND_COLLECTION = BASEURL + "v1/5d89f462c9c21";
    //点赞
    public static final String FIND_LIKE = BASEURL + "v1/5e0426baa485f";
    //优课->用户
    public static final String USER_COURSE = BASEURL + "v1/5e01b63081a5f";
    /**
     * Train and article listings for the same user section as USER_COURSE above.
     */
    public static final String USER_TRAIN = BASEURL + "v1/5e01b66f442ca";
    public static final String USER_ARTICLE = BASEURL + "v1/5e01b6a1cb561";
    //优课->个人中心
    // 关注粉丝列表
    public static final String FOLLOW_ATTENTION = BASEURL + "v1/5cb6c07f79fb8";
    //收藏列表
    public static final String GET_COLLECTION_LIST = BASEURL + "v1/5d89f2123b6be";
    //删除文章
    public static final String DELETE_USER_ARTICLE = BASEURL + "v1/5e033f83c3bcd";

    //---------------课程培训------------
    //课程培训列表
    public static final String TRAIN_LIST = BASEURL + "v1/5dfdbf0db32d9";
    //课程培训分类列表
    public static final String TRAIN_TYPE_LIST = BASEURL + "v1/5dfdbeab2b3ae";
    //课程培训热门列表
    public static final String TRAIN_HOT_LIST = BASEURL + "v1/5dfdbe82ca5b1";
    //课程培训详情
    public static final String TRAIN_DETAIL = BASEURL + "v1/5dfdbf2591b11";
    //课程培训报名列表
    public static final String TRAIN_APPLY = BASEURL + "v1/5e01b3295dc35";
    //课程培训购买列表
    public static final String TRAIN_BUY = BASEURL + "v1/5e01b45677629";

    //服务人员详情
    public static final String CUSTOMER_DETAIL = BASEURL + "v1/5d8b45ab937f1";

    //获取官方消息列表
    public static final String GET_SYSTEM_MSG_LIST = BASEURL + "v1/5cc56966e9287";
    //获取官方消息详情
    public static final String GET_SYSTEM_MSG_DETAIL = BASEURL + "v1/5dfdd48819b96";
    //删除系统消息
    public static final String DEL_SYSTEM_MSG = BASEURL + "v1/5cc56bffbfe7a";

    //发帖
    public static final String ADD_ARTICLE = BASEURL + "v1/5e03174a28200";
    //删帖
    public static final String DEL_ARTICLE = BASEURL + "v1/5e033f83c3bcd";
    //文章详情
    public static final String ARTICLE_DETAIL = BASEURL + "v1/5e05cadd85c0e";

    //热门搜索
    public static final String SEARCH_HOT = BASEURL + "v1/5e016b9a17df0";
    //搜索列表
    public static final String SEARCH = BASEURL + "v1/5e016d935ac95";

    //课程评价列表
    public static final String COURESE_EVALUATE_LIST = BASEURL + "v1/5e0183aebe699";
    //课程预约
    public static final String COURESE_APPLY = BASEURL + "v1/5e01abfbb4e59";
    //添加课程评价
    public static final String ADD_COURESEE_VALUATE = BASEURL + "v1/5e0173bf38212";

    //意见反馈问题类型列表
    public static final String SUGGESTIONS_TYPE = BASEURL + "v1/5d63ba953ee01";
    //用户留言添加
    public static final String ADD_SUGGESTIONS = BASEURL + "v1/5cc3f28296cf0";

    //版本升级
    public static final String VERSION_UPATE = BASEURL + "v1/5d67b2acdd34d";

    //设置cid
    public static final String SET_CLIENT_ID = BASEURL + "v1/5d8b062aefc08";

    //课程点击量
    public static final String COURSE_CLICK = BASEURL + "v1/5e7f25f143c36";
    //课程培训点击量
    public static final String TRAIN_CLICK = BASEURL + "v1/5e7f262b029e9";

    //照片添加baseUrl
    public static String createPhotoUrl(String headImage) {
        // Empty input (as StringUtils judges it) returns an empty string rather than the bare base
        // URL.
        if (StringUtils.isEmpty(headImage))
            return "";
        // Case-sensitive prefix check: anything starting with "http", including "https", is
        // treated as already absolute and returned unchanged.
        if (headImage.startsWith("http")) {
            return headImage;
        } else {
            // Appended directly, with no separator added. For example, "img/a.jpg" becomes BASEURL
            // + "img/a.jpg", using whatever BASEURL holds at this moment.
            return BASEURL + headImage;
        }

    }
}
