/*
 * Mutable holder for one package's cache entry, filled through setters and read by the clear-cache
 * list adapter; each field is null or 0 until set.
 */
package com.dalrerio.eaglelauncher.entity;

import android.graphics.drawable.Drawable;

/**
 * The cache of one package: its label, icon, and cache size as text and in bytes.
 */
public class CacheInfo {
	private String name;
	private Drawable icon;
	private String packageName;
	private String cacheSize;
	/**
	 * The size in bytes; it and the text form are set separately, so nothing here keeps the two in
	 * step.
	 */
	private long cacheSizeL;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getCacheSize() {
		return cacheSize;
	}

	public void setCacheSize(String cacheSize) {
		this.cacheSize = cacheSize;
	}

	public long getCacheSizeL() {
		return cacheSizeL;
	}

	public void setCacheSizeL(long cacheSizeL) {
		this.cacheSizeL = cacheSizeL;
	}
}
