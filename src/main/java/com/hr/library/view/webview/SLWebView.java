/*
 * WebView that closes its hosting activity when a navigation URL contains a configured exit URL;
 * the check starts only once setExitUrl installs the client.
 */
package com.hr.library.view.webview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SLWebView extends WebView{
	private String exitUrl;
	private Activity activity;
	private MyWebViewClient viewClient = null;
	public SLWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public String getExitUrl() {
		return exitUrl;
	}
	//设置页面关闭的URL，在遇到关闭的URL后，网页将自动关闭
	public void setExitUrl(Activity activity,String exitUrl) {
		this.exitUrl = exitUrl;
		this.activity = activity;
		// The client is installed once; later calls only replace the exit URL and activity it
		// reads.
		if( viewClient == null){
			viewClient = new MyWebViewClient();
			setWebViewClient(viewClient);
		}
	}
	
	
	private class MyWebViewClient extends WebViewClient {  
	    @Override  
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {  
	        if( url != null)
	        	if( !SLWebView.this.exitUrl.isEmpty() && url.contains(SLWebView.this.exitUrl)){
		        	activity.finish();
		        	return true;
		        }
	        return super.shouldOverrideUrlLoading(view, url);  
	    }  
	}
}
