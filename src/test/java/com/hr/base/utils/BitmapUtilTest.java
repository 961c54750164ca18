package com.hr.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.hr.xiangxueche.constant.Constant;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void photoIsScaledToItsLongestSideAndSavedAsJpeg() throws Exception {
		File file = folder.newFile("photo.jpg");
		Bitmap saved = BitmapUtil.compressionAndSavePhoto(1280, Bitmap.createBitmap(4000, 3000, Bitmap.Config.ARGB_8888), file);
		assertEquals("1280x960", saved.getWidth() + "x" + saved.getHeight());
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		assertEquals("1280x960", options.outWidth + "x" + options.outHeight);
		byte[] jpeg = Files.readAllBytes(file.toPath());
		assertEquals("ffd8", String.format("%02x%02x", jpeg[0], jpeg[1]));
	}

	@Test
	public void thumbnailHasAShortSideOf100AndSmallBitmapsStayAsTheyAre() {
		Bitmap thumbnail = BitmapUtil.getThumbnail(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), "thumb.png");
		assertEquals("133x100", thumbnail.getWidth() + "x" + thumbnail.getHeight());
		assertTrue(new File(Constant.CACHE_DIR, "thumb.png").length() > 0);
		Bitmap small = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
		assertSame(small, BitmapUtil.getThumbnail(small, "small.png"));
	}
}
