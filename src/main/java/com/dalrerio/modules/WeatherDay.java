/*
 * Plain data holder pairing a weather type code with a temperature string.
 */
package com.dalrerio.modules;

public class WeatherDay {

	/** 天气状况类型 */
	public int weather_type;	
	
	/** 气温 */
	public String temp;
}
