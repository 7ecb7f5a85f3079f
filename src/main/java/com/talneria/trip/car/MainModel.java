/*
 * Sends the main screen's network requests: checking for an app update, loading a splash ad for
 * the current city, reporting a splash ad event, and loading festival activity info. Each method
 * builds a protocol proxy with ProtocolUtils, creates a Retrofit Call and queues it on the shared
 * default NetClient, which passes the response to the caller's listener. No state is kept between
 * calls, so the methods can be called in any order.
 */
package com.talneria.trip.car;

import com.google.gson.reflect.TypeToken;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.car.protocol.CarProtocol;
import com.talneria.trip.car.protocol.FestivalActivityInfo;
import com.talneria.trip.car.protocol.SplashAdInfo;
import com.talneria.trip.common.location.MyLocationManager;
import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.CacheOnResponseListener;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.personal.protocol.UpdateCheck;
import com.talneria.trip.update.UpdateCheckProtocol;

import java.util.concurrent.ExecutionException;

import retrofit2.Call;

public class MainModel {
	public void checkUpdate(String version_name, OnResponseListener<UpdateCheck> onResponseListener) {
		UpdateCheckProtocol checkProtocol = ProtocolUtils.create(UpdateCheckProtocol.class);
		NetClient netManager = NetClient.getDefault();
		Call<Response<UpdateCheck>> call = checkProtocol.updateCheck(version_name);
		netManager.enqueue(call, onResponseListener);
	}

	public void getSplashAd(final CacheOnResponseListener<SplashAdInfo> onResponseListener) {
		CarProtocol uploadProtocol = ProtocolUtils.create(CarProtocol.class);
		NetClient netManager = NetClient.getDefault();
		// The city is whatever the location manager currently holds, read once when the request is
		// built.
		MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
		String city = locationManager.getCity();
		Call<Response<SplashAdInfo>> call = uploadProtocol.getSplashAd(city);
		//先读取缓存
		ProtocolUtils.readFromCache("splash_ad", new TypeToken<SplashAdInfo>() {}, onResponseListener);
		//在访问网络
		netManager.enqueue(call, new OnResponseListener<SplashAdInfo>() {

			@Override
			public void onResponse(Response<SplashAdInfo> response) throws ExecutionException, InterruptedException {
				//回调结果，成功的话保存到缓存
				if (onResponseListener != null)
					onResponseListener.onResponse(response);
				// The listener is called first. Only a successful response replaces the
				// "splash_ad" cache entry, so a failed request leaves the last good ad for the
				// next launch.
				if (response.isSuccess()) {
					ProtocolUtils.saveToCache("splash_ad", response);
				}
			}
		});
	}

	public void splashAdReport(String receiptToken, int type) {
		CarProtocol uploadProtocol = ProtocolUtils.create(CarProtocol.class);
		NetClient netManager = NetClient.getDefault();
		Call<Response<Object>> call = uploadProtocol.splashAdReport(receiptToken, type);
		// No listener is passed, so the caller never sees the report's result.
		netManager.enqueue(call, null);
	}

	public void getFestivalActivity(OnResponseListener<FestivalActivityInfo> mOnResponseListener) {
		CarProtocol uploadProtocol = ProtocolUtils.create(CarProtocol.class);
		NetClient netManager = NetClient.getDefault();
		Call<Response<FestivalActivityInfo>> call = uploadProtocol.getFestivalActivity();
		netManager.enqueue(call, mOnResponseListener);
	}
}
