// Stand-in for the Crashlytics kit, which is not served here: a plain object that Fabric is started with.
package com.crashlytics.android;

/**
 * Empty, unlike the real Crashlytics, a Fabric Kit with static logging methods.
 */
public class Crashlytics {
}
