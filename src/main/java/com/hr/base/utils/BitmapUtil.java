/*
 * Downscales bitmaps and saves them to disk. One path caps the longer side and writes a JPEG to
 * the given file. The other scales the shorter side to 100 pixels and writes a PNG into the cache
 * directory. Both return the bitmap they wrote, and an IOException is only printed.
 */
package com.hr.base.utils;

import android.graphics.Bitmap;

import com.hr.xiangxueche.constant.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
	public static Bitmap compressionAndSavePhoto(int photoMaxSide,Bitmap bitmap,File file) {
		// Only bitmaps over 524288 bytes of pixel data are scaled, keeping the aspect ratio; e.g.
		// 4000x3000 with photoMaxSide 1280 becomes 1280x960.
		if(bitmap.getRowBytes()*bitmap.getHeight()>1024*512){
			if(bitmap.getWidth()>bitmap.getHeight()){
				bitmap=Bitmap.createScaledBitmap(bitmap, bitmap.getWidth()>photoMaxSide?photoMaxSide:bitmap.getWidth(), bitmap.getHeight()*(bitmap.getWidth()>photoMaxSide?photoMaxSide:bitmap.getWidth())/bitmap.getWidth() , true);
			}else{
				bitmap=Bitmap.createScaledBitmap(bitmap,bitmap.getWidth()*(bitmap.getHeight()>photoMaxSide?photoMaxSide:bitmap.getHeight())/bitmap.getHeight(),bitmap.getHeight()>photoMaxSide?photoMaxSide:bitmap.getHeight(), true);
			}
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	public static Bitmap getThumbnail(Bitmap bitmap,String filename){
		int width=bitmap.getWidth();
		int height=bitmap.getHeight();
		int minlen=100;
		// An image with a side under 100 is returned unscaled and nothing is saved; otherwise
		// 400x200 becomes 200x100.
		if(width<minlen||height<minlen){
			return bitmap;
		}
		if(width>=height){
			width=minlen*width/height;
			height=minlen;
		}else{
			height=minlen*height/width;
			width=minlen;
		}
		Bitmap temp=Bitmap.createScaledBitmap(bitmap, width, height, true);
		File tempfile=new File(Constant.CACHE_DIR + "/"+filename);
		try {
			FileOutputStream out = new FileOutputStream(tempfile);
			temp.compress(Bitmap.CompressFormat.PNG,100,out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return temp;
	}
}
