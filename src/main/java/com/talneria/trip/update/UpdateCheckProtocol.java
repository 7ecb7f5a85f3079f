/*
 * Declares the Retrofit call that posts the current version code as a form field to the
 * upgrade-detection endpoint and returns the server's UpdateCheck wrapped in a Response.
 */
package com.talneria.trip.update;

import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.personal.protocol.UpdateCheck;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdateCheckProtocol {
	
	/**
	 * 检查应用更新
	 */
	@FormUrlEncoded
	@POST("system/upgrade_detection")
	Call<Response<UpdateCheck>> updateCheck(@Field("version_code")
	                                        String versionCode);
}
