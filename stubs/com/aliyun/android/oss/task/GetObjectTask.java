/*
 * Stand-in for the Aliyun OSS SDK's GetObjectTask: reads back an object that PutObjectTask kept in
 * the local folder; a missing object throws.
 */
package com.aliyun.android.oss.task;

import com.aliyun.android.oss.model.OSSObject;

import java.nio.file.Files;

public class GetObjectTask {
	private final String bucket;
	private final String key;

	public GetObjectTask(String bucket, String key) {
		this.bucket = bucket;
		this.key = key;
	}

	/**
	 * Ignores the keys; the OSS SDK signs requests with them.
	 */
	public void initKey(String accessKeyId, String accessKeySecret) {
	}

	public OSSObject getResult() throws Exception {
		return new OSSObject(Files.readAllBytes(PutObjectTask.objectFile(bucket, key).toPath()));
	}
}
