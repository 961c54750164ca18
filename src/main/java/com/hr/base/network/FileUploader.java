/*
 * Uploads a local file's whole contents to the OSS bucket "cim" under a given key. The upload
 * either blocks on the caller's thread or runs on a shared cached thread pool that reports the
 * outcome through OnUploadCallBack.
 */
package com.hr.base.network;

import com.aliyun.android.oss.task.PutObjectTask;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.io.IOUtils;

public class FileUploader {

	private static ExecutorService executor = Executors.newCachedThreadPool();
	
	
	/**
	 * @static methods:upload
	 * @description 将file上传到服务器
	 * @param 	objectKey 搜索的key
	 * @param 	file 需要上传的文件
	 * @throws Exception 
	 * @return    void 
	 */
	public static void upload(String objectKey,File file) throws Exception {
		PutObjectTask task = new PutObjectTask("cim", objectKey,
				"text/plain");
		task.initKey("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
		// The whole file is read into one byte array in memory. The stream is closed in finally,
		// even when reading fails.
		FileInputStream input = new FileInputStream(file);
		try {
			task.setData(IOUtils.toByteArray(input));
		} finally {
			input.close();
		}
		task.getResult();
	}
	
	
	/**
	 * @static methods:asyncUpload
	 *         @param file  需要上传的file
	 * @return    void 
	 */
	public static void asyncUpload(final String objectKey,final File file,final OnUploadCallBack callback){
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					upload(objectKey,file);
					// The callback runs on the pool thread, not the caller's. A null callback
					// skips both notifications, and an exception thrown by complete is caught and
					// passed to failed.
					if(callback!=null){
						callback.complete(objectKey,file);
					}
				} catch (Exception e) {
					e.printStackTrace();
					if(callback!=null){
						callback.failed(e,objectKey);
					}
				}
			}
		});
	}
	public interface OnUploadCallBack{
		//上传完毕后回调
		void complete(String objectKey,File file);
		//上传失败后回调
		void failed(Exception e,String objectKey);
	}
	
}
