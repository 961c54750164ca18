/*
 * Stand-in for the Aliyun OSS SDK's OSSObject: the bytes of an object that GetObjectTask read.
 */
package com.aliyun.android.oss.model;

public class OSSObject {
	private final byte[] data;

	public OSSObject(byte[] data) {
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}
}
