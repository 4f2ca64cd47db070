/*
 * Application subclass whose onCreate runs once per process start, before any activity, and sets
 * up the ads SDK with the app_ad_id string resource.
 */
package com.pridelin.french.pronunciation;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;

import d.a.a.a.c_2;

public class AppController extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		// Start crash reporting, then the ads SDK
		c_2.a(this, new Crashlytics());
		MobileAds.initialize(this, getResources().getString(R.string.app_ad_id));

	}


}
