/*
 * Shows the web page named in the "paginaWeb" intent extra inside a dimmed window with no title
 * bar, tinting the back, forward and close icons with a fixed theme color. updateLayout runs at
 * creation and again on each configuration change. On large screens it sizes the window to 90% of
 * the display; on other screens it paints the container with a gradient bitmap instead. Without a
 * URL the activity returns RESULT_CANCELED and finishes at once. animazioneAndWork pulses a view
 * and registers AnimationEndListener on the resulting animation.
 */
package it.solvaria.lovelikes.activity;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.util.FacebookUtils;

public class DetailsWebViewActivity extends Activity{

	private int screenHeight;
	private int screenWidth;
	
	private RelativeLayout container;
	
	private Window window;
	
	private String themeColor;
	private LightingColorFilter colorFilter;
	private ImageView backButton;
	private ImageView forwardButton;
	private ImageView closeButton;
	WebView webView;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{ 
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, otherwise the framework
		// throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		
		WindowManager.LayoutParams params = getWindow().getAttributes();  
        params.alpha = 1.0f;
        // The 0.8 dim amount only takes effect because FLAG_DIM_BEHIND is set just above.
        params.dimAmount = 0.8f;
        getWindow().setAttributes(params); 
        
		setContentView(R.layout.details_webview);
		webView = (WebView)findViewById(R.id.webView);

		closeButton = (ImageView)findViewById(R.id.chiudi_webview);
		backButton = (ImageView)findViewById(R.id.back);
		forwardButton = (ImageView)findViewById(R.id.forward);
		
		container = (RelativeLayout)findViewById(R.id.container);
		Intent data = this.getIntent();
		String url = data.getStringExtra("paginaWeb");
		
		// The color is set before updateLayout runs, so the gradient branch there has a color to
		// parse.
		themeColor = "#3A539B";
		
		Configuration configuration = this.getResources().getConfiguration();
		if(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			updateLayout();
		}
		else
		{
			updateLayout();	
		}
		if(themeColor != null){
			// Each channel is multiplied by zero and the theme color is added, so opaque icon
			// pixels become the solid theme color while their alpha is kept.
			colorFilter = new LightingColorFilter(0x000000, Color.parseColor(themeColor));
			backButton.setColorFilter(colorFilter);
			forwardButton.setColorFilter(colorFilter);
			closeButton.setColorFilter(colorFilter);
		}
				
		if(url != null){
			
			webView.loadUrl(url);
		}
		else
		{
			// A missing URL leaves nothing to show, so the caller gets a cancelled result.
			setResult(RESULT_CANCELED, new Intent());
			this.finish();
		}
		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			updateLayout();
		}
		else
		{
			updateLayout();	
		}
	}
	
	private void updateLayout()
	{
		screenWidth = this.getResources().getDisplayMetrics().widthPixels;
		screenHeight = this.getResources().getDisplayMetrics().heightPixels;
		window = getWindow();
		if(FacebookUtils.isLargeScreen(this.getApplicationContext())== true)
		{
			// For example, a 1080x1920 display gives a 972x1728 window.
			window.setLayout(screenWidth * 9 / 10, screenHeight * 9 /10);
		}
		else
		{
			if(themeColor != null)
			{
				// Vertical gradient from opaque black at y=0 to the theme color at y=100, matching
				// the height of the bitmap drawn below; CLAMP repeats the end colors beyond that
				// range.
				final Shader shaderOne = new LinearGradient(0, 0,
						0, 100,
						new int[] { 0xff000000,
								Color.parseColor(themeColor)},
						null,
						Shader.TileMode.CLAMP);

				
				final Paint paintOne = new Paint();
				paintOne.setDither(true);
				paintOne.setShader(shaderOne);

				// The 100x100 bitmap is stretched by the BitmapDrawable over the whole container.
				final Bitmap mutableBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
				final Canvas canvas = new Canvas(mutableBitmap);
				canvas.drawRect(0, 0, 100, 100, paintOne);

				container.setBackgroundDrawable(new BitmapDrawable(getResources(), mutableBitmap));
				
				
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		setResult(RESULT_CANCELED, new Intent());
		this.finish();	
		
	}
	
	public void animazioneAndWork(View view){
		AnimatorSet animator = FacebookUtils.pulseView(view);
	    // Add a listener
		animator.addListener(new AnimationEndListener(this, view));
		animator.start();
	}
	
}
