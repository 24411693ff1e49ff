/*
 * Wraps each server endpoint in a method that returns an RxJava Observable, building the request
 * from a relative path, the caller's arguments and, where the endpoint takes them, the session
 * token and language flag read through the inherited getToken and getIsSimpleChinese. Most methods
 * pass the parsed response envelope through BaseResponseCode in flatMap, so subscribers receive
 * the declared result type. A few methods instead test the envelope code themselves, forward the
 * raw body text, or emit the server message whatever the code. The two WeChat methods call
 * NetWork.getApiWx directly instead of getService. One shared instance is reached through
 * getIntence.
 */
package com.sollevia.app.longdatv.http;

import com.sollevia.app.longdatv.bean.BaseResponse;
import com.sollevia.app.longdatv.bean.TokenEntity;
import com.sollevia.app.longdatv.bean.WxTokenEntitiy;
import com.sollevia.app.longdatv.bean.WxUserInfoEntity;
import com.sollevia.app.longdatv.http.res.CategoryEntityRes;
import com.sollevia.app.longdatv.http.res.LoginInfo;
import com.sollevia.app.longdatv.http.res.OrderInfoRes;
import com.sollevia.app.longdatv.http.res.PeiyinDetailRes;
import com.sollevia.app.longdatv.http.res.ProtocalEntityRes;
import com.sollevia.app.longdatv.http.res.SucaiDetailRes;
import com.sollevia.app.longdatv.http.res.TotalTypeRes;
import com.sollevia.app.longdatv.http.res.UserInfoRes;
import com.sollevia.app.longdatv.http.res.VoiceDetailEntityRes;
import com.sollevia.app.longdatv.http.res.VoiceListEntitiyRes;
import com.sollevia.app.longdatv.http.res.WelComeRes;
import com.sollevia.app.longdatv.http.utils.BaseResponseCode;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class Request extends BaseRequest {
    /**
     * Marked volatile so that a thread passing the first null check in getIntence never sees a
     * reference to a half-constructed instance.
     */
    private static volatile Request _instance;

    /**
     * Private so getIntence is the only way to obtain an instance.
     */
    private Request() {
    }

    public static Request getIntence() {
        // The first check skips the lock on every call after creation; the second check inside the
        // lock stops two threads that both saw null from each building an instance.
        if (_instance == null) {
            synchronized (Request.class) {
                if (_instance == null)
                    _instance = new Request();
            }
        }
        return _instance;
    }
    
    /**
     * 用户登录
     *
     * @param email
     * @param pwd
     */
    public Observable<String> loginGet(String email, String pwd) {
        // Credentials travel in this map as the parameters of the GET call, together with the
        // token.
        Map<String, String> map = new HashMap<>();
        map.put("username", email);
        map.put("password", pwd);
        // No envelope check is made here: the whole body is turned into text, and the caller must
        // parse it and decide success or failure.
        return getService().get(getToken(), "api/user/userLogin", map)
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody value) throws Exception {
                        // ResponseBody.string reads and closes the body, so the text can be taken
                        // only once per response.
                        return value.string();
                    }
                });
    }

    /**
     * 获取短信验证码
     *
     * @return
     */
    public Observable<String> getSms(String mobile) {
        // Only the envelope code is used; any data the server sends back is discarded.
        return getService().getSms("index/send_message", mobile).flatMap(new Function<BaseResponse<String>, Observable<String>>() {
            @Override
            public Observable<String> apply(BaseResponse<String> error) throws Exception {
                // Code 200 yields a fixed local success message, not the server's text; any other
                // code, such as 400, becomes onError carrying the server's msg.
                if (error.getCode() == 200) {
                    return Observable.just("发送验证码成功");
                }
                return Observable.error(new Throwable(error.getMsg()));
            }
        });
    }

    /**
     * 获取注册
     *
     * @return
     */
    public Observable<String> getRegister(String mobile, String pwd, String code) {
        // Like loginGet, this forwards the raw body text with no code check, so a rejected
        // registration still arrives through onNext.
        return getService().getRegister("index/register", mobile, pwd, code).flatMap(
                new Function<ResponseBody, Observable<String>>() {
                    @Override
                    public Observable<String> apply(ResponseBody error) throws Exception {
                        return Observable.just(error.string());
                    }
                }
        );
    }

    /**
     * 获取登陆
     *
     * @return
     */
    public Observable<LoginInfo> getLogin(String email, String pwd) {
        // Unlike loginGet, this endpoint's reply goes through BaseResponseCode and reaches the
        // caller as a LoginInfo.
        return getService().getLogin("index/login", email, pwd).flatMap(new BaseResponseCode<>());
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public Observable<UserInfoRes> getUserData() {
        return getService().getUserData("user/data", getToken()).flatMap(new BaseResponseCode<>());
    }

    /**
     * 更新用户信息
     *
     * @param field
     * @param value
     * @return
     */
    public Observable<String> getSaveData(String field, String value, int type) {
        return getService().getSaveData("user/user_edit", getToken(), field, value, type).flatMap(new BaseResponseCode<>());
    }

    /**
     * 收藏列表
     *
     * @param page
     * @return
     */
    public Observable<String> getCollect(int page) {
        return getService().getCollect("user/collect", getToken(), page).flatMap(new BaseResponseCode<>());
    }

    /**
     * 收藏列表
     *
     * @param page
     * @return
     */
    public Observable<String> getCollect(int page, int type) {
        // Differs from the one-argument overload by also sending the collection type and the
        // language flag.
        return getService().getCollect("user/collect", getToken(), page, type, getIsSimpleChinese()).flatMap(new BaseResponseCode<>());
    }

    /**
     * 删除影视收藏
     *
     * @param ids
     * @return
     */
    public Observable<String> getCollectDelete(String ids) {
        // Code 200 emits the server's msg as the result; any other code turns that same msg into
        // onError, so callers always get readable text.
        return getService().getCollectDelete("user/del_collect", getToken(), ids).flatMap(new Function<BaseResponse<String>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(BaseResponse<String> listBaseResponse) throws Exception {
                if (200 == listBaseResponse.getCode()) {
                    return Observable.just(listBaseResponse.getMsg());
                }
                return Observable.error(new Throwable(listBaseResponse.getMsg()));
            }
        });
    }



    /**
     * 删除声音收藏
     *
     * @param bookIds
     * @return
     */
    public Observable<String> deleteVoiceCollect(String bookIds) {
        // Same success and error handling as getCollectDelete, but against the book collection
        // endpoint with comma-free caller-supplied ids passed unchanged.
        return getService().deleteVoiceCollect("user/del_books",getToken(),bookIds).flatMap(new Function<BaseResponse<String>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(BaseResponse<String> listBaseResponse) throws Exception {
                if (200 == listBaseResponse.getCode()) {
                    return Observable.just(listBaseResponse.getMsg());
                }
                return Observable.error(new Throwable(listBaseResponse.getMsg()));
            }
        });
    }


    public Observable<String> getProductDelete(int bookId, int type) {
        // Both the item id and its type go to the server, which uses the type to pick what is
        // removed.
        return getService().getProductDelete("user/del_vod", getToken(), bookId, type).flatMap(new BaseResponseCode<>());
    }

    /**
     * 获取分类
     *
     * @return
     */
    public Observable<List<CategoryEntityRes>> getCategory() {
        // This overload sends the language flag and a fixed 0, while the overload below sends only
        // parentId and no language flag.
        return getService().getCategory("home/get_cates", getIsSimpleChinese(),0).flatMap(new BaseResponseCode<>());
    }

    /**
     * 获取二级分类
     *
     * @param parentId
     * @return
     */
    public Observable<List<CategoryEntityRes>> getCategory(int parentId) {
        return getService().getCategory("home/get_cates",parentId).flatMap(new BaseResponseCode<>());
    }


    /**
     * 获取首页专题
     *
     * @param specialId
     * @return
     */
    public Observable<String> getHomeZhuanti(int specialId) {
        return getService().getHomeZhuanti("home/get_special", specialId).flatMap(new BaseResponseCode<>());
    }

    /**
     * 获取首页专题的影视内容
     *
     * @param cateId
     * @param page
     * @return
     */
    public Observable<String> getHomeZhuantYinshi(int cateId, int page) {
        return getService().getHomeZhuantYinshi("home/get_vod_list", cateId, getIsSimpleChinese(), page).flatMap(new BaseResponseCode<>());
    }

    /**
     * 获取首页专题的影视内容
     *
     * @param page
     * @param px
     * @return
     */
    public Observable<String> getHomeZhuantiAllYinshi(int page, int px) {
        return getService().getHomeZhuantiAllYinshi("home/get_extend", getIsSimpleChinese(), page, px).flatMap(new BaseResponseCode<>());
    }


    public Observable<String> getHomeZhuantiAllYinshiWithFenlei(int page, int px, String type, String year, String area,String lang, String sort) {
        // Same endpoint as getHomeZhuantiAllYinshi, with the five filter strings added as extra
        // parameters.
        return getService().getHomeZhuantiAllYinshiWithFenlei("home/get_extend", getIsSimpleChinese(), page, px, type, year, area, lang, sort).flatMap(new BaseResponseCode<>());
    }

    public Observable<String> getLogout() {
        return getService().getLogout("index/logout",getToken()).flatMap(new BaseResponseCode<>());
    }

    /**
     * 找回密码
     *
     * @param mobile
     * @param pwd
     * @param code
     * @return
     */
    public Observable<String> getFindPwd(String mobile, String pwd, String code) {
        return getService().getFindPwd("index/forget_password", mobile, pwd, code).flatMap(new BaseResponseCode<>());
    }

    /**
     * 修改绑定手机号
     *
     * @param mobile
     * @param code
     * @return
     */
    public Observable<String> getBindPhone(String mobile, String code) {
        return getService().getBindPhone("user/user_mobile", mobile, code).flatMap(new BaseResponseCode<>());
    }

    /**
     * 获取新闻资讯
     *
     * @param page
     * @param type
     * @return
     */
    public Observable<String> getNewsData(int page, int type) {
        return getService().getNewsData("Article/get_list", getIsSimpleChinese(), page, type).flatMap(new BaseResponseCode<>());
    }

    /**
     * 获取vip特权
     *
     * @return
     */
    public Observable<String> getVIPprivilege() {
        return getService().getVIPprivilege("api/get_data", getIsSimpleChinese()).flatMap(new BaseResponseCode<>());
    }

    /**
     * 获取影视详情
     *
     * @param showId
     * @return
     */
    public Observable<String> getVideoDetail(int showId) {
        // The token is sent along with the id, unlike getVideoRelationData and getDetailAds, which
        // send only the language flag and id.
        return getService().getVideoDetail("Provide/vod", getIsSimpleChinese(), getToken(), showId).flatMap(new BaseResponseCode<>());
    }

    /**
     * 获取影视相关信息
     *
     * @param showId
     * @return
     */
    public Observable<String> getVideoRelationData(int showId) {
        return getService().getVideoRelationData("Provide/get_rul_vod", getIsSimpleChinese(), showId).flatMap(new BaseResponseCode<>());
    }

    /**
     * 获取广告
     *
     * @param showId
     * @return
     */
    public Observable<String> getDetailAds(int showId) {
        return getService().getDetailAds("Provide/get_ads", getIsSimpleChinese(), showId).flatMap(new BaseResponseCode<>());
    }

    /**
     * 获取视频首页
     *
     * @param newsId
     * @param page
     * @return
     */
    public Observable<String> getVideoIndex(int newsId, int page) {
        return getService().getVideoIndex("video/index", getIsSimpleChinese(), newsId, page).flatMap(new BaseResponseCode<>());
    }

    /**
     * 获取配音列表
     */
    public Observable<String> getDubingList(int page) {
        // Of the list calls this is one of the few that also sends the token.
        return getService().getDubingList("Home/get_video", getIsSimpleChinese(), page, getToken()).flatMap(new BaseResponseCode<>());
    }


    /**
     * 配音详情
     */
    public Observable<PeiyinDetailRes> getDubingData(int id) {
        return getService().getDubingData("home/get_videops", id, getIsSimpleChinese()).flatMap(new BaseResponseCode<>());
    }

    /**
     * 配音源
     */
    public Observable<String> getDubingSource(int page) {
        return getService().getDubingSource("home/get_source", getIsSimpleChinese(), page).flatMap(new BaseResponseCode<>());
    }

    /**
     * 七牛token
     */
    public Observable<String> getQiNiuToken() {
        // Returns the upload token as text; a caller needs it before pushing files to the storage
        // service.
        return getService().getQiNiuToken("Upload/token", getToken()).flatMap(new BaseResponseCode<>());
    }

    /**
     * 获取vip购买记录
     *
     * @param page
     * @return
     */
    public Observable<String> getVipBuyHistroy(int page) {
        return getService().getVipBuyHistroy("order/shoplist", getToken(), page, getIsSimpleChinese()).flatMap(new BaseResponseCode<>());
    }

    /**
     * 获取vip列表
     *
     * @return
     */
    public Observable<String> getVipCradlist() {
        return getService().getVipCradlist("api/user_card", getIsSimpleChinese()).flatMap(new BaseResponseCode<>());
    }

    /**
     * 全局添加收藏
     *
     * @param vodId
     * @param sheet_id
     */
    public Observable<String> getVideoCollectAdd(int vodId, int sheet_id) {
        // Two overloads share the user/add_collect path; this one also passes sheet_id.
        return getService().getVideoCollectAdd("user/add_collect", getToken(), vodId, sheet_id).flatMap(new BaseResponseCode<>());
    }

    /**
     * 全局添加收藏
     *
     * @param vodId
     */
    public Observable<String> getVideoCollectAdd(int vodId) {
        return getService().getVideoCollectAdd("user/add_collect", getToken(), vodId).flatMap(new BaseResponseCode<>());
    }

    /**
     * 全局添加收藏
     *
     * @param vodId
     */
    public Observable<String> getShortVideoCollectAdd(int vodId) {
        // Posts to the same user/add_collect path as getVideoCollectAdd, through a separate
        // service method.
        return getService().getShortVideoCollectAdd("user/add_collect", getToken(), vodId).flatMap(new BaseResponseCode<>());
    }

    /**
     * 上传短视频
     */
    public Observable<String> getUploadShortVideo(String sheet_id, String title, String title_color, String name, String thumb) {
        return getService().getUploadShortVideo("Upload/video", getToken(), sheet_id, title, title_color, name, thumb).flatMap(new BaseResponseCode<>());
    }

    /**
     * 上传配音短视频sheet_id,name,thumb,addtime,source,title
     */
    public Observable<String> getUploadPeiyinVideo(int sheet_id, String name, String thumb, String addtime, String sourceName, String title) {
        return getService().getUploadPeiyinVideo("Upload/add_live", getToken(), sheet_id, name, thumb, addtime, sourceName, title).flatMap(new BaseResponseCode<>());
    }

    /**
     * 获取首页轮播图
     *
     * @return
     */
    public Observable<String> getBannerAds() {
        return getService().getBannerAds("home/get_ads").flatMap(new BaseResponseCode<>());
    }

    public Observable<String> getBannerAds(int type) {
        return getService().getBannerAds("home/get_ads", type).flatMap(new BaseResponseCode<>());
    }

    /**
     * 获取直播列表
     *
     * @return
     */
    public Observable<String> getLiveList() {
        return getService().getLiveList("home/get_livelist", getIsSimpleChinese()).flatMap(new BaseResponseCode<>());
    }

    public Observable<String> getLiveList(int page) {
        return getService().getLiveList("home/get_livelist", getIsSimpleChinese(), page).flatMap(new BaseResponseCode<>());
    }

    /**
     * 获取短视频列表
     *
     * @return
     */
    public Observable<String> getShortVideoList(int page) {
        return getService().getShortVideoList("home/vod_shlist", getIsSimpleChinese(), page).flatMap(new BaseResponseCode<>());
    }

    /**
     * 获取直播历史记录 页码固定为1 所有的数据
     *
     * @return
     */
    public Observable<String> getLiveHisList() {
        // The page is fixed at 1 so the whole history comes back in one response.
        return getService().getLiveHisList("home/looklist", getIsSimpleChinese(), 1).flatMap(new BaseResponseCode<>());
    }

    /**
     * 获取短视频详情
     *
     * @return
     */
    public Observable<String> getShorVideoDetail(int vodId) {
        return getService().getShorVideoDetail("home/get_vodsh", getIsSimpleChinese(), vodId).flatMap(new BaseResponseCode<>());
    }

    /**
     * 配音热门
     *
     * @return
     */
    public Observable<String> getPeiyinRankList(int materialId, int page) {
        return getService().getPeiyinRankList("home/get_user_source", getIsSimpleChinese(), materialId, page).flatMap(new BaseResponseCode<>());
    }

    /**
     * 配音素材详情
     *
     * @param id
     * @return
     */
    public Observable<SucaiDetailRes> getPeiyinSource(int id) {
        return getService().getPeiyinSource("home/get_in_source", getIsSimpleChinese(), id).flatMap(new BaseResponseCode<>());
    }

    /**
     * 获取 历史记录
     *
     * @param page
     * @return
     */
    public Observable<String> getHistoryList(int page) {
        return getService().getHistoryList("user/browselist", getToken(), getIsSimpleChinese(), page).flatMap(new BaseResponseCode<>());
    }

    /**
     * 下订单
     *
     * @param id
     * @param type
     * @return
     */
    public Observable<OrderInfoRes> getOrderInfoRes(int id, String type) {
        // The type string is sent unchanged and the reply is parsed into OrderInfoRes.
        return getService().getOrderInfoRes("Order/Order", getToken(), id, type).flatMap(new BaseResponseCode<>());
    }

    public Observable<String> getProductAndLive(int type, int page) {
        return getService().getProductAndLive("user/get_uservideo", getToken(), getIsSimpleChinese(), type, page).flatMap(new BaseResponseCode<>());
    }

    /**
     * 搜索视频
     *
     * @param key
     * @param page
     * @return
     */
    public Observable<String> getSearchContentData(String key, int page) {
        return getService().getSearchContentData("video/data", getIsSimpleChinese(), key, page).flatMap(new BaseResponseCode<>());
    }

    /**
     * 提交反馈
     *
     * @param conten
     * @param tel
     * @return
     */
    public Observable<String> getFeedBackData(String conten, String tel) {
        return getService().getFeedBackData("api/add_gbook", getToken(), conten, tel).flatMap(new BaseResponseCode<>());
    }

    /**
     * 获取读物列表
     *
     * @return
     */
    public Observable<List<VoiceListEntitiyRes>> getVoiceListData(int page) {
        return getService().getVoiceListData("books/index", page, getIsSimpleChinese()).flatMap(new BaseResponseCode<>());
    }

    /**
     * 读物详情
     *
     * @param bookId
     * @param chapterId
     * @return
     */
    public Observable<VoiceDetailEntityRes> getVoiceDetailData(int bookId, int chapterId) {
        return getService().getVoiceDetailData("Books/data", bookId, chapterId, getIsSimpleChinese()).flatMap(new BaseResponseCode<>());
    }

    /**
     * 第一页或者页码发生变化 首页读物，影视,短视频
     *
     * @return TotalTypeRes
     */
    public Observable<TotalTypeRes> getToalType(int typeId) {
        // Used when the first page loads or the page changes; typeId selects the content type and
        // the reply is parsed into TotalTypeRes.
        return getService().getToalType("home/data", getIsSimpleChinese(), typeId).flatMap(new BaseResponseCode<>());
    }

    /**
     * 热词
     *
     * @return
     */
    public Observable<String> getHotWords() {
        return getService().getHotWords("api/words", getIsSimpleChinese()).flatMap(new BaseResponseCode<>());
    }
    /**
     * 收藏读物
     *
     * @param chapter_id
     * @return
     */
    public Observable<String> getDuwuCollect(int chapter_id) {
        // Despite its name this calls the service's getVoiceCollect with the user/add_books path;
        // success and failure are handled like getCollectDelete.
        return getService().getVoiceCollect("user/add_books", getToken(), chapter_id).flatMap(new Function<BaseResponse<String>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(BaseResponse<String> listBaseResponse) throws Exception {
                if (200 == listBaseResponse.getCode()) {
                    return Observable.just(listBaseResponse.getMsg());
                }
                return Observable.error(new Throwable(listBaseResponse.getMsg()));
            }
        });
    }





    /**
     * 我的声音收藏列表
     * @return
     */
    public Observable<String> getVoiceCollectList() {

        // No page argument is sent, so the server decides how much of the list comes back.
        return getService().getVoiceCollectList("user/books_list",getToken(),getIsSimpleChinese()).flatMap(new BaseResponseCode<>());
    }

    /**
     * 添加浏览记录
     * @param vodId
     * @param seconds
     * @return
     */
    public Observable<String> getAddLook(int vodId,int seconds,int from) {
        // The code is never inspected, so a rejected record still arrives as onNext with the
        // server's msg and never reaches onError.
        return getService().getAddLook("user/add_look",getToken(),vodId,seconds,from).flatMap(new Function<BaseResponse<String>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(BaseResponse<String> listBaseResponse) throws Exception {
                return Observable.just(listBaseResponse.getMsg());
            }
        });
    }

    /**
     * 添加播放量
     * @param vodId
     * @return
     */
    public Observable<String> addScan(int vodId) {
        // Like getAddLook, the msg is emitted whatever the code, so subscribers cannot tell a
        // counted play from a refused one by the stream alone.
        return getService().addScan("Provide/add_play",getToken(),vodId).flatMap(new Function<BaseResponse<String>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(BaseResponse<String> listBaseResponse) throws Exception {
                return Observable.just(listBaseResponse.getMsg());
            }
        });
    }
    /**
     * 删除浏览记录
     * @param vodIds
     * @return
     */
    public Observable<String> getDeleteScanHis(String vodIds) {
        // Code 200 emits the server's msg; any other code raises it as an error, as in
        // getCollectDelete.
        return getService().getDeleteScanHis("user/del_looh",getToken(),vodIds).flatMap(new Function<BaseResponse<String>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(BaseResponse<String> listBaseResponse) throws Exception {
                if (200 == listBaseResponse.getCode()) {
                    return Observable.just(listBaseResponse.getMsg());
                }
                return Observable.error(new Throwable(listBaseResponse.getMsg()));
            }
        });
    }

    /**
     * 获取启动页
     * @return
     */
    public Observable<List<WelComeRes>> getWelComeData() {
        return getService().getWelComeData("api/get_start").flatMap(new BaseResponseCode<>());
    }

    /**
     * 第三方登录，返回码200或201时返回token数据
     *
     * @param type
     * @param openid
     * @param nickname
     * @param headimgurl
     * @param unionid
     * @param access_token
     * @return
     */
    public Observable<TokenEntity> threeLogin(int type, String openid, String nickname, String headimgurl, String unionid,String access_token) {
        return getService().getThreeLogin("index/troath", type, openid, nickname, headimgurl,unionid,access_token).flatMap(new Function<BaseResponse<TokenEntity>, ObservableSource<TokenEntity>>() {
            @Override
            public ObservableSource<TokenEntity> apply(BaseResponse<TokenEntity> tokenEntityBaseResponse) throws Exception {
                // Both 200 and 201 are accepted as success; every other code becomes an error
                // carrying the server's msg.
                if (tokenEntityBaseResponse.getCode() == 200 || tokenEntityBaseResponse.getCode() == 201) {
                    // A 201 (bind a phone first) carries no data.
                    TokenEntity tokenEntity = tokenEntityBaseResponse.getData() == null ? new TokenEntity() : tokenEntityBaseResponse.getData();
                    // The code is copied onto the entity so the subscriber can still tell a full
                    // login (200) from the bind-phone case (201).
                    tokenEntity.setCode(tokenEntityBaseResponse.getCode());
                    return Observable.just(tokenEntity);
                }
                return Observable.error(new Throwable(tokenEntityBaseResponse.getMsg()));
            }
        });
    }

    /**
     * 第三方登录（oauth）
     * @param type
     * @param openid
     * @param nickname
     * @return
     */
    public Observable<TokenEntity> threeLogin(String type, String openid, String nickname) {
        // Same 200/201 handling as the other threeLogin, but posts to index/oauth with a string
        // type and only three fields.
        return getService().getThreeLogin("index/oauth", type, openid, nickname).flatMap(new Function<BaseResponse<TokenEntity>, ObservableSource<TokenEntity>>() {
            @Override
            public ObservableSource<TokenEntity> apply(BaseResponse<TokenEntity> tokenEntityBaseResponse) throws Exception {
                if (tokenEntityBaseResponse.getCode() == 200 || tokenEntityBaseResponse.getCode() == 201) {
                    // An empty TokenEntity stands in for missing data so setCode below never meets
                    // null.
                    TokenEntity tokenEntity = tokenEntityBaseResponse.getData() == null ? new TokenEntity() : tokenEntityBaseResponse.getData();
                    tokenEntity.setCode(tokenEntityBaseResponse.getCode());
                    return Observable.just(tokenEntity);
                }
                return Observable.error(new Throwable(tokenEntityBaseResponse.getMsg()));
            }
        });
    }

    /**
     * 微信回调一
     *
     * @param map
     * @return
     */
    public Observable<WxTokenEntitiy> getWxToken(Map<String, String> map) {
        // First WeChat step: the caller builds the parameter map; the reply is returned as parsed,
        // with no envelope check.
        return NetWork.getApiWx().getWxToken("sns/oauth2/access_token", map);
    }

    /**
     * 微信回调二
     *
     * @param map
     * @return
     */
    public Observable<WxUserInfoEntity> getWxUserInfo(Map<String, String> map) {
        // Second WeChat step, normally fed with the access token from getWxToken; again no
        // envelope handling.
        return NetWork.getApiWx().getWxUserInfo("sns/userinfo", map);
    }


    /**
     * 获取用户协议
     *
     * @return
     */
    public Observable<ProtocalEntityRes> getProtocal() {
        // The fixed 1 is sent unchanged as the second parameter to api/get_applist.
        return getService().getProtocal("api/get_applist", 1).flatMap(new BaseResponseCode<>());
    }



    /**
     * 获取声音详情
     *
     * @param bookid
     * @return
     */
    public Observable<String> getBooksDetails(int bookid) {
        // Only the book id is sent: no token and no language flag.
        return getService().getBooksDetail("Books/details", bookid).flatMap(new BaseResponseCode<>());
    }

    /**
     * 获取视频上传token
     * @return
     */
    public Observable<String> getVideoToken() {
        return getService().getVideoToken("Upload/video_token",getToken()).flatMap(new BaseResponseCode<>());
    }

}
