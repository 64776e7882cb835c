/*
 * Shows the "friends" list from the intent in a grid and returns the position of the chosen
 * friend. FriendsAdapter keeps the selection flags. confirmSelection counts them and returns the
 * lowest selected index as "friendSelectedPostion" with RESULT_OK. When HAS_OK_BUTTON is false,
 * the OK container is hidden and each onChanged notice from the adapter confirms at once.
 * applyOrientation sizes the window at creation and again after each configuration change, once
 * fresh display metrics have been read.
 */
package it.solvaria.lovelikes.activity;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.Toast;

import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.adapter.FriendsAdapter;
import it.solvaria.lovelikes.adapter.SelectionListener;
import it.solvaria.lovelikes.data.Friends;
import it.solvaria.lovelikes.util.FacebookUtils;

import java.util.ArrayList;

public class GridPickFriendsActivity extends Activity implements SelectionListener
{
	private GridView gridView;
	private ArrayList<Friends> friends;
	private int numElements;
	private FriendsAdapter adapter;
	private Window window;

	private int screenHeight;
	private int screenWidth;
	
	private boolean hasOkButton;
	
	private static final String TAG = GridPickFriendsActivity.class.getName();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		screenWidth = this.getResources().getDisplayMetrics().widthPixels;
		screenHeight = this.getResources().getDisplayMetrics().heightPixels;
		
		WindowManager.LayoutParams params = getWindow().getAttributes();  
        params.alpha = 1.0f;
        params.dimAmount = 0.65f;
        getWindow().setAttributes(params); 
        
		setContentView(R.layout.griglia_pick_users_fragment);

		gridView = (GridView) findViewById(R.id.gridviewlikesFacebook);
		gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);

		// sistemo le dimensioni del layout
		applyOrientation(this.getResources().getConfiguration());

		Intent intent = getIntent();
		
		// Defaults to true, so the OK button is hidden only when the caller passes false
		// explicitly.
		hasOkButton = intent.getBooleanExtra("HAS_OK_BUTTON", true);
		if(!hasOkButton)
		{
			findViewById(R.id.mainConteinerOk).setVisibility(View.GONE);
		}
			
		// Both extras are required; if either is missing the user sees a toast and the caller gets
		// RESULT_CANCELED.
		if (intent.hasExtra("friends") && intent.hasExtra("numElements")) {

			friends = (ArrayList<Friends>) intent.getSerializableExtra("friends");
			numElements = intent.getIntExtra("numElements", 0);

			// Exceptions during adapter setup are only printed, and the activity stays open.
			try{
				
				setAdapterInit(friends, numElements);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		} else 
		{
			Toast.makeText(this,R.string.errore_pick_friends,Toast.LENGTH_LONG).show();
			setResult(RESULT_CANCELED,null);
			this.finish();
		}
	}
	
	private void setAdapterInit(ArrayList<Friends> filteredFriends, int size) {

		// An existing adapter is reattached as is, and the new list and size are ignored.
		if (adapter == null) 
		{
			adapter = new FriendsAdapter(this, filteredFriends, size);
			adapter.setSelectionListener(this);
			this.gridView.setAdapter(adapter);
		} 
		else 
		{
			this.gridView.setAdapter(adapter);
		}
	}

	public void animazioneAndWork(View view){
		// per icone e testi dei bottoni si anima il contenitore
		if(view.getId() == R.id.imgCancel || view.getId() == R.id.cancel ||view.getId() == R.id.imgOk
				|| view.getId() == R.id.ok){
			view = (View)view.getParent();
		}
		
		AnimatorSet animator = FacebookUtils.pulseView(view);
	    // Add a listener
		animator.addListener(new GridPickFriendsClickListener(this, view));
		animator.start();
		
	}
	
	/**
	 * Counts the set flags first, then returns the lowest selected index. For example, flags
	 * [false, true, true] count 2 and return position 1.
	 */
	final void confirmSelection() {

		boolean[] friendsSelected = adapter.getSelected();
		int selected = 0;
		for (int i = 0; i < friendsSelected.length; i++) 
		{
			if (friendsSelected[i] == true)
				selected ++;
		}
		
		// mando il risultato fornita da precedente activity
		if (selected > 0) 
		{
			
			Intent intent = new Intent();

			for (int i = 0; i < friendsSelected.length; i++) {

				if (friendsSelected[i] == true) {
					

					intent.putExtra("friendSelectedPostion", i);
					setResult(RESULT_OK, intent);
					this.finish();
					break;
				}
			}
		} 
		else 
		{
			Toast.makeText(getApplicationContext(),R.string.griglia_nessun_amico_selected, Toast.LENGTH_LONG).show();
		}
	}

	static void cancelSelection(GridPickFriendsActivity activity) {
		activity.setResult(RESULT_CANCELED, null);
		activity.finish();
	}

	@Override
	public final void onChanged() {

		// Without an OK button every selection change confirms right away, so one tap picks a
		// friend.
		if(!hasOkButton)
			confirmSelection();

	}
	
	private void applyOrientation(Configuration newConfiguration)
	{
		if(newConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			// screenWidth is overwritten with the reduced value. That is why
			// onConfigurationChanged re-reads the metrics first: without it, repeated landscape
			// passes would shrink the window, 1920 to 1280 to 853.
			window.setLayout(screenWidth * 2/3, screenHeight);
			screenWidth = screenWidth * 2/3;
		}
		else
		{
			window.setLayout(screenWidth, screenHeight);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		screenWidth = this.getResources().getDisplayMetrics().widthPixels;
		screenHeight = this.getResources().getDisplayMetrics().heightPixels;
		
		applyOrientation(newConfig);	
		
	}
}
