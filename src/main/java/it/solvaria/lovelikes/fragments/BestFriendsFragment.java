/*
 * Shows a ranked list of friends, taken from the fragment arguments or from saved state, under a
 * header that names the ranking period, and offers a share action and a postcard action in the
 * options menu. The postcard action first passes through requestPublishPermission and then
 * isNetworkAvailable. It then either hands the friends array to the host activity through
 * FriendsCallback, or opens a connectivity dialog whose reply returns to onActivityResult under
 * request code 23. onActivityResult also handles the unit help dialogs (code 17) and the photo
 * share result (code 2), which uploads a photo through uploadCallback. onAttach sets the listener
 * that sendPostcard later uses.
 */
package it.solvaria.lovelikes.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.adapter.RankingAdapter;
import it.solvaria.lovelikes.activity.DialogAlertCustomActivity;
import it.solvaria.lovelikes.config.AppConfig;
import it.solvaria.lovelikes.data.Friends;
import it.solvaria.lovelikes.util.FacebookUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class BestFriendsFragment extends Fragment
{
    /** The rankings. */
    private Friends[]                 friends;
    
    /** The rankings adapter. */
    private RankingAdapter adapter;

    /** The callback. */
    private FriendsCallback   listener;
    
    /** list view. */
    private ListView                  listView;

    /** The Header related to the ListView */
    private View headerView;
    
    /**
     * The single permission asked for when the session has neither granted nor declined
     * publish_actions; it is passed to the new permissions request.
     */
    static final List<String> publishPermissions = Arrays.asList("publish_actions");
    
    String                            photoMessage;
    
    /**
     * Static, so one flag is shared by every instance. While it is true, requestPublishPermission
     * shows a toast instead of a dialog and never returns true.
     */
    public static boolean             pendingPermissionRequest = false;
    
    ProgressDialog                    progressDialog;
    
    /**
     * Request code under which onActivityResult expects an "image" byte array to decode and
     * upload.
     */
    public static final int           RC_SHARE_FACEBOOK        = 2;
    
    int                               photoIndex;
    
    private ShareActionProvider       shareActionProvider;
    
    String                            postId;
    
    String                            taggedUserId;
    
    String                            taggedUserName;
    
    private MenuItem                  shareMenuItem;
    
    ImageView                         helpIcon;
    
    View                              rowView;

    /**
     * Length and unit of the ranking period, for example "3" and "Days". time must parse as an
     * integer for the header, and the two values are read and saved only as a pair.
     */
    String time,timeUnit;

    private DataLayer dataLayer;
    
    /**
     * Requests the publish_actions permission when it is missing. Returns true
     * only when the permission is granted and no request is pending.
     */
    protected final boolean requestPublishPermission()
    {
        boolean result = true;
        
        final Session session = Session.getActiveSession();
        
        // Without an open session or an attached activity nothing is requested and the method
        // returns false.
        if (session != null && session.isOpened() && getActivity() != null)
        {
            final List<String> deniedPermissions = Session.getActiveSession().getDeclinedPermissions();
            final List<String> permissions = Session.getActiveSession().getPermissions();
            
            // A permission the session has already granted or declined is handled here. One never
            // asked for goes to the else branch, which starts a request.
            if (deniedPermissions.contains("publish_actions") || permissions.contains("publish_actions"))
            {
                // Granted with no request pending is the only path that returns true.
                if (permissions.contains("publish_actions") && !pendingPermissionRequest)
                {
                    return true;
                }
                else
                {
                    // Reached when the permission was declined, or granted while a request is
                    // pending. With nothing pending, a confirmation dialog opens whose yes button
                    // runs PublishPermissionListener with this session. Otherwise only a toast
                    // appears.
                    if (!pendingPermissionRequest)
                    {
                        final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                        dialog.setTitle(getActivity().getResources().getString(R.string.give_ok));
                        dialog.setMessage(getActivity().getResources().getString(R.string.ok_pubblicazione));
                        dialog.setPositiveButton(android.R.string.yes, new PublishPermissionListener(this, session));
                        
                        dialog.setNegativeButton(android.R.string.no, new CancelDialogListener(this));
                        
                        dialog.setIcon(android.R.drawable.ic_dialog_alert);
                        dialog.show();
                    }
                    else
                    {
                        Toast.makeText(getActivity(),
                                getActivity().getResources().getString(R.string.richiesta_in_sospeso),
                                Toast.LENGTH_LONG).show();
                    }
                }
                // Every path except an existing grant returns false, so a caller such as
                // onOptionsItemSelected does nothing further on this tap.
                result = false;
                return result;
            }
            else
            {
                // Reauthorize, asking for publish permissions.
                final Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(getActivity(),
                        publishPermissions);
                // Request code 150 marks the reauthorization result; onActivityResult here does
                // not branch on it.
                newPermissionsRequest.setRequestCode(150);
                session.requestNewPublishPermissions(newPermissionsRequest);
                
                result = false;
                return result;
            }
        }
        return false;
    }
    
    /**
     * Show a message with the unit of measure.
     */
    protected final void showUnitHelpDialog()
    {
        // Opens the unit help as a dialog activity without the checkbox, under request code 17. On
        // RESULT_OK, onActivityResult may hide the help icon.
        final Intent intent = new Intent(getActivity(), DialogAlertCustomActivity.class);
        intent.putExtra("message", this.getResources().getString(R.string.help_lovelikes_unit_message));
        intent.putExtra("title", this.getResources().getString(R.string.help_lovelikes_unit_title));
        intent.putExtra("type", "IMG_UNITA_MISURA_LL");
        intent.putExtra("checkbox", false);
        startActivityForResult(intent, 17);
    }

    /**
     * Show a message with the unit of measure with checkbox
     */
    protected final void showUnitHelpDialogWithCheckbox()
    {
        // Same dialog as showUnitHelpDialog but with the checkbox extra set to true, under the
        // same request code 17.
        final Intent intent = new Intent(getActivity(), DialogAlertCustomActivity.class);
        intent.putExtra("message", this.getResources().getString(R.string.help_lovelikes_unit_message));
        intent.putExtra("title", this.getResources().getString(R.string.help_lovelikes_unit_title));
        intent.putExtra("type", "IMG_UNITA_MISURA_LL");
        intent.putExtra("checkbox", true);
        startActivityForResult(intent, 17);
    }

    /**
     * Hands the friends list over to the parent activity.
     */
    public final void sendPostcard()
    {
        // listener is set in onAttach. friends is null when onCreate found no list in either the
        // arguments or the saved state.
        listener.onFriendsLoaded(friends);
    }
    

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        // Reset to false on every result, whatever the request code or result code.
        RankingAdapter.clickLocked=false;

        if (requestCode == RC_SHARE_FACEBOOK)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                // The share screen returns the image as encoded bytes. decodeByteArray gives null
                // when they cannot be decoded, which leads to the error dialog below.
                if (data.hasExtra("image"))
                {
                    final byte[] imageData = data.getByteArrayExtra("image");
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);

                    // The progress dialog is shown before the upload starts. Within this method
                    // only the null-bitmap branch and the exception branch dismiss it.
                    progressDialog = ProgressDialog.show(getActivity(), null, getResources().getString(R.string.caricamento_foto));
                    progressDialog.setOnKeyListener(new DismissKeyListener(this));
                    
                    try
                    {
                        
                        // When the message extra is absent, the photo is uploaded with an empty
                        // caption.
                        String newMsg = "";
                        if (data.hasExtra("messaggio_ringraziamento_single_user"))
                        {
                            newMsg = data.getStringExtra("messaggio_ringraziamento_single_user");
                        }
                        
                        if (bitmap != null)
                        {
                            // The upload runs asynchronously and reports its response to
                            // uploadCallback.
                            final Request request = Request.newUploadPhotoRequest(Session.getActiveSession(), bitmap,
                                    uploadCallback);
                            final Bundle params = request.getParameters();
                            params.putString("message", newMsg);
                            request.setParameters(params);
                            request.executeAsync();
                        }
                        else
                        {
                            progressDialog.dismiss();
                            final Intent dialogIntent = new Intent(getActivity().getApplicationContext(), DialogAlertCustomActivity.class);
                            dialogIntent.putExtra("message", getResources().getString(R.string.errore_condivisione_immagine));
                            dialogIntent.putExtra("type", "IMG_ERRORE");
                            startActivity(dialogIntent);
                        }
                    }
                    catch (final IllegalStateException e)
                    {
                        progressDialog.dismiss();
                        Toast.makeText(getActivity(), R.string.errore_caricamento_foto, Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                    
                }
            }
        }
        else
        {
            // 17 is the request code used by both unit help dialogs.
            if (requestCode == 17)
            {
                if (resultCode == Activity.RESULT_OK)
                {
                    // The help icon is hidden once the help preference reads false. This mirrors
                    // the test onCreateView uses to show the icon.
                    if (!FacebookUtils.isHelpPressed(getActivity().getApplicationContext()))
                    {
                        helpIcon.setVisibility(View.GONE);
                    }
                   
                }
            }
            else
            {
                // 23 comes from the no-connection dialog opened in onOptionsItemSelected.
                if (requestCode == 23)
                {
                    if (data != null && data.hasExtra("NETWORK_RESULT"))
                    {
                        final String res = data.getStringExtra("NETWORK_RESULT");
                        
                        // The reply picks the settings screen: CHECK_3G_RESULT opens data roaming
                        // settings with code 12, and CHECK_WIFI_RESULT opens Wi-Fi settings with
                        // code 13. Any other value opens nothing.
                        if (res.compareTo("CHECK_3G_RESULT") == 0)
                        {
                            startActivityForResult(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS),
                                    12);
                        }
                        else
                        {
                            if (res.compareTo("CHECK_WIFI_RESULT") == 0)
                            {
                                startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS),
                                        13);
                            }
                        }
                    }
                }
            }
        }
    }
    
    /*
     * (non-Javadoc)
     * @see android.support.v4.app.Fragment#onAttach(android.app.Activity)
     */
    @Override
    public final void onAttach(final Activity activity)
    {
        super.onAttach(activity);
        try
        {
            // The host activity must implement FriendsCallback. A failed cast is rethrown with the
            // activity named in the message.
            listener = (FriendsCallback) activity;
        }
        catch (final ClassCastException e)
        {
            throw new ClassCastException(activity.toString() + " must implement OnListBestFriendsActionPerformedListener");
        }
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Cleared first, so friends holds only what this call restores.
        friends = null;
        /*
         * Declare that this Fragment contributes menu items to the Activity menu
         * via the onCreateOptionsMenu(Menu, MenuInflater) and
         * onOptionsItemSelected(MenuItem) callbacks.
         */
        setHasOptionsMenu(true);
        
        // Saved state is checked before the arguments, so a recreated fragment shows the list it
        // saved rather than the one it was created with.
        if (savedInstanceState != null)
        {
            // Read as Object[], with each element cast to Friends separately.
            final Object rankings[] = (Object[]) savedInstanceState.getSerializable("friends");
            Log.v("", "!!!! " + rankings.toString());
            int count = 0;
            // Counts the entries whose number of likes is set. An entry whose cast or call throws
            // is logged and not counted.
            for (int i = 0; i < rankings.length; i++)
            {
                try
                {
                    if (((Friends) rankings[i]).getNumLikes() != null)
                    {
                        count++;
                    }
                }
                catch (final Exception e)
                {
                    e.printStackTrace();
                }
            }
            
            // Copies the first count entries. For five saved entries with likes set on three,
            // indices 0 to 2 are kept.
            friends = new Friends[count];

            for (int i = 0; i < count; i++)
            {
                friends[i] = (Friends) rankings[i];
            }
            
            // time and timeUnit are restored only together, matching how onSaveInstanceState
            // writes them.
            if (savedInstanceState.containsKey("time") && savedInstanceState.containsKey("timeUnit"))
            {
                time = savedInstanceState.getString("time");
                timeUnit = savedInstanceState.getString("timeUnit");
                
            }
        }
        else
        {
            final Bundle bundle = getArguments();
            // The arguments must hold friends. Without them the fragment shows an error toast,
            // pops itself off the back stack and leaves friends null.
            if (bundle != null && bundle.containsKey("friends"))
            {
                friends = (Friends[]) getArguments().getSerializable("friends");
                 
                if (bundle.containsKey("time") && bundle.containsKey("timeUnit"))
                {
                    time = getArguments().getString("time");
                    timeUnit = getArguments().getString("timeUnit");

                }
                 
            }
            else
            {
                Toast.makeText(getActivity(), R.string.errore_visualizzazione_amici, Toast.LENGTH_LONG).show();
                getFragmentManager().popBackStack();
            }
        }
    }
    
    /*
     * (non-Javadoc)
     * @see
     * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // Push the screen-open event to the Tag Manager data layer
        dataLayer = TagManager.getInstance(getActivity()).getDataLayer();
        // The screen-open event is pushed on every view creation, so coming back from the back
        // stack reports it again.
        dataLayer.push(DataLayer.mapOf("event", "openScreen", "screenName", "LISTA_AMICI"));

        final View layout = inflater.inflate(R.layout.lista_best_friends_fragment, container, false);

        listView = (ListView) layout.findViewById(R.id.listaBestFriends);

        // Turned on while this view exists; onDestroy turns it off again.
        AppConfig.debugEnabled = true;

        // The adapter is built once per fragment instance from the friends loaded in onCreate. A
        // later onCreateView reuses it.
        if (adapter == null)
            adapter = new RankingAdapter(getActivity(), friends,new ThankYouListener(this));

        //Set the header to the list view
        headerView = getActivity().getLayoutInflater().inflate(R.layout.header_listview_best_friends, null);
        helpIcon = (ImageView) headerView.findViewById(R.id.lovelikesUnitHelp);

        // The help preference decides whether the unit help icon is shown and clickable.
        // onActivityResult can hide it later.
        boolean showHelpUnit = FacebookUtils.isHelpPressed(getActivity().getApplicationContext());   
        final TextView headerText = (TextView) headerView.findViewById(R.id.headerListView);


        if (showHelpUnit)
        {
             helpIcon.setVisibility(View.VISIBLE);
             helpIcon.setOnClickListener(new ActionClickListener(this));
        }

        // With no period, the header text stays as the layout defines it.
        if (time == null || timeUnit == null)
        {
            // Without a period the header names none.
        }
        else if (!Locale.getDefault().getLanguage().equals("ar"))
        {
            // time has to be a numeric string; a non-numeric value throws NumberFormatException
            // here.
            String headerTextString = getActivity().getResources().getString(R.string.header_lovelikes_ranking) + getActivity().getResources().getQuantityString(R.plurals.last, Integer.valueOf(time));

            // Example: time "3" with unit "Days" appends " 3 days", while time "1" appends only "
            // days". The plural chosen above was already picked for the quantity 1.
            if (Integer.valueOf(time)>1)
            {
                headerTextString += " " + time + " " + timeUnit.toLowerCase();
            }
            else
            {
                headerTextString += " "  + timeUnit.toLowerCase();
            }

            headerText.setText(Html.fromHtml(headerTextString));
        }
        else
        {
            //Controllo lingua marocco
            final TextView headerTextMarocco = (TextView) headerView.findViewById(R.id.headerListViewMarocco);

            // Arabic uses a whole prebuilt phrase for each count, and the ranking title moves into
            // a second TextView that is made visible.
            String headerMessage="";
            headerTextMarocco.setVisibility(View.VISIBLE);

            // Any unit other than "days", compared case-insensitively, uses the month strings.
            if (timeUnit.toLowerCase().compareTo("days") == 0)
            {

                // 1 and 2 each have their own phrase, and 3 to 10 share one formatted phrase.
                // Every other value, including 0 and anything from 11 up, takes the 11-to-30
                // phrase: time "12" with "days" gives ultimi_da11_a30giorni formatted with "12".
                if (Integer.valueOf(time)==1)
                {
                    headerMessage = getResources().getString(R.string.ultimo_giorno);
                }
                else
                if (Integer.valueOf(time)==2)
                {
                    headerMessage = getResources().getString(R.string.ultimi_due_giorni);
                }
                else
                if (Integer.valueOf(time)>=3 && Integer.valueOf(time)<=10)
                {
                    headerMessage = getResources().getString(R.string.ultimi_da3_a10giorni,time);
                }
                else
                {
                    headerMessage = getResources().getString(R.string.ultimi_da11_a30giorni,time);
                }

            }
            else
            {
                if (Integer.valueOf(time)==1)
                {
                    headerMessage = getResources().getString(R.string.ultimo_mese);
                }
                else
                if (Integer.valueOf(time)==2)
                {
                    headerMessage = getResources().getString(R.string.ultimi_due_mesi);
                }
                else
                if (Integer.valueOf(time)>=3 && Integer.valueOf(time)<=10)
                {
                    headerMessage = getResources().getString(R.string.ultimi_da3_a10mesi, time);
                }
                else
                {
                    headerMessage = getResources().getString(R.string.ultimi_da11_a30mesi,time);
                }
            }

            headerText.setText(headerMessage);

            try
            {
                headerTextMarocco.setText(Html.fromHtml(getActivity().getResources().getString(R.string.header_lovelikes_ranking)));
                headerTextMarocco.setOnClickListener(new ToggleVisibilityClickListener(this));
            }
            catch (Resources.NotFoundException e)
            {
                e.printStackTrace();
            }
        }


        // Both branches end with this click listener on the main header text.
        headerText.setOnClickListener(new VisibilityClickListener(this));

        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headerView);

        listView.setAdapter(adapter);


        return layout;
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.Fragment#onDestroy()
     */
    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        
        // Pairs with the assignment in onCreateView.
        AppConfig.debugEnabled = false;
    }

    /**
     * Returns true only when an active network is connected or connecting. A detached fragment, no
     * active network or any exception gives false.
     */
    public final boolean isNetworkAvailable()
    {
        boolean isNetworkAvailable = false;
        if (getActivity() != null)
        {
            try
            {
                final ConnectivityManager connectivityManager = ((ConnectivityManager) getActivity()
                        .getSystemService(Context.CONNECTIVITY_SERVICE));

                final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnectedOrConnecting())
                {
                    return true;
                }
            }
            catch (final Exception e)
            {
                e.printStackTrace();
            }
        }
        return isNetworkAvailable;
        
    }

    @Override
    @SuppressLint("NewApi")
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Clears the items already in the menu, so after inflation it holds this fragment's
        // ranking_menu items.
        menu.clear();
        inflater.inflate(R.menu.ranking_menu, menu);
        shareMenuItem = menu.findItem(R.id.action_share_inranking);
        shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareMenuItem);
        // The share item offers a plain-text send of the sharemyapp string.
        shareActionProvider.setShareIntent(createShareIntent());
        super.onCreateOptionsMenu(menu, inflater);
    }
    
    

    public BestFriendsFragment() {
        // The options menu is requested here as well, before onCreate requests it again.
        setHasOptionsMenu(true);
    }
    

    private Intent createShareIntent() {
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.sharemyapp));
        
        shareIntent.setType("text/plain");
        
        return shareIntent;
    }
    
    /*
     * (non-Javadoc)
     * @see
     * android.support.v4.app.Fragment#onOptionsItemSelected(android.view.MenuItem
     * )
     */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item)
    {
        
        int id = item.getItemId();
        boolean itemHandled = true;
        switch (id)
        {
            case R.id.action_share_inranking:
                createShareIntent();
                break;
            
            case R.id.action_choose_postcard:
                
                // The postcard is sent only when publish permission is already granted and a
                // network is up. Without a network, a dialog opens under code 23, and
                // onActivityResult turns its reply into a settings screen.
                if (requestPublishPermission())
                {
                    
                    if (isNetworkAvailable())
                    {
                        sendPostcard();
                    }
                    else
                    {
                        try
                        {
                            // The dialog needs an attached fragment that is not detached;
                            // otherwise nothing is shown.
                            if (!isDetached())
                            {
                                    if (getActivity() != null)
                                    {
                                        final Intent intent = new Intent(getActivity(), DialogAlertCustomActivity.class);
                                        intent.putExtra("message", getActivity().getResources().getString(R.string.errore_connettivita_messange));
                                        intent.putExtra("title", getActivity().getResources().getString(R.string.errore_connettivita_title));
                                        intent.putExtra("type", "IMG_NO_CONNECTION");
                                        startActivityForResult(intent, 23);
                                    }

                            }
                        }
                        catch (Resources.NotFoundException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    
                }
                break;
            
            default:
                // Items not handled here go to the default handling, and its result is returned.
                itemHandled = super.onOptionsItemSelected(item);
                break;
        }
        
        return itemHandled;
    }
    
    /*
     * (non-Javadoc)
     * @see
     * android.support.v4.app.Fragment#onSaveInstanceState(android.os.Bundle)
     */
    @Override
    public final void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);
        
        // friends is written only when non-null, and time and unit only as a pair, matching the
        // checks in onCreate.
        if (friends != null)
        {
            outState.putSerializable("friends", friends);
            if (time!=null && timeUnit!=null)
            {
                outState.putString("time",time);
                outState.putString("timeUnit",timeUnit);
            }

        }
    }

    /* Tagging method */
    protected final void tagFriend()
    {
        try
        {
            if (progressDialog != null)
            {
                progressDialog.setMessage(getResources().getString(R.string.tagging_amico));
            }

            // Create the tag request
            final Bundle data = new Bundle();
            // taggedUserId and postId must be set before this runs. The request POSTs to postId +
            // "/tags", for example "42/tags" for postId "42", with the user in the "to" field.
            data.putString("to", taggedUserId);

            final Session session = Session.getActiveSession();
            final String path = postId + "/tags";
            
            final Request request = new Request(session, path, data, HttpMethod.POST, new PhotoTagCallback(this));
            
            // Sent as a one-request batch, and PhotoTagCallback receives the response.
            Request.executeBatchAsync(request);
        }
        catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Created along with the fragment and passed to the photo upload in onActivityResult.
     */
    Request.Callback uploadCallback = new PhotoUploadCallback(this);
    
}
