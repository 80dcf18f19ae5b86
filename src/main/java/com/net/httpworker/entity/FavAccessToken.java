/*
 * Plain holder pairing an access token string with a FavLanguage selection; it has no logic,
 * parceling or validation of its own.
 */
package com.net.httpworker.entity;

public class FavAccessToken {
	
	private String accessToken;
	
	private FavLanguage favLanguage;

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public FavLanguage getFavLanguage() {
		return favLanguage;
	}

	public void setFavLanguage(FavLanguage favLanguage) {
		this.favLanguage = favLanguage;
	}

}
