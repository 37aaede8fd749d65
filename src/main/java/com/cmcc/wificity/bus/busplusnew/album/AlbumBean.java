/*
 * Describes one image bucket: its MediaStore bucket id, display name, the path of one image used
 * as its thumbnail, and how many images it holds. Equality and hash code depend only on bucketId,
 * so two beans for the same bucket are equal whatever their name, path or total.
 */
package com.cmcc.wificity.bus.busplusnew.album;

import java.io.Serializable;

/**
 * bucketId : Unique bucket id
 * bucketName : Bucket name
 *
 */

public class AlbumBean implements Serializable{
	
	public int bucketId;
	public String bucketName;
	public String bucketUrl = null;
	private int total;
	
	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public AlbumBean(int bucketId, String bucketName, String bucketUrl) {
		super();
		this.bucketId = bucketId;
		this.bucketName = ensureNotNull(bucketName);
		this.bucketUrl = bucketUrl;
	}
	
	static public String ensureNotNull(String value) {
		return value == null ? "" : value;
	}
	
	@Override
	public int hashCode() {
		return bucketId;
	}
	
	@Override
	public boolean equals(Object object) {
		boolean equals = false;
		if (object instanceof AlbumBean) {
			AlbumBean bucket = (AlbumBean) object;
			equals = bucketId == bucket.bucketId;
		}
		return equals;
	}
}
