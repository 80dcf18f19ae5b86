/*
 * Plain holder pairing a prop count with a GiftsBean carrying the gift's details; it has no logic
 * or parceling.
 */
package com.net.httpworker.entity;

public class FreeGiftData {

	private int prop_num;
	private GiftsBean extra_info;

	public GiftsBean getExtra_info() {
		return extra_info;
	}

	public void setExtra_info(GiftsBean extra_info) {
		this.extra_info = extra_info;
	}

	public int getProp_num() {
		return prop_num;
	}

	public void setProp_num(int prop_num) {
		this.prop_num = prop_num;
	}
}
