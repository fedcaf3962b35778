/*
 * Imports the signed-in user's YouTube playlists into local storage, using one shared instance.
 * startImport checks Play Services and then either starts account sign-in or fetches playlists
 * through YouTubePlaylistLoader off the main thread. A non-empty result opens a selection dialog,
 * and confirming it saves the checked playlists, caches them in DataStoreManager, opens the first
 * one and posts PlayListChangedEvent. onActivityResult stores the chosen account and runs
 * startImport again after sign-in or authorization. The pending flag is only cleared inside this
 * class: on failures, cancellations, an empty result and a finished import.
 */
package offline.music.free.music.trending.iplay.k.youtube;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.youtube.YouTube;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.application.HelloFreeMusicApplication;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.entity.OnlinePlayList;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.DialogUtils;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.PlayServicesUtil;
import offline.music.free.music.trending.iplay.util.PrefsUtils;
import offline.music.free.music.trending.iplay.wrapper.PlayListChangedEvent;

public class YouTubeImporter {

    private static YouTubeImporter instance = null;

    private Context context;

    /**
     * The OAuth2 credential is passed to the YouTube client at build time, so the account name set
     * in onActivityResult applies to later requests made through youTube.
     */
    private com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential credential;
    private YouTubePlaylistLoader loader;
    private boolean pending;
    /**
     * Chooses the branch in startImport: false starts sign-in, true fetches playlists. It becomes
     * true once an account name arrives for request 1000, and reset clears it.
     */
    private boolean authorized;
    private YouTube youTube;

    /**
     * Both YouTube scopes are requested together when the credential is built.
     */
    private static final String[] scopes = {"https://www.googleapis.com/auth/youtube.readonly",
            "https://www.googleapis.com/auth/youtube"};

    private YouTubeImporter() {
        context = AppContext.getContext();
        initYouTube();
    }


    /**
     * Creates the instance lazily, checking twice around a lock on the class so that concurrent
     * first calls build only one instance.
     */
    public static YouTubeImporter getInstance() {
        if (instance == null) {
            synchronized (YouTubeImporter.class) {
                if (instance == null) {
                    instance = new YouTubeImporter();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    private void initYouTube() {
        // Uses the application context so the credential does not hold on to an activity, and sets
        // an exponential backoff for retrying token requests.
        credential = com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential.
                usingOAuth2(context.getApplicationContext(), Arrays.asList(scopes))
                .setBackOff(new ExponentialBackOff());
        HttpTransport transport = com.google.api.client.extensions.android.http.AndroidHttp.newCompatibleTransport();
        com.google.api.client.json.gson.GsonFactory jsonFactory = com.google.api.client.json.gson.GsonFactory
                .getDefaultInstance();
        // The root URL can be replaced with the system property "iplay.url.youtube"; without it
        // the library default is used.
        youTube = new YouTube.Builder(transport, jsonFactory, credential).
                setRootUrl(System.getProperty("iplay.url.youtube", YouTube.DEFAULT_ROOT_URL)).setApplicationName(context.getResources().getString(R.string.app_name))
                .build();
        loader = new YouTubePlaylistLoader();
    }


    /**
     * Clears both flags, so the next startImport asks for an account again.
     */
    public void reset() {
        setPending(false);
        setAuthorized(false);
    }

    /**
     * 导入youtube playlist 入口
     */
    public void startImport(final Fragment fragment) {
        // With no fragment, or a detached one, nothing happens and pending keeps its value.
        if (fragment == null || fragment.isDetached()) {
            return;
        }

        boolean hasServices = PlayServicesUtil.isPlayServicesAvailable(fragment);
        // Without Play Services the check is handed to PlayServicesUtil with the activity, and the
        // import is marked as no longer pending.
        if (!hasServices) {
            PlayServicesUtil.checkPlayServices(fragment.getActivity());
            setPending(false);
            return;
        }

        // When not yet authorized, the account picker runs instead of a fetch; request 1000 in
        // onActivityResult reads the chosen name and calls startImport again.
        if (!authorized) {
            chooseAccount(fragment);
        } else {
            // The request runs on the io scheduler, while the results arrive on the main thread
            // because they show toasts and dialogs. The loader sends a list or an IOException as
            // an item, so onError only sees other throwables.
            loader.fetchPlaylists(youTube)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            setPending(false);
                            Toast.makeText(HelloFreeMusicApplication.getInstance(), HelloFreeMusicApplication.getInstance()
                                    .getText(R.string.dialog_youtube_import_failed), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(Object o) {
                            // Order matters: a UserRecoverableAuthIOException item starts authorization and leaves pending
                            // set, so it is tested before the generic Exception branch.
                            if (o instanceof UserRecoverableAuthIOException) {
                                // Starts the user's consent flow with the recoverable exception,
                                // and pending stays set while it runs; a RESULT_OK for request
                                // 1001 or 1002 calls startImport again.
                                PlayServicesUtil.startAuthorization(fragment, (UserRecoverableAuthIOException) o);
                            } else if (o instanceof Exception) {
                                setPending(false);
                                Toast.makeText(HelloFreeMusicApplication.getInstance(), HelloFreeMusicApplication.getInstance()
                                                .getText(R.string.dialog_youtube_import_failed),
                                        Toast.LENGTH_SHORT).show();
                            } else if (o instanceof ArrayList) {

                                // The loader emits an ArrayList of OnlinePlayList, which makes
                                // this unchecked cast match. An empty list clears pending and
                                // shows a long toast instead of an empty dialog.
                                List<OnlinePlayList> playLists = (List<OnlinePlayList>) o;
                                if (playLists.isEmpty()) {
                                    setPending(false);
                                    Toast.makeText(context, R.string.dialog_youtube_import_empty, Toast
                                            .LENGTH_LONG).show();
                                } else {
                                    showImportDialog(fragment.getActivity(), playLists);
                                }

                            }
                        }
                    });
        }
    }


    /**
     * 显示导入dailog
     */
    private void showImportDialog(final Activity activity, final List<OnlinePlayList> playlists) {
        // A finishing or missing activity gets no dialog. The positive listener imports the
        // checked items, and the other listener only clears pending.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogUtils.showYoutubeImportDialog(activity, playlists, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                importPlaylists(activity, getCheckedPlaylists(playlists));
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPending(false);
            }
        });
    }


    /**
     * 获取选择导入的item
     */
    private List<OnlinePlayList> getCheckedPlaylists(List<OnlinePlayList> playlists) {
        // Keeps checked items but skips any flagged isAll, even when checked; for example, [All
        // checked, A checked, B unchecked] gives [A].
        List<OnlinePlayList> checkedList = new ArrayList<>();

        for (OnlinePlayList item : playlists) {
            if (item.checked && !item.isAll) {
                checkedList.add(item);
            }
        }
        return checkedList;
    }


    private void importPlaylists(final Activity activity, final List<OnlinePlayList> playlists) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // If nothing is checked, nothing is saved and pending is left as it is.
        if (playlists.isEmpty()) {
            return;
        }
        // The flag is written before the save starts, so it stays true even if onError follows.
        PrefsUtils.putBoolean2("PREFS_KEY_YOUTUBE_IMPORT_SUCCESS", true);

        // Saving runs on io and the callbacks run on the main thread. Each override calls super
        // first so DbChangedSubscriber's own handling still runs, and onNext adds the saved
        // playlists, which now carry ids, to DataStoreManager.
        loader.savePlaylists(playlists)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<List<OnlinePlayList>>() {
                    @Override
                    public void onNext(List<OnlinePlayList> onlinePlayLists) {
                        super.onNext(onlinePlayLists);
                        DataStoreManager.getInstance().addOnlinePlayLists(onlinePlayLists);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The list cannot be empty here because of the check above. The first
                        // selected playlist is opened; savePlaylists has already set its local id.
                        onImportSuccess(activity, playlists.get(0));
                        Toast.makeText(context, R.string.dialog_youtube_import_success, Toast.LENGTH_LONG)
                                .show();
                        setPending(false);

                        // The event is posted last, after the cache update and the navigation.
                        EventBus.getDefault().post(new PlayListChangedEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        setPending(false);
                        Toast.makeText(HelloFreeMusicApplication.getInstance(), HelloFreeMusicApplication.getInstance()
                                        .getText(R.string.dialog_youtube_import_failed),
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Navigation is skipped if the activity is gone by the time the save completes.
     */
    private void onImportSuccess(Activity activity, OnlinePlayList playList) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Navigator.openPlayList(activity, playList);
    }


    /**
     * Routes activity results by request code. Codes 1000, 1001 and 1002 call startImport again on
     * RESULT_OK, and a failure result clears pending.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, Fragment fragment) {
        switch (requestCode) {
            // account chosen
            case 1000:
                // RESULT_OK needs an intent with extras carrying KEY_ACCOUNT_NAME. The name sets
                // the credential's account and marks the importer authorized, so the next
                // startImport takes the fetch branch.
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                    String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    if (accountName != null) {
                        credential.setSelectedAccountName(accountName);
                        setAuthorized(true);
                        startImport(fragment);
                    }
                } else {
                    setPending(false);
                }
                break;
            // 1001 and 1002 are handled the same way: success runs startImport again with the
            // current authorized state.
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    startImport(fragment);
                } else {
                    setPending(false);
                }
                break;
            case 1002:
                if (resultCode != Activity.RESULT_OK) {
                    setPending(false);
                } else {
                    startImport(fragment);
                }
                break;
            default:
                break;
        }
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean isPending() {
        return pending;
    }

    /**
     * Sign-in is handed to PlayServicesUtil together with the shared credential.
     */
    private void chooseAccount(Fragment fragment) {
        PlayServicesUtil.startSignIn(fragment, credential);
    }


}
