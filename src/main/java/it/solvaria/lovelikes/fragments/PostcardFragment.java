package it.solvaria.lovelikes.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.activity.DialogAlertCustomActivity;
import it.solvaria.lovelikes.callbacks.BooleanListener;
import it.solvaria.lovelikes.callbacks.StateChangeListener;
import it.solvaria.lovelikes.data.Friends;
import it.solvaria.lovelikes.data.Postcard;
import it.solvaria.lovelikes.data.PostcardFriendData;
import it.solvaria.lovelikes.util.CircleTransformation;
import it.solvaria.lovelikes.util.FacebookUtils;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Frammento di una cartolina.
 * Scarica la grafica dai dati della cartolina (POJO di tipo Postcard) e su di essa pone degli
 * imageView che possono essere taggati con un amico, inseriti nel layout 'tagContainer'.
 * Per ogni amico presente nei dati della cartolina viene creato un imageView.
 * Dalla vista della cartolina viene poi creato il bitmap da inviare.
 * <p/>
 * Contiene i metodi per caricare la foto attraverso una chiamata sulla Graph API di facebook
 * e per taggare gli amici nella foto caricata.
 */
public final class PostcardFragment extends Fragment {

    /**
     * Panel del frammento.
     */
    ViewGroup postcardView;

    ViewGroup tagContainer;

    /**
     * L'immagine della cartolina.
     */
    ImageView postcardImage;

    /**
     * La posizione nella lista del frammento.
     */
    int position;

    /**
     * Lista degli amici eligibili per essere taggati in postcardView.
     */
    ArrayList<Friends> friends;

    /**
     * Oggetto che definisce la cartolina.
     */
    Postcard postcard;

    /**
     * Dialog di caricamento foto.
     */
    ProgressDialog progressDialog;

    /**
     * Identificatore della foto caricata su facebook.
     */
    String photoId;

    /**
     * Boolean per la pressione prolungata sui tag amico.
     */
    boolean isLongPressed = false;

    ImageView moreUsersView;

    ImageView deleteUserView;

    /**
     * Activity host.
     */
    FragmentActivity activity;

    /**
     * Bottone per la scelta della foto.
     */
    ImageButton choosePhotoButton;

    /**
     * Bottone per la presa di una foto con la fotocamera.
     */
    ImageButton takePhotoButton;

    /**
     * Animazione di ingrandimento.
     */
    Animation zoomInAnimation;

    /**
     * Messaggio inviato assieme all'immagine.
     */
    String message;

    /**
     * Animazione di lampeggio utilizzata per il tasto di cancellazione amico.
     */
    Animation pulseAnimation;

    /**
     * Panel della scelta della foto.
     */
    private ViewGroup photoContainer;

    ViewGroup helpView;

    private TextView helpTextView;

    ProgressBar progressBar;

    /**
     * Oggetto per la comunicazione fra questo frammento e l'activity host.
     */
    BooleanListener loadingListener;

    /**
     * Callback verso l'activity host.
     */
    StateChangeListener hostCallbacks;

    String imagePath;

    private int selectedFriendPosition;

    /**
     * Metriche dello schermo.
     */
    private DisplayMetrics displayMetrics;

    /**
     * Indica se la cartolina prevede la scelta di una foto.
     */
    private boolean isPhotoPostcard;

    /**
     * Indica se l'immagine per la prima cartolina è stata già scelta.
     */
    private boolean photoChosen;

    String helpMessage;

    private int helpHeight;

    /**
     * Indica se l'immagine è caricata.
     */
    boolean imageLoaded;

    /**
     * Callback del caricamento della foto.
     */
    Request.Callback uploadCallback = new UploadCallback(this);

    @Override
    public final void onCreate(Bundle savedInstance) {
        // Retained across configuration changes, so fields such as postcard and friends survive
        // rotation without a new fragment being built.
        setRetainInstance(true);
        super.onCreate(savedInstance);
        //Ottieni il bundle
        if (savedInstance != null) {
            // Restores the state written by onSaveInstanceState under the same keys; a key rename
            // on either side silently drops the value.
            postcard = (Postcard) savedInstance.getSerializable("postcard");
            friends = (ArrayList<Friends>) savedInstance.getSerializable("friends");
            position = savedInstance.getInt("POSITION");
            imagePath = savedInstance.getString("PATH_IMAGE_FIRST_POSTCARD");
        }
        photoChosen = false;
        //Carica pulse
        pulseAnimation = AnimationUtils.loadAnimation(activity, R.anim.pulse);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        // Arguments are read after the saved state, so they take priority over restored values;
        // getArguments() must not be null here.
        if (getArguments().containsKey("postcard")) postcard = (Postcard) getArguments().getSerializable("postcard");
        if (getArguments().containsKey("friends")) friends = (ArrayList<Friends>) getArguments().getSerializable("friends");
        if (getArguments().containsKey("POSITION")) position = getArguments().getInt("POSITION");
        if (getArguments().containsKey("is_photo_postcard")) isPhotoPostcard = getArguments().getBoolean("is_photo_postcard", false);
        // postcard must be non-null by this point, otherwise this line and the tag loop below
        // throw before the placeholder branch is reached.
        helpMessage = postcard.getMexDiHelp();
        photoChosen = postcard.getCheckedChoseTakeFotoFirstPostcard();

        /* Inizializza oggetti */
        View view = inflater.inflate(R.layout.postcard_fragment, null, false);
        final ViewGroup tagContainerView = (ViewGroup) view.findViewById(R.id.tagContainer);
        displayMetrics = activity.getResources().getDisplayMetrics();
        tagContainer = tagContainerView; // TagContainer è il container in cui verranno messi i tag.
        postcardImage = (ImageView) view.findViewById(R.id.postcard);
        postcardView = (ViewGroup) view;

        helpView = (ViewGroup) view.findViewById(R.id.helpPostcard);
        helpTextView = (TextView) view.findViewById(R.id.headerListView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressChargePhoto);
        imageLoaded = false;
        if (FacebookUtils.isHelpPressedPostcard(getActivity())) {
            if (helpMessage != null) {
                helpView.setVisibility(View.VISIBLE);
                // Called before layout, so getHeight() is usually still 0 here.
                helpHeight = helpView.getHeight();
                helpTextView.setText(helpMessage);
            } else if (this.position != 0) {
                helpView.setVisibility(View.VISIBLE);
                helpTextView.setText(getResources().getString(R.string.postcard_help_one));
                helpHeight = helpView.getHeight();
            } else if (!photoChosen) {
                helpView.setVisibility(View.GONE);
                helpHeight = 0;
            }
        } else {
            helpView.setVisibility(View.GONE);
            helpHeight = 0;
        }

        moreUsersView = (ImageView) view.findViewById(R.id.moreUsers);
        deleteUserView = (ImageView) view.findViewById(R.id.deleteUser);
        photoContainer = (ViewGroup) view.findViewById(R.id.linearPostcarOne);
        choosePhotoButton = (ImageButton) view.findViewById(R.id.choose_foto);
        takePhotoButton = (ImageButton) view.findViewById(R.id.take_foto);

        zoomInAnimation = AnimationUtils.loadAnimation(activity, R.anim.ingrandisci);

        // Se la cartolina non prevede una foto -> nascondi i bottoni.
        if (!isPhotoPostcard) {
            // Imposta la grafica.
            choosePhotoButton.setVisibility(View.GONE);
            takePhotoButton.setVisibility(View.GONE);
            moreUsersView.setVisibility(View.VISIBLE);
        } else if (!photoChosen) {
            // Se non si è scelta la foto.
            if (position == 0 && !imageLoaded) {
                moreUsersView.setVisibility(View.GONE);
            } else {
                moreUsersView.setVisibility(View.VISIBLE);
            }
            choosePhotoButton.setVisibility(View.VISIBLE);
            takePhotoButton.setVisibility(View.VISIBLE);
        } else {
            // Scelta foto
            moreUsersView.setVisibility(View.VISIBLE);
        }

        /* Legge l'orientamento dello schermo dall'activity */
        final int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int screenOrientation;
        final DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int width = dm.widthPixels;
        final int height = dm.heightPixels;

        // Natural orientation test: a rotation of 0 or 180 with height greater than width (or
        // 90/270 with width greater than height) means a portrait-natural device, so rotation maps
        // directly; otherwise the device is landscape-natural and the mapping is shifted by 90
        // degrees.
        if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && height > width)
                || ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && width > height)) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    Log.e("PostcardFragment", "Unknown screen orientation. Defaulting to " +
                            "portrait.");
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        } else {
            switch (rotation) {
                case Surface.ROTATION_0:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    Log.e("PostcardFragment", "Unknown screen orientation. Defaulting to " +
                            "landscape.");
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }

        /* In base all'orientamento -> carica l'immagine */
        switch (screenOrientation) {
            // Only true portrait uses the scaled loader; every other orientation uses the plain
            // loader.
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                if (postcard == null) {
                    Picasso.with(getActivity())
                            .load(R.drawable.postcard_placeholder)
                            .into(postcardImage, null);
                } else {
                    // Se c'è un'immagine scelta
                    if (imagePath != null) {
                        // A restored imagePath means a photo was already picked before recreation.
                        photoChosen = true;
                        loadPostcardImageScaled(imagePath, false, false);
                    } else {
                        loadPostcardImageScaled(postcard.getImageLink(), false, false);
                    }
                }
                break;
            default:
                if (postcard == null) {
                    Picasso.with(getActivity())
                            .load(R.drawable.postcard_placeholder)
                            .into(postcardImage, null);
                } else {
                    if (imagePath != null) {
                        photoChosen = true;
                        loadPostcardImage(imagePath, false, false);
                    } else {
                        loadPostcardImage(postcard.getImageLink(), false, false);
                    }
                }
                break;
        }

        /* Aggiungi listeners */
        // Click sui bottoni foto e sul tasto per aggiungere amici.
        choosePhotoButton.setOnClickListener(new ChoosePhotoClickListener(this));
        choosePhotoButton.setOnTouchListener(new ChoosePhotoTouchListener(this));
        takePhotoButton.setOnClickListener(new TakePhotoClickListener(this));
        takePhotoButton.setOnTouchListener(new TakePhotoTouchListener(this));
        moreUsersView.setOnClickListener(new PostcardHelpClickListener(this));

        // Inizializza i tag e i vari amici presenti nella scheda.
        Collection<PostcardFriendData> cData = new ArrayList<PostcardFriendData>(postcard.getPostcardFriendData().values());
        // Clearing before re-adding prevents stale keys from views that no longer exist.
        postcard.getPostcardFriendData().clear();
        for (PostcardFriendData data : cData) {
            // Aggiungi l'amico con le dovute informazioni.
            addFriendView(tagContainerView, data);
        }

        return view;
    }


    @Override
    public final void onResume() {
        super.onResume();

        // Se l'help non è abilitato.
        if (!FacebookUtils.isHelpPressedPostcard(getActivity())) {
            // Nascondi l'help.
            helpView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Also after a rotation, which a retained fragment lives through without a new onCreate.
        this.activity = (FragmentActivity) activity;
        // If the host does not implement both interfaces, the listeners stay null and later calls
        // to loadingListener throw.
        try {
            loadingListener = (BooleanListener) activity;
            hostCallbacks = (StateChangeListener) activity;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Carica l'immagine nel layout tramite l'image loader.
     * 
     * @param url
     *            : path dell'immagine.
     * @param file
     *            : se si tratta o meno di un file.
     * @param forceReload
     *            : se attendere il layout dell'immagine prima di caricarla.
     */
    public final void loadPostcardImage(String url, final boolean file, boolean forceReload) {
        try {
            if (postcardImage != null) {
                // Se forceReload è attivo o l'immagine non ha ancora un'altezza -> attendi il layout.
                if (forceReload || postcardImage.getHeight() <= 0) {
                    postcardImage.getViewTreeObserver().addOnGlobalLayoutListener(new PostcardLayoutListener(this, file, url));
                } else {
                    // Immagine da locale.
                    String uri = file ? "file://" + url : url;

                    // Dimensioni misurate dell'immagine.
                    int width = postcardImage.getMeasuredWidth();
                    int height = postcardImage.getMeasuredHeight();

                    progressBar.setVisibility(View.VISIBLE);

                    // imagePath stores the URL with its scheme prefix, and that form is what gets
                    // saved in the instance state.
                    imagePath = uri;
                    // Avvia il caricamento asincrono.
                    Picasso.with(activity)
                            .load(uri)
                            .centerCrop()
                            .resize(width, height - FacebookUtils.getActionBarHeight(activity))
                            .into(postcardImage, new PostcardLoadListener(this));

                    postcardImage.invalidate();
                }
            }
        } catch (Exception ex) {
            new PostcardLoadListener(this).onError();
            ex.printStackTrace();
        }
    }

    /**
     * Carica l'immagine nel layout tramite l'image loader scalando l'immagine.
     * 
     * @param url
     *            : path dell'immagine.
     * @param file
     *            : se si tratta o meno di un file.
     * @param forceReload
     *            : se attendere il layout dell'immagine prima di caricarla.
     */
    public final void loadPostcardImageScaled(String url, final boolean file, boolean forceReload) {
        try {
            if (postcardImage != null) {
                // Se forceReload è attivo o l'immagine non ha ancora un'altezza -> attendi il layout.
                if (forceReload || postcardImage.getHeight() <= 0) {
                    postcardImage.getViewTreeObserver().addOnGlobalLayoutListener(new PhotoLayoutListener(this, file, url));
                    if (postcardImage != null) {
                        postcardImage.invalidate();
                    }
                } else {
                    // Immagine da locale.
                    String uri = file ? "file://" + url : url;

                    // Dimensioni misurate dell'immagine.
                    int width = postcardImage.getMeasuredWidth();
                    int height = postcardImage.getMeasuredHeight();

                    progressBar.setVisibility(View.VISIBLE);

                    imagePath = uri;
                    Picasso.with(activity)
                            .load(uri)
                            .centerInside()
                            .resize(width, height - FacebookUtils.getActionBarHeight(activity))
                            .into(postcardImage, new PostcardReloadListener(this));

                    postcardImage.invalidate();
                }
            }
        } catch (Exception ex) {
            new PostcardReloadListener(this).onError();
            ex.printStackTrace();
        }
    }

    protected final void addEmptyFriendView(ViewGroup tagContainer) {
        addFriendView(tagContainer, null);
    }

    /**
     * Aggiunge un tag amico al container, con i dati (ID dell'amico e posizione X/Y)
     * memorizzati nella cartolina.
     * 
     * @param tagContainer
     *            : container in cui inserire il tag.
     * @param data
     *            : dati del tag.
     */
    private void addFriendView(ViewGroup tagContainer, PostcardFriendData data) {
        // Crea il tag.
        final ImageView view = new ImageView(activity);
        // Tag size in dp: 200 on tablets, 100 otherwise.
        final int tagDP = FacebookUtils.isLargeScreen(activity) ? 200 : 100;

        // Altezza e larghezza dello schermo.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;

        // Coordinate di default: centro dello schermo.
        int cx = width / 2 - FacebookUtils.dpToPx(tagDP, displayMetrics) / 2;
        // The full tag size is subtracted vertically, so the default position sits one tag above
        // centre.
        int cy = height / 2 - FacebookUtils.dpToPx(tagDP, displayMetrics);
        // Se non ci sono dati -> crea un tag vuoto.
        if (data == null) {
            data = new PostcardFriendData(null, true, false, cx, cy);
        }
        // The key is the lower 16 bits of the view hash, and it equals the request code used by
        // FriendClickListener. Two views whose hashes share the lower 16 bits would overwrite each
        // other's entry.
        postcard.getPostcardFriendData().put(0xffff & view.hashCode(), data);
        view.setTag(data);

        // Click listener.
        view.setOnClickListener(new FriendClickListener(this));

        view.setOnLongClickListener(new FriendLongClickListener(this));
        
        view.setOnTouchListener(new FriendTouchListener(this, tagContainer));

        // Imposta un'immagine di sfondo del tag.
        Picasso.with(getActivity())
                .load(R.drawable.user_placeholder)
                .transform(new CircleTransformation())
                .into(view, null);

        view.setX(((PostcardFriendData) view.getTag()).getX());
        view.setY(((PostcardFriendData) view.getTag()).getY());

        // Aggiungi l'immagine se è stato assegnato un amico.
        if (data.getAmico() != null) {
            Picasso.with(getActivity())
                    .load("https://graph.facebook.com/" + data.getAmico() + "/picture?type=large")
                    .placeholder(R.drawable.user_placeholder)
                    .centerCrop()
                    .resize(FacebookUtils.dpToPx(tagDP, displayMetrics), FacebookUtils.dpToPx(tagDP, displayMetrics))
                    .transform(new CircleTransformation(FacebookUtils.dpToPx(tagDP, displayMetrics), FacebookUtils.dpToPx(tagDP, displayMetrics)))
                    .into(view, null);
        }

        // Aggiungi la vista.
        tagContainer.addView(view);

        this.tagContainer = tagContainer;
    }

    /**
     * Controlla se nella View è stato taggato un amico o meno.
     *
     * @param amicoView
     *            : View del tag.
     * @return true o false (se il tag è stato taggato ad un amico).
     */
    protected static boolean hasFriendAssigned(View amicoView) {
        // The view's tag must be a PostcardFriendData, as set by addFriendView, or the cast fails.
        if (((PostcardFriendData) amicoView.getTag()).getAmico() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Invia la cartolina.
     */
    public final void sendPostcard() {
        // Controlla se è stato assegnato un amico in uno dei tag.
        boolean friendAssigned = false;
        // Sending requires at least one tag with a friend assigned, and an active Facebook
        // session.
        Collection<PostcardFriendData> postcardFriendDataCol = postcard.getPostcardFriendData().values();
        for (PostcardFriendData postcardFriendData : postcardFriendDataCol) {
            if (postcardFriendData.getAmico() != null) {
                friendAssigned = true;
                break;
            }
        }

        // Se almeno un tag ha un amico assegnato.
        if (friendAssigned == true) {
            // Assicurati che la sessione si aperta.
            Session session = Session.getActiveSession();
            if (session != null) {
                /* Cattura elementi view */
                postcardView.invalidate();
                // The drawing cache is enabled here so that onActivityResult can capture the view
                // once the confirm dialog returns with request code 18.
                postcardView.setDrawingCacheEnabled(true);

                final Intent intent = new Intent(activity.getApplicationContext(), DialogAlertCustomActivity.class);

                intent.putExtra("message", getResources().getString(R.string.conferma_invio_cartolina));
                intent.putExtra("type", "IMG_INVIO_CARTOLINA");
                this.startActivityForResult(intent, 18);

                if (moreUsersView.isShown()) {
                    showHelpText("", true);
                }
            } else {
                // Sessione terminata.
                Toast.makeText(getActivity(), R.string.sessione_terminata, Toast.LENGTH_LONG).show();
            }
        } else {
            // Alert, non è stato assegnato alcun tag amico.
            Toast.makeText(getActivity(), R.string.scegli_amici, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request codes are limited to 16 bits, which matches the 0xffff masks used as tag keys.
        if (requestCode != -1 && (requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        super.onActivityResult(requestCode, resultCode, data);

        // Controlla sulle response dell'applicazione.
        switch (requestCode) {
        // 18 is the confirmation request code used by sendPostcard; any other code is treated as a
        // friend-picker result keyed by a view hash.
        case 18:
            // Dialog di conferma invio cartolina.
            if (resultCode == Activity.RESULT_OK) {
                // Applica il carimento schermata.
                loadingListener.onValueChanged(true);
                // The photo buttons are hidden during capture so they do not appear in the sent
                // bitmap.
                photoContainer.setVisibility(View.GONE);
                final Bitmap bmpMime = postcardView.getDrawingCache();
                photoContainer.setVisibility(View.VISIBLE);

                if (data != null && data.hasExtra("messaggio_personalizzato")) {
                    this.message = data.getStringExtra("messaggio_personalizzato");
                } else {
                    this.message = "";
                }
                // The message always ends with a space, even when it is empty.
                message += " ";
                try {
                    // Mostra caricamento immagine.
                    progressDialog = ProgressDialog.show(getActivity(), null, getResources().getString(R.string.caricamento_foto));

                    progressDialog.setOnKeyListener(new DismissKeyListener(this));

                    try {
                        // Esegui l'upload dell'immagine e il tagging dei vari amici.
                        new PostcardResizeTask(this).execute(bmpMime);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // Esegui metodo.
                        uploadPostcardPhoto(bmpMime, message);
                    }
                } catch (final IllegalStateException ex) {
                    Toast.makeText(getActivity(), R.string.errore_caricamento_foto, Toast.LENGTH_LONG).show();
                    ex.printStackTrace();
                }
            }
            break;
        default:
            // Scegli amico dal pannello.
            if (resultCode == Activity.RESULT_OK) {

                // Getta l'amico dal tag contenuto nel requestCode.
                for (int i = 0; i < tagContainer.getChildCount(); i += 1) {
                    View childView = tagContainer.getChildAt(i);
                    // The child view whose masked hash equals the request code is the tag that
                    // launched the picker.
                    if ((childView.hashCode() & 0xffff) == requestCode && data.hasExtra("friendSelectedPostion")) {
                        selectedFriendPosition = data.getIntExtra("friendSelectedPostion", 0);
                        PostcardFriendData childViewData = (PostcardFriendData) childView.getTag();
                        childViewData.setVisible(true);
                        childViewData.setDeleted(false);
                        // selectedFriendPosition must be a valid index into friends; the default
                        // of 0 is only used when the extra is absent, which is already excluded
                        // here.
                        childViewData.setAmico(friends.get(selectedFriendPosition).getId());

                        // Aggiungi il profile picture dell'amico al tag.
                        if (childView != null) {

                            Picasso.with(getActivity())
                                    .load("https://graph.facebook.com/" + childViewData.getAmico() + "/picture?type=large")
                                    .placeholder(R.drawable.user_placeholder)
                                    .centerCrop()
                                    .resize(FacebookUtils.dpToPx(FacebookUtils.isLargeScreen(
                                            activity) ? 200 : 100, displayMetrics), FacebookUtils.dpToPx(FacebookUtils.isLargeScreen(
                                            activity) ? 200 : 100, displayMetrics))
                                    .transform(new CircleTransformation(FacebookUtils.dpToPx(FacebookUtils.isLargeScreen(activity) ? 200
                                            : 100, displayMetrics), FacebookUtils.dpToPx(
                                            FacebookUtils.isLargeScreen(activity) ? 200 : 100, displayMetrics)))
                                    .into((ImageView) childView, null);

                            if (moreUsersView.isShown()) {
                                showHelpText(activity.getResources().getString(R.string.postcard_help_three), false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Effettua il caricamento della foto tramite la Graph API.
     * 
     * @param message
     *            messaggio pubblicato assieme alla foto.
     */
    public final void uploadPostcardPhoto(Bitmap bitmap, String message) {
        if (bitmap != null) {

            Request request = Request.newUploadPhotoRequest(Session.getActiveSession(), bitmap, uploadCallback);

            // Imposta i parametri.
            Bundle parameters = request.getParameters();
            parameters.putString("message", message);
            request.setParameters(parameters);

            // Esegui la richiesta.
            request.executeAsync();
        } else {
            // On a null bitmap, progressDialog is assumed to have been shown already.
            progressDialog.dismiss();

            // Setta il messaggio d'errore.
            final Intent errore = new Intent(getActivity().getApplicationContext(), DialogAlertCustomActivity.class);
            errore.putExtra("message", getResources().getString(R.string.errore_condivisione_immagine));
            errore.putExtra("type", "IMG_ERRORE");

            // Termina il caricamento della foto.
            loadingListener.onValueChanged(false);

            // Visualizza il risultato.
            startActivity(errore);
        }
    }

    /**
     * Tagga gli amici presenti nella foto tramite la loro postcardData.
     */
    protected final void tagFriendsInPhoto() {
        if (progressDialog != null) {
            progressDialog.setMessage(getResources().getString(R.string.tagging_amici));
        }
        // Crea la richiesta per taggare l'amico nella foto.
        Bundle params = new Bundle();
        // Aggiungi i parametri.
        params.putString("tags", buildTagsJson());

        // Esegui la richiesta.
        Request request = new Request(Session.getActiveSession(), photoId + "/tags", params, HttpMethod.POST, new TagFriendsCallback(
                this));
        Request.executeBatchAsync(request);
    }

    /**
     * Legge le informazioni postcardData per ogn'amico contenuto in un JSON.
     * 
     * @return stringa JSON di identificazione degli amici taggati.
     */
    private String buildTagsJson() {
        String tagsJson = "";
        // Crea la lista dei tag.
        ArrayList<String> tags = new ArrayList<String>();
        // Raccogli gli amici assegnati.
        for (PostcardFriendData data : postcard.getPostcardFriendData().values()) {
            String name = data.getAmico();
            if (name != null) {
                tags.add(name);
            }
        }

        // Se i tag non sono vuoti -> Inizia a creare il file JSON.
        final int numTags = tags.size();

        for (int i = 0; i < numTags; i += 1) {
            if (i == 0) {
                tagsJson += '[';
            }

            String permaInfo = "{'tag_uid': '";
            String endInfo = "'}";

            String dataInfo = tags.get(i);
            String info = permaInfo + dataInfo + endInfo;
            tagsJson = tagsJson + info;

            // Se è il tag finale -> chiudi la parentesi.
            if (i + 1 < numTags) {
                tagsJson += ',';
            } else {
                tagsJson += ']';
            }
        }
        return tagsJson;
    }

    /**
     * Called once the user has picked a photo; from then on the add-friend button is shown, and
     * first-page help appears if help is enabled.
     */
    public final void onPhotoSelected() {
        photoChosen = true;
        moreUsersView.setVisibility(View.VISIBLE);

        if (FacebookUtils.isHelpPressedPostcard(getActivity()) && position == 0) {
            helpView.setVisibility(View.VISIBLE);
            helpTextView.setText(getResources().getString(R.string.postcard_help_one));
            helpHeight = helpView.getHeight();
        }
    }

    /**
     * close=true hides the help and stores false under the help preference key, so that
     * isHelpPressedPostcard can read it later; close=false shows the message only when help is enabled.
     */
    public final void showHelpText(final String message, boolean close) {
        if (close) {
            if (helpView.isShown()) {
                final Context context = getActivity();
                final SharedPreferences help = context.getSharedPreferences(
                        context.getString(R.string.help_pressed_postcard), Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor = help.edit();
                editor.putBoolean(context.getString(R.string.help_pressed_postcard), false);
                editor.commit();
                helpView.setVisibility(View.GONE);
                helpHeight = 0;
            }
        } else {
            if (FacebookUtils.isHelpPressedPostcard(getActivity())) {
                helpView.setVisibility(View.VISIBLE);
                helpTextView.setText(message);
                helpHeight = helpView.getHeight();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("postcard", postcard);
        outState.putSerializable("friends", friends);
        outState.putInt("POSITION", position);
        outState.putString("PATH_IMAGE_FIRST_POSTCARD", imagePath);
        super.onSaveInstanceState(outState);
    }

    /**
     * Immagine della cartolina caricata: lo segnala all'activity host.
     */
    final void createImageData() {
        imageLoaded = true;
        hostCallbacks.onStateChanged(imageLoaded);
    }

    public final boolean isPhotoChosen() {
        return photoChosen;
    }

    public final String getHelpText() {
        if (FacebookUtils.isHelpPressedPostcard(getActivity()) && helpView.isShown()) {
            // The cast assumes the text is a plain String; styled text would make it throw.
            return (String) helpTextView.getText();
        } else {
            return null;
        }
    }

    public final void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
