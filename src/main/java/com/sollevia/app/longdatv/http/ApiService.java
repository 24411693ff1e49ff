/*
 * Retrofit interface describing the app's HTTP calls, each returning an RxJava Observable that
 * sends its request when subscribed. Almost every method is a form-encoded POST whose first
 * argument, annotated @Url, gives the path; it is resolved against the base URL of the Retrofit
 * that created the service, or replaces that URL if absolute. Results are decoded into
 * BaseResponse wrappers, WeChat entities or a raw ResponseBody by the converter that Retrofit
 * instance carries. Several names are overloaded with different field sets, so the argument list
 * decides which form fields go out.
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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    String VERSION = "1.0.0";

    /**
     * Generic GET: the token goes in a "token" header and each map entry becomes a query
     * parameter; Retrofit rejects a null map, a null key or a null value.
     */
    @GET
    Observable<ResponseBody> get(@Header("token") String token, @Url String url, @QueryMap Map<String, String> params);

    /**
     * Sends body through the converter as the whole request body, with a fixed version header;
     * unlike get, it adds no token header.
     */
    @Headers("version:" + VERSION)
    @POST
    Observable<ResponseBody> post(@Url String url, @Body Object body);

    /**
     * The two WeChat calls decode straight into their entity types rather than into BaseResponse;
     * getWxUserInfo sends its map as form fields, whereas getWxToken sends it as query parameters.
     */
    @GET
    Observable<WxTokenEntitiy> getWxToken(@Url String url , @QueryMap Map<String,String> params);

    @FormUrlEncoded
    @POST
    Observable<WxUserInfoEntity> getWxUserInfo(@Url String url , @FieldMap Map<String , String> keyMap);

    @POST
    Observable<BaseResponse<List<WelComeRes>>> getWelComeData(@Url String part);

    @POST
    Observable<BaseResponse<String>> getBannerAds(@Url String part);

    /**
     * Overloads the method above: passing id adds an "id" form field to the same request.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getBannerAds(@Url String part ,@Field("id") int id);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<List<CategoryEntityRes>>> getCategory(@Url String part , @Field("pid") int pid);

    /**
     * This getCategory sends lang and lan instead of pid; both overloads decode a list of
     * CategoryEntityRes.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<List<CategoryEntityRes>>> getCategory(@Url String part , @Field("lang") int lang , @Field("lan") int lan);

    /**
     * Returns the raw ResponseBody instead of a BaseResponse, so callers read and parse the text
     * themselves, for example with BaseRequest.getRespBodyMap.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> getRegister(@Url String part, @Field("mobile") String phone ,@Field("password") String pwd , @Field("code") String code);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getSms(@Url String part , @Field("mobile") String phone );

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getBindPhone(@Url String part , @Field("mobile") String phone , @Field("code") String code);

    /**
     * Credentials go as mobile and password form fields, and the result decodes into LoginInfo
     * inside BaseResponse.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<LoginInfo>> getLogin(@Url String part , @Field("mobile")String username , @Field("password")String pwd  );

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getFindPwd(@Url String part , @Field("mobile") String phone , @Field("password")String pwd , @Field("code")String code);

    /**
     * From here on, most calls pass the user token as a "token" form field, not as the header that
     * get uses.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<UserInfoRes>> getUserData(@Url String part , @Field("token") String token );

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getSaveData(@Url String part , @Field("token") String token , @Field("nickname")String nickName , @Field("user_thumb")String head_Img , @Field("user_sex")int sex);

    /**
     * Many calls, like this one, return BaseResponse<String>, leaving the data part as text for
     * the caller to parse.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getHistoryList(@Url String part , @Field("token") String token , @Field("lang")int lang,@Field("page") int page);

    /**
     * The ids arrive already joined in one String and go out as a single vod_id field; Retrofit
     * leaves out a String field whose value is null.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getDeleteScanHis(@Url String part , @Field("token") String token,@Field("vod_id") String ids);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> addScan(@Url String part , @Field("token") String token , @Field("uid") int uid);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getFeedBackData(@Url String part , @Field("token") String token , @Field("content")String content , @Field("contact")String phone);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> deleteVoiceCollect(@Url String part , @Field("token") String token , @Field("uid") String id);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getShortVideoCollectAdd(@Url String part , @Field("token") String token , @Field("vod_id") int vodId);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getQiNiuToken(@Url String part , @Field("token") String token);

    /**
     * Seven fields travel in one form: title, dubingName, video_url, content and coverPath map to
     * name, z_name, url, content and cover_path. Swapping two String arguments therefore lands
     * them in the wrong fields without a compile error.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getUploadShortVideo(@Url String part , @Field("token") String token , @Field("name")String title, @Field("z_name")String dubingName,
                                                         @Field("url") String video_url , @Field("content")String content ,@Field("cover_path")String coverPath);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getUploadPeiyinVideo(@Url String part , @Field("token") String token, @Field("uid")int uid , @Field("name")String title, @Field("z_name")String dubingName,
                                                          @Field("url") String video_url , @Field("cover_path")String videocover , @Field("content")String content);

    /**
     * There are two getThreeLogin overloads. The first sends type, openid and the profile fields
     * along with phone and code; the second sends phone, code and the open_id argument under
     * wei_code.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<TokenEntity>> getThreeLogin(@Url String part , @Field("type")int type , @Field("openid")String openid , @Field("mobile")String phone,
                                                    @Field("code")String code , @Field("nickname")String nickname , @Field("user_thumb")String head_url);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<TokenEntity>> getThreeLogin(@Url String part , @Field("mobile")String phone,
                                                        @Field("code")String code , @Field("wei_code")String open_id);

    /**
     * pay_id is an int and cardid a String; the reply wraps OrderInfoRes.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<OrderInfoRes>> getOrderInfoRes(@Url String part , @Field("token")String token , @Field("pay_id")int pay_id , @Field("cardid")String card_id);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<ProtocalEntityRes>> getProtocal(@Url String part ,@Field("type") int type);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getProductAndLive(@Url String part , @Field("token")String token , @Field("lang")int lang , @Field("type") int type , @Field("page") int page);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getProductDelete(@Url String part , @Field("token")String token , @Field("uid")int uid , @Field("type") int type );

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getHomeZhuanti(@Url String part , @Field("tid") int tid);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getHomeZhuantYinshi(@Url String part , @Field("tid") int tid , @Field("lang") int lang , @Field("page")int page);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getHomeZhuantiAllYinshi(@Url String part , @Field("lang") int lang , @Field("type_id") int id , @Field("page") int page);

    /**
     * Extends getHomeZhuantiAllYinshi with five String filters sent as vod_class, vod_area,
     * vod_lang, vod_year and vod_version; a null filter is dropped from the form.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getHomeZhuantiAllYinshiWithFenlei(@Url String part , @Field("lang") int lang , @Field("type_id") int id , @Field("page") int page
            , @Field("vod_class") String teshu ,@Field("vod_area")String diqu ,@Field("vod_lang")String yuyan , @Field("vod_year")String year ,@Field("vod_version")String vod_version );

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<TotalTypeRes>> getToalType(@Url String part , @Field("lang") int lang , @Field("type_id") int type_id);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getHotWords(@Url String part , @Field("lang")int  lang);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getSearchContentData(@Url String part , @Field("lang") int isJianti  , @Field("name")String str , @Field("page")int page);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getVideoDetail(@Url String part , @Field("lang") int isJianti , @Field("token")String token , @Field("vodid")int id);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getCollect(@Url String part , @Field("token")String token , @Field("page")int page);

    /**
     * This getCollect adds type and lang fields to the token and page fields.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getCollect(@Url String part , @Field("token")String token , @Field("page")int page ,@Field("type") int type,@Field("lang") int lang);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>>  getCollectDelete(@Url String part , @Field("token")String token , @Field("vod_id")String id);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getVideoCollectAdd(@Url String part , @Field("token")String token , @Field("vod_id") int id);

    /**
     * Same call as the overload above, with an extra vodid field beside vod_id; the two names go
     * out as separate form keys.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getVideoCollectAdd(@Url String part , @Field("token")String token , @Field("vod_id") int id ,@Field("vodid") int vodid);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getVideoToken(@Url String part , @Field("token")String token);

    /**
     * process is sent as an int field alongside both vod_id and vodid.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getAddLook(@Url String part , @Field("token")String token , @Field("vod_id")int vodId , @Field("vodid")int vodid , @Field("process")int process);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getBooksDetail(@Url String part , @Field("uid") int id);

    /**
     * One of the few calls with a typed payload: its data decodes into VoiceDetailEntityRes rather
     * than text.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<VoiceDetailEntityRes>> getVoiceDetailData(@Url String part , @Field("book_id") int book_id , @Field("page")int page , @Field("lang")int lang);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>>  getVipCradlist(@Url String part  ,@Field("lang") int lang);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getVipBuyHistroy(@Url String part , @Field("token") String token ,@Field("page") int page , @Field("lang") int lang);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>>  getLogout(@Url String part ,@Field("token") String token);

    /**
     * Returns the voice list already decoded into VoiceListEntitiyRes items.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<List<VoiceListEntitiyRes>>>  getVoiceListData(@Url String part ,@Field("page") int page , @Field("lang") int lang);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getVoiceCollect(@Url String part , @Field("token") String token , @Field("book_id") int bookId);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getVoiceCollectList(@Url String part , @Field("token") String token , @Field("lang") int lang);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getDubingSource(@Url String part , @Field("lang") int lang , @Field("page") int page);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getDubingList(@Url String part , @Field("lang")  int lang , @Field("page")int page , @Field("token")String token);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<SucaiDetailRes>> getPeiyinSource(@Url String part , @Field("lang") int isJianti , @Field("uid")int uid);

    /**
     * getVideoIndex also has a later overload that adds a token field before lang; the argument
     * types differ, so the compiler picks one by argument list.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getVideoIndex(@Url String part , @Field("lang") int language , @Field("vod_id")int id ,@Field("type")int type);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<PeiyinDetailRes>> getDubingData(@Url String part , @Field("uid") int id , @Field("lang") int isJianti);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getPeiyinRankList(@Url String part , @Field("lang") int lang  ,@Field("uid") int uid , @Field("page")int page);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getDetailAds(@Url String part , @Field("lang") int lang , @Field("vodid")int vodid);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getNewsData(@Url String part , @Field("lang") int lang  ,@Field("page") int page , @Field("type") int type);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getVideoIndex(@Url String part ,@Field("token") String token , @Field("lang") int language , @Field("vod_id")int id ,@Field("type")int type);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getShortVideoList(@Url String part , @Field("lang")int lang , @Field("page") int page);

    /**
     * There are two getLiveList overloads; the second adds a page field.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getLiveList(@Url String part , @Field("lang")int lang );

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getLiveList(@Url String part , @Field("lang")int lang , @Field("page") int page );

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getLiveHisList(@Url String part , @Field("lang")int lang , @Field("page") int page );

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getVIPprivilege(@Url String part , @Field("lang")int lang);

    /**
     * getShorVideoDetail and getVideoRelationData send the same three fields and differ only in
     * the path passed as part.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getShorVideoDetail( @Url String part ,  @Field("lang") int lang , @Field("vodid") int id);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<String>> getVideoRelationData( @Url String part ,  @Field("lang") int lang , @Field("vodid") int id);
}
