/*
 * Hosts a local HTML more-games page in a WebView with a JavaScript bridge, plus a start image
 * whose click goes to the subclass through onStartClicked. onCreate stores the app's files
 * directory in AppPaths.storageRoot, which both the page path here and ZipDownloadThread's zip
 * folder build on. To show an image, a subclass must assign backgroundBitmap before super.onCreate
 * reaches setImageBitmap; the bitmap is recycled when the activity is destroyed.
 */
package com.solbelor.bannerad.moregames;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.solbelor.bannerad.moregames.storage.AppPaths;
import com.solbelor.shooting2.R;

public abstract class MoreGamesPage extends Activity
{
	private ImageView	startButton;
	private WebView	   webView;
	
	protected Bitmap   backgroundBitmap;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AppPaths.storageRoot = getFilesDir().getAbsolutePath();
		setContentView(R.layout.moregames);
		startButton = (ImageView) findViewById(R.id.start);
		startButton.setImageBitmap(backgroundBitmap);
		startButton.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				onStartClicked();
			}
		});
		
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// Exposes a MoreGamesJsInterface to the page's scripts under the name bannerAd.
		webView.addJavascriptInterface(
			new MoreGamesJsInterface(getApplicationContext()),
			"bannerAd");
		webView.setVerticalScrollbarOverlay(true);
		webView.getSettings().setSupportZoom(false);
		String path = "file:///" + AppPaths.storageRoot
			+ "/.solbelor/moregames/index.html";
		System.err.println("[ZIP]webview url= " + path);
		webView.loadUrl(path);
		webView.requestFocus();
	}
	
	public abstract void onStartClicked();

	@Override
	protected void onDestroy()
	{
		
		super.onDestroy();
		if (backgroundBitmap != null
			&& !backgroundBitmap.isRecycled())
		{
			backgroundBitmap.recycle();
		}
	}
	
	@Override
	public void onBackPressed()
	{
		this.finish();
	}
}
