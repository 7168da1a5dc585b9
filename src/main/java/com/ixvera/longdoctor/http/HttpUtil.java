/*
 * Turns each screen action into one request against a fixed endpoint from NetUrlUtils, and every
 * method follows the same builder chain: set the url, add named parameters, apply the request
 * steps (most use post() and json()), build(), then enqueue with the calling Activity and a
 * callback. No method returns a value or keeps any field, so the reply can reach callers only
 * through the BaseCallBack<String> they pass in. Some requests read the stored user id from
 * MyApplication at call time instead of taking it as an argument, so that provider must be set up
 * before they run.
 */
package com.ixvera.longdoctor.http;

import android.app.Activity;

import com.ixvera.longdoctor.MyApplication;
import com.ixvera.longdoctor.api.NetUrlUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * Holds only static methods and no fields, so it is used without an instance and calls from
 * different screens share nothing here; methods differ only in the endpoint chosen and the
 * parameter names added.
 */
public class HttpUtil {

    /**
     * 获取首页热门数据
     *
     * @param baseCallBack
     */
    public static void getHomeHotData(Activity activity, BaseCallBack<String> baseCallBack) {
        // No parameters are added, so the body carries nothing from the caller; the activity and
        // callback go straight to enqueue.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_HOT)
                .post()
                .json()
                .build()
                .enqueue(activity, baseCallBack);
    }

    /**
     * 获取课程列表数据
     *
     * @param typeId
     * @param page
     * @param baseCallBack
     */
    public static void getCourseListData(Activity activity, int typeId, int page, BaseCallBack<String> baseCallBack) {
        // No page counter is kept here, so the caller must track the page number and pass it for
        // each load; typeId and page go under type_id and page.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.COURSE_LIST)
                .addParam("type_id", typeId)
                .addParam("page", page)
                .post()
                .json()
                .build()
                .enqueue(activity, baseCallBack);
    }


    /**
     * 获取课程详情页面数据
     *
     * @param id
     * @param baseCallBack
     */
    public static void getCourseDetail(Activity activity, int id, BaseCallBack<String> baseCallBack) {
        // The current user id is read from MyApplication.mPreferenceProvider on every call, so a
        // login or logout before the call changes what is sent; a null provider throws
        // NullPointerException before build() and enqueue() are reached.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.COURSE_DETAIL)
                .addParam("id", id)
                .addParam("user_id", MyApplication.mPreferenceProvider.getUId())
                .post()
                .json()
                .build()
                .enqueue(activity, baseCallBack);
    }


    /**
     * 获取搜索栏关键词数据
     *
     * @param typeId
     * @param baseCallBack
     */
    public static void getSearchHot(Activity activity, int typeId, BaseCallBack<String> baseCallBack) {
        // Only type_id is sent, with no page and no user id, unlike getSearch.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SEARCH_HOT)
                .addParam("type_id", typeId)
                .post()
                .json()
                .build()
                .enqueue(activity, baseCallBack);
    }

    /**
     * 搜索栏搜索数据
     *
     * @param typeId
     * @param name
     * @param page
     * @param baseCallBack
     */
    public static void getSearch(Activity activity, int typeId, String name, int page, BaseCallBack<String> baseCallBack) {
        // The name term is added as given and not checked in this method, so an empty or null
        // search term is not caught here; the stored user id is read at call time as in
        // getCourseDetail.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SEARCH)
                .addParam("type_id", typeId)
                .addParam("name", name)
                .addParam("page", page)
                .addParam("user_id",MyApplication.mPreferenceProvider.getUId())
                .post()
                .json()
                .build()
                .enqueue(activity, baseCallBack);
    }

    /**
     * 获取用户评论数据列表
     *
     * @param courseId
     * @param page
     * @param baseCallBack
     */
    public static void getAllComment(Activity activity, int courseId, int page, BaseCallBack<String> baseCallBack) {
        // courseId selects the course and page the slice; the stored user id is appended last,
        // read from MyApplication at the moment of the call.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.COURESE_EVALUATE_LIST)
                .addParam("course_id", courseId)
                .addParam("page", page)
                .addParam("user_id",MyApplication.mPreferenceProvider.getUId())
                .post()
                .json()
                .build()
                .enqueue(activity, baseCallBack);
    }

    /**
     * 报名接口
     *
     * @param courseId
     * @param mobile
     * @param province
     * @param city
     * @param baseCallBack
     */
    public static void getCoureseApply(Activity activity, int courseId, String mobile, String province, String city, BaseCallBack<String> baseCallBack) {
        // None of mobile, province or city is validated in this method, so any format checks have
        // to be done by the caller before it runs.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.COURESE_APPLY)
                .addParam("course_id", courseId)
                .addParam("mobile", mobile)
                .addParam("province", province)
                .addParam("city", city)
                .post()
                .json()
                .build()
                .enqueue(activity, baseCallBack);
    }

    /**
     * 用户评价上传接口
     *
     * @param courseId
     * @param stars
     * @param content
     * @param baseCallBack
     */
    public static void addCoureseValuate(Activity activity, int courseId, int stars, String content, BaseCallBack<String> baseCallBack) {
        // stars is an int passed as given; no range is checked here, so a value such as 0 or 6
        // from the caller is not stopped by this method.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ADD_COURESEE_VALUATE)
                .addParam("course_id", courseId)
                .addParam("stars", stars)
                .addParam("content", content)
                .post()
                .json()
                .build()
                .enqueue(activity, baseCallBack);
    }

    /**
     * 建议反馈分类接口
     *
     * @param baseCallBack
     */
    public static void getSuggestionsType(Activity activity, BaseCallBack<String> baseCallBack) {
        // Like getHomeHotData, only the url and the post() and json() steps are applied, with no
        // caller data.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SUGGESTIONS_TYPE)
                .post()
                .json()
                .build()
                .enqueue(activity, baseCallBack);
    }

    /**
     * 建议反馈上传接口
     *
     * @param type
     * @param body
     * @param thumb
     * @param contact
     * @param baseCallBack
     */
    public static void addSuggestions(Activity activity, String type, String body, String thumb, String contact, BaseCallBack<String> baseCallBack) {
        // This method adds no file parts, unlike uploadImg; thumb is sent as a plain string
        // parameter next to type, body and contact.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ADD_SUGGESTIONS)
                .addParam("type", type)
                .addParam("body", body)
                .addParam("thumb", thumb)
                .addParam("contact", contact)
                .post()
                .json()
                .build()
                .enqueue(activity, baseCallBack);
    }

    /**
     * 获取版本更新信息
     *
     * @param baseCallBack
     */
    public static void getVersionUpdateInfo(Activity activity, BaseCallBack<String> baseCallBack) {
        // No version of the running app is sent, so any comparison with the installed version is
        // not done in this method.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.VERSION_UPATE)
                .post()
                .json()
                .build()
                .enqueue(activity, baseCallBack);
    }

    /**
     * 发现接口
     *
     * @param type
     * @param page
     * @param baseCallBack
     */
    public static void getFindDate(Activity activity, int type, int page, BaseCallBack<String> baseCallBack) {
        // type and page are both ints passed straight through; no user id is added, unlike
        // getSearch.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.FIND_LIST)
                .addParam("type", type)
                .addParam("page", page)
                .post()
                .json()
                .build()
                .enqueue(activity, baseCallBack);
    }

    /**
     * 发现关注
     *
     * @param userId
     * @param baseCallBack
     */
    public static void getFollow(Activity activity, int userId, BaseCallBack<String> baseCallBack) {
        // userId comes from the caller rather than from MyApplication, so the caller chooses which
        // user id is sent.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.FIND_FOLLOW)
                .addParam("user_id", userId)
                .post()
                .json()
                .build()
                .enqueue(activity, baseCallBack);
    }

    /**
     * 发现收藏
     *
     * @param collectId
     * @param baseCallBack
     */
    public static void getCollection(Activity activity, int collectId, BaseCallBack<String> baseCallBack) {
        // type is fixed at 1 for every call, so callers cannot send any other value for it through
        // this method.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.FIND_COLLECTION)
                .addParam("collect_id", collectId)
                .addParam("type", 1)
                .post()
                .json()
                .build()
                .enqueue(activity, baseCallBack);
    }


    /**
     * 发现点赞
     *
     * @param likeId
     * @param baseCallBack
     */
    public static void getLike(Activity activity, int likeId, BaseCallBack<String> baseCallBack) {
        // Same shape as getCollection: like_id from the caller plus a constant type of 1.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.FIND_LIKE)
                .addParam("like_id", likeId)
                .addParam("type", 1)
                .post()
                .json()
                .build()
                .enqueue(activity, baseCallBack);
    }

    /**
     *获取文章详情
     * @param id
     * @param baseCallBack
     */
    public static void getAticleDetil(Activity activity,int id,BaseCallBack<String>baseCallBack){
       // Only the article id is sent; no stored user id is attached, unlike getTrainDetail and
       // getCourseDetail.
       BaseOkHttpClient.newBuilder()
               .url(NetUrlUtils.ARTICLE_DETAIL)
               .addParam("id",id)
               .post()
               .json()
               .build()
               .enqueue(activity,baseCallBack);
    }

    /**
     * 培训  热门
     * @param activity
     * @param page
     * @param baseCallBack
     */
    public static void getTrainHot(Activity activity,int page,BaseCallBack<String>baseCallBack){
        // Paged by page alone with no type filter; getTrainList is the variant that also takes
        // typeId.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.TRAIN_HOT_LIST)
                .addParam("page",page)
                .post()
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }

    /**
     * 培训类型分类
     * @param activity
     * @param baseCallBack
     */
    public static void getTrainTypeList(Activity activity,BaseCallBack<String>baseCallBack){
        // Takes no input beyond the activity and callback, like getHomeHotData.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.TRAIN_TYPE_LIST)
                .post()
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }

    /**
     * 培训分类列表
     * @param activity
     * @param typeId
     * @param page
     * @param baseCallBack
     */
    public static void getTrainList(Activity activity,int typeId,int page,BaseCallBack<String>baseCallBack){
        // Uses the same parameter names as getCourseListData (type_id and page) but against the
        // training list endpoint.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.TRAIN_LIST)
                .addParam("type_id",typeId)
                .addParam("page",page)
                .post()
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }

    /**
     * 培训详情
     * @param activity
     * @param id
     * @param baseCallBack
     */
    public static void getTrainDetail(Activity activity,int id,BaseCallBack<String>baseCallBack){
       // The stored user id is added after id and read from MyApplication at call time, as
       // getCourseDetail does.
       BaseOkHttpClient.newBuilder()
               .url(NetUrlUtils.TRAIN_DETAIL)
               .addParam("id",id)
               .addParam("user_id",MyApplication.mPreferenceProvider.getUId())
               .post()
               .json()
               .build()
               .enqueue(activity,baseCallBack);
    }

    /**
     * 立即报名
     * @param activity
     * @param trainId
     * @param mobile
     * @param province
     * @param city
     * @param baseCallBack
     */
    public static void getTrainApply(Activity activity, int trainId, String mobile, String province, String city,
                                     BaseCallBack<String> baseCallBack){
        // Sends train_id with the same mobile, province and city fields as getCoureseApply; only
        // the endpoint and the id field name differ.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.TRAIN_APPLY)
                .addParam("train_id",trainId)
                .addParam("mobile",mobile)
                .addParam("province",province)
                .addParam("city",city)
                .post()
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }

    /**
     * 立即购买
     * @param activity
     * @param trainId
     * @param mobile
     * @param province
     * @param city
     * @param baseCallBack
     */
    public static void getTrainBuy(Activity activity,int trainId,String mobile,String province,
                                   String city,BaseCallBack<String>baseCallBack){
        // The body is identical to getTrainApply and only the url differs, so calling the wrong
        // one of the two sends the same fields to the other endpoint.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.TRAIN_BUY)
                .addParam("train_id",trainId)
                .addParam("mobile",mobile)
                .addParam("province",province)
                .addParam("city",city)
                .post()
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }

    /**
     * 获取用户信息
     * @param activity
     * @param userId
     * @param baseCallBack
     */
    public static void getUserInfo(Activity activity,int userId,BaseCallBack<String>baseCallBack){
        // user_id is the caller's argument, so this can ask for any user id, not only the stored
        // one.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_USER_INFO)
                .addParam("user_id",userId)
                .post()
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }


    /**
     * 上传文件
     * @param activity
     * @param list
     * @param module
     * @param dir
     * @param baseCallBack
     */
    public static void uploadImg(Activity activity, List<LocalMedia> list, String module, String dir, BaseCallBack<String> baseCallBack){
        // The builder is kept in a local variable instead of one chain because file parts are
        // added in a loop before the request is finished.
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.UPLOAD_IMG)
                .addParam("module",module)
                .addParam("dir",dir);
        // A null list throws NullPointerException at list.size(); an empty list skips the loop and
        // still sends module and dir with no files.
        for(int i=0;i<list.size();i++){
            // Each selected item becomes its own part under the same field name "file[]", so the
            // parts reach the server in list order. The part's file name is only the last path
            // segment: "/sdcard/DCIM/a.jpg" is sent as "a.jpg". A null path makes the File
            // constructor throw NullPointerException before anything is sent.
            builder.addFile("file[]",new File(list.get(i).getPath()).getName()
            ,new File(list.get(i).getPath()));
        }
        // Unlike the other requests, json() is not called before build() here.
        builder.post()
                .build()
                .enqueue(activity,baseCallBack);
    }

    /**
     * 保存用户信息
     * @param activity
     * @param headImg
     * @param userNickname
     * @param sex
     * @param baseCallBack
     */
    public static void saveUserInfo(Activity activity,String headImg,String userNickname,int sex,BaseCallBack<String>baseCallBack){
        // headImg is a String and this method sends no file, so any image has to be in string form
        // before the call; sex is an int that is not range-checked here.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SAVE_USER_INFO)
                .addParam("head_img",headImg)
                .addParam("user_nickname",userNickname)
                .addParam("sex",sex)
                .post()
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }

    /**
     * 个人中心我的课程
     * @param activity
     * @param page
     * @param baseCallBack
     */
    public static void getUserCourse(Activity activity,int page,BaseCallBack<String>baseCallBack){
        // Only page is sent; no user id is added here, unlike getCourseDetail.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_COURSE)
                .addParam("page",page)
                .post()
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }

    /**
     * 播放课程添加阅读量
     * @param activity
     * @param id
     * @param baseCallBack
     */
    public static void getCourseClick(Activity activity,int id,BaseCallBack<String>baseCallBack){
        // Sends only the course id, and nothing here prevents repeat calls, so each call for the
        // same course makes one more request.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.COURSE_CLICK)
                .addParam("id",id)
                .post()
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }

    /**
     * 培训添加阅读量
     * @param activity
     * @param id
     * @param baseCallBack
     */
    public static void getTrainClcik(Activity activity,int id,BaseCallBack<String>baseCallBack){
        // Same shape as getCourseClick, aimed at the training click endpoint instead.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.TRAIN_CLICK)
                .addParam("id",id)
                .post()
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }

    /**
     * 个人中心我的培训
     * @param activity
     * @param page
     * @param baseCallBack
     */
    public static void getUserTrain(Activity activity,int page,BaseCallBack<String>baseCallBack){
        // Paged by page only, as getUserCourse is.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_TRAIN)
                .addParam("page",page)
                .post()
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }

    /**
     * 个人中心我的文章接口
     * @param activity
     * @param page
     * @param baseCallBack
     */
    public static void getUserArticle(Activity activity,int page,BaseCallBack<String>baseCallBack){
        // Paged by page only, like getUserCourse and getUserTrain.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_ARTICLE)
                .addParam("page",page)
                .post()
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }

    /**
     * 关注、粉丝、访客 获取用户信息接口
     * @param activity
     * @param type
     * @param page
     * @param baseCallBack
     */
    public static void getUserFollowAttention(Activity activity,int type,int page,BaseCallBack<String>baseCallBack){
        // type selects which list is wanted and is passed as given; the values for each kind of
        // list are not defined in this method.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.FOLLOW_ATTENTION)
                .addParam("type",type)
                .addParam("page",page)
                .post()
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }

    /**
     * 获取收藏列表接口
     * @param activity
     * @param page
     * @param baseCallBack
     */
    public static void getCollectionList(Activity activity,int page,BaseCallBack<String>baseCallBack){
        // Only page is sent; no type is added, unlike getCollection which fixes type at 1.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_COLLECTION_LIST)
                .addParam("page",page)
                .post()
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }

    /**
     * 删除个人中心文章接口
     * @param activity
     * @param id
     * @param baseCallBack
     */
    public static void delUserArticle(Activity activity,int id,BaseCallBack<String>baseCallBack){
        // Sends only id; delAtricle sends the same single field to DEL_ARTICLE, so the two methods
        // build matching bodies for different endpoints and are not interchangeable.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DELETE_USER_ARTICLE)
                .addParam("id",id)
                .post()
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }

    /**
     * 客服聊天信息获取
     * @param activity
     * @param baseCallBack
     */
    public static void getCustomerDetail(Activity activity,BaseCallBack<String>baseCallBack){
        // No parameters; only the url and the post() and json() steps are applied.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CUSTOMER_DETAIL)
                .post()
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }

    /**
     * 获取系统消息列表接口
     * @param activity
     * @param page
     * @param baseCallBack
     */
    public static void getSystemMsgList(Activity activity,int page,BaseCallBack<String>baseCallBack){
        // Only page is sent, so the caller tracks paging.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_SYSTEM_MSG_LIST)
                .addParam("page",page)
                .post()
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }

    /**
     * 获取系统消息详情接口
     * @param activity
     * @param id
     * @param baseCallBack
     */
    public static void getSystemMsgDetail(Activity activity,int id,BaseCallBack<String>baseCallBack){
        // id picks the message, and nothing else is sent.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_SYSTEM_MSG_DETAIL)
                .addParam("id",id)
                .post()
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }

    /**
     * 删除系统消息详情接口
     * @param activity
     * @param id
     * @param baseCallBack
     */
    public static void delSystemMsg(Activity activity,int id,BaseCallBack<String>baseCallBack){
       // Sends the same single id field as getSystemMsgDetail, so calling one in place of the
       // other sends an identical body to a different endpoint.
       BaseOkHttpClient.newBuilder()
               .url(NetUrlUtils.DEL_SYSTEM_MSG)
               .addParam("id",id)
               .post()
               .json()
               .build()
               .enqueue(activity,baseCallBack);
    }

    /**
     * 获取验证码接口
     * @param activity
     * @param mobile
     * @param type 为4时附带user_id
     * @param userId
     * @param isTest
     * @param baseCallBack
     */
    public static void getPhoneCode(Activity activity,String mobile,int type,
                                    String userId,int isTest,BaseCallBack<String>baseCallBack){
        // Kept in a local variable so that user_id can be added under a condition before the chain
        // is finished.
        BaseOkHttpClient.Builder builder =BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_CODE)
                .addParam("mobile",mobile)
                .addParam("is_test",isTest)
                .addParam("type",type);
                // user_id is attached only when type is 4: with type 4 and userId "12" the body
                // holds mobile, is_test, type and user_id; with type 1 userId is ignored and not
                // sent. There are no braces, so only the next statement depends on the test.
                if(type==4)
                    builder.addParam("user_id",userId);

        // post(), json() and build() run after the optional user_id, so every parameter is in
        // place before the request is built.
        builder.post()
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }

    /**
     * 账号密码登录接口
     * @param activity
     * @param mobile
     * @param password
     * @param baseCallBack
     */
    public static void loginUserName(Activity activity,String mobile,String password,BaseCallBack<String>baseCallBack){
        // password is passed through exactly as given; this method does not change it before
        // adding it.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LOGIN_USER_NAME)
                .addParam("mobile",mobile)
                .addParam("password",password)
                .post()
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }

    /**
     * 用户验证码登录接口
     * @param mobile
     * @param code
     * @param type
     * @param baseCallBack
     */
    public static void loginUserCode(Activity activity, String mobile, String code, int type, BaseCallBack<String> baseCallBack){
        // type is passed through with mobile and code; its allowed values are not defined in this
        // method.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LOGIN_USER_MOBILE)
                .addParam("mobile", mobile)
                .addParam("code", code)
                .addParam("type", type)
                .post()
                .json()
                .build()
                .enqueue(activity, baseCallBack);
    }

    /**
     * 上传设备标识接口
     * @param activity
     * @param clientId
     * @param baseCallBack
     */
    public static void setClientId(Activity activity,String clientId,BaseCallBack<String>baseCallBack){
        // Sends the device identifier alone with no user id, so which account it belongs to is not
        // decided in this method.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SET_CLIENT_ID)
                .addParam("client_id",clientId)
                .post()
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }

    /**
     * 用户注册接口
     * @param activity
     * @param mobile
     * @param code
     * @param password
     * @param type
     * @param clientId
     * @param inviteCode
     * @param province
     * @param city
     * @param baseCallBack
     */
    public static void registerUser(Activity activity, String mobile, String code, String password,
                                    int type, String clientId, String inviteCode,String province, String city,
                                    BaseCallBack<String> baseCallBack){
        // Each value goes under its own name, so the order differing from the argument list
        // (province and city before password) does not swap values; inviteCode and clientId are
        // not checked for empty here.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.REGISTER_USER)
                .addParam("mobile",mobile)
                .addParam("code",code)
                .addParam("type",type)
                .addParam("province",province)
                .addParam("city",city)
                .addParam("password",password)
                .addParam("client_id",clientId)
                .addParam("invite_code",inviteCode)
                .post()
                .json()
                .build()
                .enqueue(activity, baseCallBack);
    }

    /**
     *忘记密码，验证验证码
     * @param activity
     * @param mobile
     * @param code
     * @param password
     * @param baseCallBack
     */
    public static void forgetPassword(Activity activity, String mobile, String code,String password,
                                      BaseCallBack<String> baseCallBack){
        // Sends mobile, code and password in one request; forgetPasswordCode instead uses the
        // security_code and password_code fields.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.FORGET_PASSWORD)
                .addParam("mobile",mobile)
                .addParam("code",code)
                .addParam("password",password)
                .post()
                .json()
                .build()
                .enqueue(activity, baseCallBack);
    }

    /**
     *忘记密码，修改密码
     * @param activity
     * @param securityCode
     * @param passwordCode
     * @param password
     * @param baseCallBack
     */
    public static void forgetPasswordCode(Activity activity,String securityCode,String passwordCode,String password,
                                          BaseCallBack<String> baseCallBack){
        // securityCode and passwordCode are both Strings, so swapping them at the call site would
        // compile and send each under the other's field name.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.FORGET_PASSWORD_CODE)
                .addParam("security_code",securityCode)
                .addParam("password_code",passwordCode)
                .addParam("password",password)
                .post()
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }

    /**
     *修改绑定手机
     * @param activity
     * @param mobile
     * @param code
     * @param step
     * @param baseCallBack
     */
    public static void updateBindMobile(Activity activity,String mobile,String code,int step,
                                        BaseCallBack<String> baseCallBack){
        // step is an int sent with mobile and code, so one method serves every step; which number
        // means which step is not fixed here.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.UPDATE_BINGD_MOBILE)
                .addParam("mobile",mobile)
                .addParam("code",code)
                .addParam("step",step)
                .post()
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }

    /**
     *获取注册/登录协议 地址
     * @param activity
     * @param baseCallBack
     */
    public static void getRegisterProtocol(Activity activity,BaseCallBack<String>baseCallBack){
        // No parameters; only the url and the post() and json() steps are applied.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_REG_PROTOCOL)
                .post()
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }

    /**
     *获取秘钥
     * @param activity
     * @param baseCallBack
     */
    public static void getStsvoucher(Activity activity,BaseCallBack<String>baseCallBack){
        // Takes no parameters and stores nothing, so the reply is available only inside
        // baseCallBack.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_STSVOUCHER)
                .post()
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }

    /**
     *删除个人文章
     * @param activity
     * @param id
     * @param baseCallBack
     */
    public static void delAtricle(Activity activity,int id,BaseCallBack<String>baseCallBack){
        // A single id field, like delUserArticle, but aimed at DEL_ARTICLE.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DEL_ARTICLE)
                .addParam("id",id)
                .post()
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }

    /**
     *发布个人文章
     * @param activity
     * @param title
     * @param content
     * @param image
     * @param video
     * @param type
     * @param time
     * @param baseCallBack
     */
    public static void addAtricle(Activity activity,String title,String content,
                                  String image,String video,int type,String time,
                                  BaseCallBack<String>baseCallBack){
        // Adds title, type, time, content, image and video in that order, then json() and build();
        // image and video are Strings, so this method uploads no files itself.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ADD_ARTICLE)
                .addParam("title",title)
                .addParam("type",type)
                .addParam("time",time)
                .addParam("content",content)
                .addParam("image",image)
                .addParam("video",video)
                .json()
                .build()
                .enqueue(activity,baseCallBack);
    }



}
