package com.hr.xiangxueche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.hr.library.view.webview.SLWebView;
import com.hr.xiangxueche.activity.BaseFragmentActivity;
import com.hr.xiangxueche.activity.JiaoLianXiangQingActivity;
import com.hr.xiangxueche.activity.MoreActivity;
import com.hr.xiangxueche.activity.YiJianFanKuiActivity;
import com.hr.xiangxueche.activity.login.LoginActivity;
import com.hr.xiangxueche.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void launcherOpensTheLoginScreenWithoutATitle() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.hr.xiangxueche");
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		assertTrue(activity instanceof LoginActivity);
		assertFalse(activity.findViewById(R.id.button_login).isEnabled());
		assertNull(activity.getActionBar());
	}

	@Test
	public void fragmentScreenBaseHasNoTitle() {
		assertNull(Robolectric.setupActivity(BaseFragmentActivity.class).getActionBar());
	}

	@Test
	public void moreScreenOpensFeedbackAndLogInAndGoesBack() {
		MoreActivity more = Robolectric.setupActivity(MoreActivity.class);
		more.findViewById(R.id.ll_more_share).performClick();
		assertNull(shadowOf(more).getNextStartedActivity());
		more.findViewById(R.id.ll_more_yijianfankui).performClick();
		assertEquals(YiJianFanKuiActivity.class.getName(),
				shadowOf(more).getNextStartedActivity().getComponent().getClassName());
		more.findViewById(R.id.button_exit_login).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(more).getNextStartedActivity().getComponent().getClassName());
		assertFalse(more.isFinishing());
		more.findViewById(R.id.ll_more_back).performClick();
		assertTrue(more.isFinishing());
	}

	@Test
	public void coachDetailsListTheReviews() {
		ListView list = (ListView) Robolectric.setupActivity(JiaoLianXiangQingActivity.class)
				.findViewById(R.id.listView_jiaolian_pingjia);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("刘诗诗", ((TextView) row.findViewById(R.id.textView_pingjia_name)).getText().toString());
		assertEquals("公司的环境的搜的，京哈SD卡上课了打扫房间俩垃圾坑",
				((TextView) row.findViewById(R.id.textView_pingjia_content)).getText().toString());
	}

	@Test
	public void webViewFinishesItsActivityOnTheExitUrlOnly() {
		Activity activity = Robolectric.setupActivity(YiJianFanKuiActivity.class);
		SLWebView webView = new SLWebView(activity, null);
		webView.setExitUrl(activity, "/exit");
		WebViewClient client = shadowOf(webView).getWebViewClient();
		assertFalse(client.shouldOverrideUrlLoading(webView, "http://app.example/page"));
		assertFalse(activity.isFinishing());
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://app.example/exit?done"));
		assertTrue(activity.isFinishing());
	}
}
