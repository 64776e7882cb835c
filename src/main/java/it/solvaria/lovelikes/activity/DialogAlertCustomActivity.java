/*
 * Shows a dimmed dialog built entirely from intent extras. "message" supplies the text; without it
 * a generic error appears with only the close button. A true "ringraziamento_user" shows a passed
 * image plus editable text ending in a hashtag. Otherwise "type" picks a header image, which
 * Picasso loads at dialogWidth, and decides which of the confirmation, rate or no-connection
 * button groups is visible. Taps go through animazioneAndWork, which pulses the tapped control's
 * container and registers DialogAlertClickListener on it; the rate and network buttons also get
 * their own click listeners. onActivityResult turns request 23 into a settings screen, and
 * pressing back on the rate dialog notifies AppRater.
 */
package it.solvaria.lovelikes.activity;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import it.solvaria.lovelikes.AppRater;
import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.util.DesiredWidthTransformation;
import it.solvaria.lovelikes.util.FacebookUtils;

public class DialogAlertCustomActivity extends Activity{

	Intent intent;
	private String message;
	private Bitmap previewBitmap;
	
	private Window window;
	
	private ImageView previewGeneral;
	private ImageView previewTop;
	EditText messageEditText;
	ImageView previewImage;
	//messaggio
	private TextView messageView;

	// checkbox "non mostrare più"
	private CheckBox dontShowCheckBox;

	/**
	 * These start as the screen size in pixels. In landscape the width is cut to two thirds, and
	 * every header image is scaled to that width.
	 */
	private int dialogHeight;
	private int dialogWidth;
	
	//rate dialog
	private ViewGroup rateContainer;
	private ViewGroup confirmContainer;
	
	//rete non presente
	private ViewGroup noConnectionContainer;
	
	
	boolean thankYou;
	/**
	 * Stays null unless the "type" branch reads it, which is why later checks test it for null
	 * first.
	 */
	String type;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialogHeight = this.getResources().getDisplayMetrics().heightPixels;
		dialogWidth = this.getResources().getDisplayMetrics().widthPixels;
		
		WindowManager.LayoutParams params = getWindow().getAttributes();  
        params.alpha = 1.0f;
        params.dimAmount = 0.65f;
        getWindow().setAttributes(params); 

		setContentView(R.layout.dialog_allert);

		Configuration configuration = this.getResources().getConfiguration();
		if(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			// For example, a 1920x1080 landscape screen gives a 1280x1080 window, and dialogWidth
			// becomes 1280 for the images.
			window.setLayout(dialogWidth * 2/3, dialogHeight);
			dialogWidth = dialogWidth * 2/3;
		}
		
		final ViewGroup confirmButtonOk = (ViewGroup) findViewById(R.id.mainConteinerOk);
		final ViewGroup confirmButtonCancel = (ViewGroup) findViewById(R.id.mainConteinerCancel);
		final ViewGroup confirmButtonChiudi = (ViewGroup) findViewById(R.id.mainConteinerChiudi);
		final View barra = findViewById(R.id.barra);
		this.previewImage = (ImageView)findViewById(R.id.previewSingleUser);
		this.previewImage.setDrawingCacheEnabled(true);
		this.previewImage.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
		this.previewGeneral = (ImageView)findViewById(R.id.immaginePreviewGeneral);
		this.previewTop = (ImageView)findViewById(R.id.immaginePreviewTop);
		this.messageEditText = (EditText)findViewById(R.id.editTextMessage);
		this.confirmContainer = (ViewGroup)findViewById(R.id.actionConferma);
		this.rateContainer = (ViewGroup)findViewById(R.id.actionConteinerRate);
		this.noConnectionContainer = (ViewGroup)findViewById(R.id.actionConteinerNoConnection);
		intent = getIntent();

		// isNetworkAvailable reads the system service through this field, so it only works after
		// onCreate has run.
		context = this;
		// messaggio (se presente)
		if (intent.hasExtra("message")) {

			message = intent.getStringExtra("message");
		} 
		else {

			// Without a message the dialog becomes a plain error: only the close button stays, and
			// the separator bar is hidden.
			message = this.getResources().getString(R.string.errore_generico);
			confirmButtonOk.setVisibility(View.GONE);
			confirmButtonCancel.setVisibility(View.GONE);
			confirmButtonChiudi.setVisibility(View.VISIBLE);
			barra.setVisibility(View.GONE);
		}
		// caso in cui venga chiamato il dialog per dare il messaggio di ringraziamento
		if (intent.hasExtra("ringraziamento_user")) {

			// Because the branch is chosen by hasExtra, a false value here still skips the whole
			// "type" handling below.
			thankYou = intent.getBooleanExtra("ringraziamento_user",false);
			if(thankYou == true){

				String hint;
				if (intent.hasExtra("hint")) {

					hint= intent.getStringExtra("hint");
				}
				else{
					hint= "";
				}
				// This mode needs an "image" byte array extra, which is decoded into the preview
				// bitmap.
				byte[] imageData = this.getIntent().getByteArrayExtra("image");
				this.previewBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
				this.previewImage.setImageBitmap(this.previewBitmap);
				this.previewImage.setVisibility(View.VISIBLE);
				this.messageEditText.setVisibility(View.VISIBLE);
				// For example, the hint "Ciao" gives "Ciao " followed by the hashtag string; with
				// no hint the text starts with a space.
				this.messageEditText.setText(hint + " " + this.getResources().getString(R.string.hash_tag));

				
			}

		}
		// caso in cui al dialog venga passato un tipo
		else if(intent.hasExtra("type")){
			// Reached only when no "ringraziamento_user" extra is present. The value is then
			// matched by exact string equality through compareTo.
			type = intent.getStringExtra("type");
			if(type.compareTo("IMG_ERRORE") == 0){

				confirmButtonOk.setVisibility(View.GONE);
				confirmButtonCancel.setVisibility(View.GONE);
				confirmButtonChiudi.setVisibility(View.VISIBLE);
				barra.setVisibility(View.GONE);
				// Error layout: close button only, with the sad image scaled by a
				// DesiredWidthTransformation built from dialogWidth.
				Picasso.with(getApplicationContext()).load(R.drawable.triste).transform(new DesiredWidthTransformation(dialogWidth)).into(this.previewTop, null);
				this.previewTop.setVisibility(View.VISIBLE);
			}
			else if(type.compareTo("IMG_RINGRAZIAMENTO") == 0){
				String titolo;
				if (intent.hasExtra("title")) 
				{
					titolo = intent.getStringExtra("title");
					TextView titleDialog = (TextView)findViewById(R.id.titleDialog);
					titleDialog.setText(titolo);
					titleDialog.setVisibility(View.VISIBLE);
				}
				confirmButtonOk.setVisibility(View.GONE);
				confirmButtonCancel.setVisibility(View.GONE);
				confirmButtonChiudi.setVisibility(View.VISIBLE);
				barra.setVisibility(View.GONE);
				Picasso.with(getApplicationContext()).load(R.drawable.grazie).transform(new DesiredWidthTransformation(dialogWidth)).into(this.previewTop, null);
				this.previewTop.setVisibility(View.VISIBLE);
			}
			
			else if(type.compareTo("IMG_UNITA_MISURA_LL") == 0){
				
				String titolo;
				if (intent.hasExtra("title")) 
				{
					titolo = intent.getStringExtra("title");
					TextView titleDialog = (TextView)findViewById(R.id.titleDialog);
					titleDialog.setText(titolo);
					titleDialog.setVisibility(View.VISIBLE);
				}

				// This type keeps the OK and cancel buttons visible.
				Picasso.with(getApplicationContext()).load(R.drawable.bilancia).transform(new DesiredWidthTransformation(dialogWidth)).into(this.previewTop, null);
				this.previewTop.setVisibility(View.VISIBLE);
				if(intent.hasExtra("checkbox") == true)
				{	
					// A true "checkbox" extra shows the "don't show again" box. A false one
					// removes cancel and gives OK the whole row: width 0 with weight 1.0 fills the
					// free space of the LinearLayout.
					if(intent.getBooleanExtra("checkbox", true) == true)
					{
						this.dontShowCheckBox = (CheckBox) findViewById(R.id.checkbox);
						this.dontShowCheckBox.setVisibility(View.VISIBLE);
						this.dontShowCheckBox.setText(this.getResources().getString(R.string.dont_show_animore));
						this.dontShowCheckBox.setOnCheckedChangeListener(new CheckBoxListener(this));
					}
					else
					{
						confirmButtonCancel.setVisibility(View.GONE);
						confirmButtonOk.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
					}
				}
			}
			// caso di conferma l'invio di una cartolina
			else if(type.compareTo("IMG_INVIO_CARTOLINA") == 0){

				// blocco l'orientamento
				// in questo caso lascio l'orientamento come quello dell'activity
				// attuale
				Configuration config = this.getResources().getConfiguration();
				// Pins the requested orientation to the current one, so the screen does not rotate
				// while the postcard is being confirmed.
				if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {

					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else {

					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}

				this.messageEditText.setVisibility(View.VISIBLE);
				Picasso.with(getApplicationContext()).load(R.drawable.happy).transform(new DesiredWidthTransformation(dialogWidth)).into(this.previewTop, null);
				this.previewTop.setVisibility(View.VISIBLE);
				
			}
			else if(type.compareTo("IMG_RATE_APP") == 0){
				String titolo;
				if (intent.hasExtra("title")) 
				{
					titolo = intent.getStringExtra("title");
					TextView titleDialog = (TextView)findViewById(R.id.titleDialog);
					titleDialog.setText(titolo);
					titleDialog.setVisibility(View.VISIBLE);
				}

				Picasso.with(getApplicationContext()).load(R.drawable.stars).transform(new DesiredWidthTransformation(dialogWidth)).into(this.previewTop, null);
				this.previewTop.setVisibility(View.VISIBLE);
				
				//mostro la parte per la rate
				this.confirmContainer.setVisibility(View.GONE);
				// Only the rate group is visible; the confirmation and no-connection groups are
				// hidden.
				this.rateContainer.setVisibility(View.VISIBLE);
				this.noConnectionContainer.setVisibility(View.GONE);
				
				//inizializzo i bottoni
				this.noRateButton = (Button)findViewById(R.id.noRateButton);
				this.rateLaterButton = (Button)findViewById(R.id.rateLaterButton);
				this.okRateNowButton = (Button)findViewById(R.id.okRateNowButton);
				this.okRateImage = (ImageView)findViewById(R.id.imgOkRate);
							
				//imposto l'aciton performed
				this.noRateButton.setOnClickListener(new NoRateClickListener(this));
				this.rateLaterButton.setOnClickListener(new RateLaterClickListener(this));
				this.okRateNowButton.setOnClickListener(new OkRateNowClickListener(this));
				this.okRateImage.setOnClickListener(new RateImageClickListener(this));
				
			}
			else if(type.compareTo("IMG_NO_CONNECTION") == 0){
				String titolo;
				if (intent.hasExtra("title")) 
				{
					titolo = intent.getStringExtra("title");
					TextView titleDialog = (TextView)findViewById(R.id.titleDialog);
					titleDialog.setText(titolo);
					titleDialog.setVisibility(View.VISIBLE);
				}

				Picasso.with(getApplicationContext()).load(R.drawable.noconnectio).transform(new DesiredWidthTransformation(dialogWidth)).into(this.previewTop, null);
				this.previewTop.setVisibility(View.VISIBLE);
				
				//mostro la parte per la rete
				this.confirmContainer.setVisibility(View.GONE);
				this.rateContainer.setVisibility(View.GONE);
				this.noConnectionContainer.setVisibility(View.VISIBLE);
				
				//inizializzo i bottoni
				this.check3gButton = (Button)findViewById(R.id.check3gButton);
				this.checkwifiButton = (Button)findViewById(R.id.checkwifiButton);
				this.okNetworkButton = (Button)findViewById(R.id.okNetworkButton);
				// The rate image is looked up here too, but no listener is attached to it in this
				// branch.
				this.okRateImage = (ImageView)findViewById(R.id.imgOkRate);
							
				//imposto l'action performed
				this.check3gButton.setOnClickListener(new Check3gClickListener(this));
				this.checkwifiButton.setOnClickListener(new CheckWifiClickListener(this));
				this.okNetworkButton.setOnClickListener(new OkNetworkClickListener(this));
				
				
			}
			else
			{
				// An unknown type falls back to the same single-button error layout as IMG_ERRORE.
				confirmButtonOk.setVisibility(View.GONE);
				confirmButtonCancel.setVisibility(View.GONE);
				confirmButtonChiudi.setVisibility(View.VISIBLE);
				barra.setVisibility(View.GONE);
				Picasso.with(getApplicationContext()).load(R.drawable.triste).transform(new DesiredWidthTransformation(dialogWidth)).into(this.previewTop, null);
				this.previewTop.setVisibility(View.VISIBLE);
			}

		}
	
		messageView = (TextView)findViewById(R.id.testoMessagio);
		messageView.setMovementMethod(new ScrollingMovementMethod());
		// Only the thank-you type renders the message as HTML; the null check covers dialogs
		// opened without a "type" extra.
		if(type != null&& type.compareTo("IMG_RINGRAZIAMENTO") == 0)
		{
			messageView.setText(Html.fromHtml(message));
		}
		else
		{
			messageView.setText(message);
		}
	}

	// metodo che gestisce l'animazione
	public void animazioneAndWork(View view) {

		// For icons, labels and action buttons, the parent container is animated and handed to
		// DialogAlertClickListener instead of the child itself.
		if(view.getId() == R.id.imgCancel || view.getId() == R.id.cancel ||
				view.getId() == R.id.imgChiudi || view.getId() == R.id.chiudi ||
				view.getId() == R.id.imgOk || view.getId() == R.id.ok || 
				view.getId() == R.id.noRateButton || view.getId() == R.id.rateLaterButton||
				view.getId() == R.id.okRateNowButton || view.getId() == R.id.imgOkRate ||
				view.getId() == R.id.check3gButton || view.getId() == R.id.checkwifiButton||
				view.getId() == R.id.okNetworkButton)
		{
			view = (View)view.getParent();
		}
			

		AnimatorSet animator = FacebookUtils.pulseView(view);
		// Add a listener
		animator.addListener(new DialogAlertClickListener(this, view));
		animator.start();

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();		
		// Backing out of the rate dialog is reported to AppRater as a cancellation.
		if(type != null&& type.compareTo("IMG_RATE_APP") == 0){
			AppRater.onRateDialogCancelled(this);	

		}
	}
	
	
	/**
	 * Returns true when an active network exists and is connected or connecting; when there is no
	 * active network the info is null and the result is false.
	 */
	public final boolean isNetworkAvailable() {
	    ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
	    // if no network is available networkInfo will be null, otherwise check if we are connected
	    if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
	        return true;
	    } 
	    return false;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 23 with a NETWORK_RESULT extra is handled. CHECK_3G_RESULT opens the data
		// roaming settings under request 12, and CHECK_WIFI_RESULT opens the Wi-Fi settings under
		// request 13. Results for 12 and 13 fall through unhandled.
		if(requestCode == 23)					
		{
			if(data != null)
			{
				if(data.hasExtra("NETWORK_RESULT"))
				{
					String result = data.getStringExtra("NETWORK_RESULT");
					if(result.compareTo("CHECK_3G_RESULT") == 0)
					{
						Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
						startActivityForResult(intent, 12);							
					}
					else if(result.compareTo("CHECK_WIFI_RESULT") == 0)
					{
						Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
						startActivityForResult(intent, 13);	
					}
				}
			}
		}
	}



	// ################################# RATE APP #################################

	//bottoni
	private Button noRateButton;
	private Button okRateNowButton;
	private Button rateLaterButton;
	private ImageView okRateImage;
	private Button okNetworkButton;
	private Button check3gButton;
	private Button checkwifiButton;

	

	/**
	 * Set to this activity in onCreate; isNetworkAvailable uses it.
	 */
	DialogAlertCustomActivity context;


}
