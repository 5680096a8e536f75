/*
 * Retrofit service listing the app's HTTP endpoints, each returning a Call whose body is read as a
 * String. Paths that start with / resolve from the host root of the base URL, while names such as
 * GetUserinfo are appended to the base URL's path. Calls that need a login send the token in the
 * X-Token header. Form posts send field maps, and JSON posts send a prebuilt RequestBody.
 */
package com.norradex.igao.igao.net;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitRequestInterface {
	/*
	 * 得到验证码
	 */
	@FormUrlEncoded
	@POST("/api/consumer/phone/code")
	Call<String> getCode(@FieldMap Map<String, String> map);


	/**
	 * Retrofit replaces {user} with the URL-encoded user argument.
	 */
	@GET("/api/consumer/phone/{user}/code")
	Call<String> getCodeTest(@Path("user")String user);

	/*
	 * 登录
	 */
	@Headers("Content-type:application/json;charset=UTF-8")
	@POST("/api/consumer/login")
	Call<String> login(@Body RequestBody body);

	/**
	 * The server identifies whose info to return from the token alone.
	 */
	@GET("/api/consumer/current")
	Call<String> getCurrentInfo(@Header("X-Token") String token);

	@GET("/api/child/current")
	Call<String> getCurrentChildInfo(@Header("X-Token") String token);

	/**
	 * 上传手环数据
	 */
	@Headers("Content-type:application/json;charset=UTF-8")
	@POST("/api/child/data/app/bracelet")
	Call<String> bandUpload(@Header("X-Token") String token, @Body RequestBody body);

	/**
	 * 绑定秤
	 */
	@POST("/api/device/scales/bind?")
	Call<String> bindBalance(@Header("X-Token") String token,
							 @Query("deviceId") String deviceId,
							 @Query("deviceUserIndex") String deviceUserIndex);

	/**
	 * deviceId is sent as a query parameter on a GET along with the token header.
	 */
	@GET("/api/device/scales/user/secret?")
	Call<String> getBalanceSecret(@Header("X-Token") String token,
									  @Query("deviceId") String deviceId);

	@GET("/api/device/scales/networkInfo?")
	Call<String> getBalanceWifi(@Header("X-Token") String token,
									  @Query("deviceId") String deviceId);






	/**
	 * 获取用户信息
	 */
	@FormUrlEncoded
	@POST("GetUserinfo")
	Call<String> GetUserinfo(@FieldMap Map<String, String> map);


	/**
	 * This relative path resolves under the base URL's own path.
	 */
	@FormUrlEncoded
	@POST("RetrievePassword")
	Call<String> retrievePassword(@FieldMap Map<String, String> map);

	@FormUrlEncoded
	@POST("ChangeUserInfo")
	Call<String> ChangeUserInfo(@FieldMap Map<String, String> map);

	/**
	 * 关于我们
	 */
	@FormUrlEncoded
	@POST("selectInfo/getAboutUs.do")
	Call<String> getAboutUs(@Field("type") int type);

	@FormUrlEncoded
	@POST("GetStoryDetail")
	Call<String> GetStoryDetail(@FieldMap Map<String, String> map);
}
