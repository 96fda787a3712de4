/*
 * Builds metric names by putting "m." before hosts that are read from SdkConfig on each call.
 */
package app.util;

import sdk.SdkConfig;

public final class MetricKeys {
	/**
	 * Constructs a new instance.
	 */
	public MetricKeys() {

	}

	public final static int version = 0;

	/**
	 * Key
	 */
	public static final String sessionMetricName() {
		// For a session host "a.b" this returns "m.a.b".
		return String.format( "m.%s", SdkConfig.sessionHost );
	}

	public static final String userMetricName() {
		return String.format( "m.%s", SdkConfig.userHost );
	}
}
