/*
 * Downloads objects from the OSS bucket "cim" into Constant.CACHE_DIR on a shared thread pool,
 * then hands each File back through a Handler on the caller's thread. The singleton keeps a
 * soft-referenced cache keyed by object key. A repeat request answers synchronously while its
 * reference survives. Otherwise loadDrawable queues loadFileFromUrl and posts the result, null on
 * failure, to the callback.
 */
package com.hr.base.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.aliyun.android.oss.model.OSSObject;
import com.aliyun.android.oss.task.GetObjectTask;
import com.hr.xiangxueche.constant.Constant;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;

/**
 * 
* 类说明  异步文件获取操作类 
 *
 */
public class AsyncAliyunOSSObjectLoader {

	//线程池
	private ThreadPoolExecutor executor;
	//任务列表
	private BlockingQueue<Runnable> queue;
	private ConcurrentHashMap<String, SoftReference<File>> fileCache;
	private static AsyncAliyunOSSObjectLoader loader = null;
	Context context;
	
	//单例模式的实现
	private AsyncAliyunOSSObjectLoader(){}

	/**
	 * Double-checked creation: only the first caller's context is stored, and later contexts are
	 * ignored.
	 */
	public static AsyncAliyunOSSObjectLoader getAsyncOSSObjectLoader(Context context){
		if(loader==null){
			synchronized (AsyncAliyunOSSObjectLoader.class) {
				if(loader==null){
					loader = new AsyncAliyunOSSObjectLoader();
					loader.fileCache = new ConcurrentHashMap<String, SoftReference<File>>();
					loader.context = context;
					loader.queue = new LinkedBlockingQueue<Runnable>();
					// Because the queue is unbounded, extra tasks wait once both core threads are
					// busy. A third thread starts only if the queue rejects a task.
					loader.executor = new ThreadPoolExecutor(2, 
							                        3, 
							                        20, 
							                        TimeUnit.SECONDS, 
							                        loader.queue);
					//核心线程数为2，最大线程数为3
				}
			}
		}		
		return loader;
	}
	
	public void loadDrawable( final String key,final FileLoadedCallback fileCallback){
		if(fileCache.containsKey(key)){
			SoftReference<File> softReference = fileCache.get(key);
			File file = softReference.get();
			// A cleared soft reference falls through to a fresh load instead of passing null to
			// the callback.
			if (file!=null) {
				fileCallback.fileLoaded(file,key);
				return;
			}
		}
		// The no-argument Handler binds to the calling thread's Looper, so loadDrawable must be
		// called on a looper thread, where the callback then runs.
		final Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				fileCallback.fileLoaded((File)msg.obj, key);
			}
		};
		executor.execute(new Runnable() {
			@Override
			public void run() {
				File file = loadFileFromUrl(key);
				// Failures are not cached, so the next request retries.
				if (file!=null) {
					fileCache.put(key, new SoftReference<File>(file));
				}
				Message message = handler.obtainMessage(0,file);
				handler.sendMessage(message);
			}
		});
	}
	/**
	 * 得到下载后的文件
	 */
	public File loadFileFromUrl(String key) {
		File file = null;
		try {
			file = new File(Constant.CACHE_DIR, key);
			// A file already on disk is returned as is, without contacting OSS.
			if(!file.exists()){
				GetObjectTask task = new GetObjectTask("cim",
						key);
				task.initKey("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
				OSSObject obj = task.getResult();
				FileUtils.writeByteArrayToFile(file,obj.getData());
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including one from writing the file, makes the result null.
			file = null;
		}
		return file;
	}
	//定义一个监听器
	public interface FileLoadedCallback{
		public void fileLoaded(File file,String key);
	}
}
