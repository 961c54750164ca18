/*
 * Stand-in for the Aliyun OSS SDK's PutObjectTask: the OSS server can't be reached here, so objects
 * are kept as files under a local folder, per bucket and key. The folder is the system property
 * oss.stub.dir, by default oss-stub in the temporary folder.
 */
package com.aliyun.android.oss.task;

import java.io.File;
import java.nio.file.Files;

public class PutObjectTask {
	private final String bucket;
	private final String key;
	private byte[] data;

	/**
	 * contentType is ignored here; the OSS SDK sends it as the object's Content-Type.
	 */
	public PutObjectTask(String bucket, String key, String contentType) {
		this.bucket = bucket;
		this.key = key;
	}

	public void initKey(String accessKeyId, String accessKeySecret) {
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public void getResult() throws Exception {
		File file = objectFile(bucket, key);
		Files.createDirectories(file.getParentFile().toPath());
		Files.write(file.toPath(), data);
	}

	static File objectFile(String bucket, String key) {
		String root = System.getProperty("oss.stub.dir", System.getProperty("java.io.tmpdir") + "/oss-stub");
		return new File(new File(root, bucket), key);
	}
}
