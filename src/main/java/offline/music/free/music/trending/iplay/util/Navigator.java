/*
 * Static helpers that turn app actions into screen changes: showing a fragment inside the current
 * main or banner activity, launching activities, and opening external apps or web pages. Fragment
 * requests go through showFragment, which reuses a visible fragment of the same class or creates
 * one by reflection. When neither activity can take it, showFragment starts PlayBannerActivity
 * with the class and bundle as extras. Most external launches swallow failures, so a missing
 * handler just does nothing.
 */
package offline.music.free.music.trending.iplay.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import com.android.common.log.Logger;

import offline.music.free.music.trending.iplay.application.HelloFreeMusicApplication;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.base.CommonTitleFragment;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.GenresFirst;
import offline.music.free.music.trending.iplay.data.GenresFirstType;
import offline.music.free.music.trending.iplay.data.IPlayList;
import offline.music.free.music.trending.iplay.data.OnlineArtist;
import offline.music.free.music.trending.iplay.data.OnlineFirstType;
import offline.music.free.music.trending.iplay.data.OnlineSecondType;
import offline.music.free.music.trending.iplay.data.PlayListData;
import offline.music.free.music.trending.iplay.like.fragment.LikedMusicFragment;
import offline.music.free.music.trending.iplay.like.fragment.LikingMusicFragment;
import offline.music.free.music.trending.iplay.main.activity.MainActivity;
import offline.music.free.music.trending.iplay.main.fragment.BasePlayListFragment;
import offline.music.free.music.trending.iplay.main.fragment.GenresSecondExpandListFragment;
import offline.music.free.music.trending.iplay.main.fragment.GenresSecondListFragment;
import offline.music.free.music.trending.iplay.main.fragment.LocalPlayListFragment;
import offline.music.free.music.trending.iplay.main.fragment.OnlineArtistFragment;
import offline.music.free.music.trending.iplay.main.fragment.OnlineArtistListFragment;
import offline.music.free.music.trending.iplay.main.fragment.OnlinePlayListFragment;
import offline.music.free.music.trending.iplay.main.fragment.OnlineSecondExpandListFragment;
import offline.music.free.music.trending.iplay.main.fragment.OnlineSecondListFragment;
import offline.music.free.music.trending.iplay.play.PlayBannerActivity;
import offline.music.free.music.trending.iplay.play.WebActivity;
import offline.music.free.music.trending.iplay.playlist.PlayQueue;

public class Navigator {
    /**
     * Resolves the target activity from the context, or from the application's resumed activity
     * when the context is not a MainActivity. If MainActivity has its sheet expanded, or is
     * finishing or destroyed, no branch returns, so control falls through to launchPlayBanner. Any
     * other activity, or none, also ends there. A fragment is reused only if it is found, added
     * and not hidden; a reused fragment gets the bundle through putNewBundle, and with a null
     * bundle it is left unchanged.
     */
    public static void showFragment(Context context, Class<? extends BaseFragment> clazz, Bundle bundle) {
        Activity activity = ActivityUtil.getActivity(context);
        if (!(activity instanceof MainActivity))
            activity = HelloFreeMusicApplication.getInstance().getResumedActivity();
        if (activity instanceof MainActivity) {
            if (((MainActivity) activity).isSheetExpanded()) {
            } else if (((MainActivity) activity).isFinishing() || ((MainActivity) activity).isDestroyed()) {
            } else {
                BaseFragment fragment = ((MainActivity) activity).findFragment(clazz);
                if (fragment == null || !fragment.isAdded() || fragment.isHidden()) {
                    fragment = createFragment(clazz, bundle);
                    if (fragment != null) ((MainActivity) activity).start(fragment);
                } else if (bundle != null) {
                    fragment.putNewBundle(bundle);
                }
                return;
            }
        } else if (activity instanceof PlayBannerActivity) {
            BaseFragment fragment = ((PlayBannerActivity) activity).findFragment(clazz);
            if (fragment == null || !fragment.isAdded() || fragment.isHidden()) {
                fragment = createFragment(clazz, bundle);
                if (fragment != null) ((PlayBannerActivity) activity).showFragment(fragment);
            } else if (bundle != null) {
                fragment.putNewBundle(bundle);
            }
            return;
        }
        launchPlayBanner(context, clazz, bundle);
    }

    /**
     * The class travels as a Serializable extra. From a context with no activity the start needs
     * NEW_TASK, and CLEAR_TASK then replaces the existing task.
     */
    public static void launchPlayBanner(Context context, Class<? extends BaseFragment> clazz, Bundle bundle) {
        Intent playIntent = new Intent(context, PlayBannerActivity.class);
        playIntent.putExtra("FRAGMENT_OPEN", clazz);
        if (bundle != null) playIntent.putExtra("FRAGMENT_BUNDLE", bundle);
        Activity activity = ActivityUtil.getActivity(context);
        if (activity != null) {
            activity.startActivity(playIntent);
        } else {
            playIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(playIntent);
        }
    }

    /**
     * newInstance needs a public no-argument constructor; any failure is logged and null is
     * returned, which callers treat as nothing to show.
     */
    private static BaseFragment createFragment(Class<? extends BaseFragment> clazz, Bundle bundle) {
        BaseFragment fragment;
        try {
            fragment = clazz.newInstance();
            if (bundle != null) fragment.setArguments(bundle);
            return fragment;
        } catch (Exception e) {
            Logger.error("TAG", e.toString());
        }
        return null;
    }

    /**
     * Contexts that are not Activity instances, such as the application, get NEW_TASK, which
     * Android requires for starts from outside an activity.
     */
    public static void startActivityOf(Class<? extends AppCompatActivity> clazz,
                                       Context context) {
        Intent intent = new Intent(context, clazz);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Every exception is swallowed, including having no app to handle the URI, so the call may
     * silently do nothing.
     */
    public static void openUri(Context context, Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * With the store app present, the market URI is aimed at one of its activity classes;
     * otherwise the web page opens only if something resolves it. Failures are swallowed.
     */
    public static void openPlayStore(Context context, String appPackageName) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (isAppInstalled(context, "com.android.vending")) {
                i.setData(Uri.parse("market://details?id=" + appPackageName));
                i.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                context.startActivity(i);
            } else {
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                if (i.resolveActivity(context.getPackageManager()) != null)
                    context.startActivity(i);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Checks for a launch intent, so an installed package with no launcher activity reports false,
     * as does any exception.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        boolean appInstalled = false;
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            appInstalled = intent != null;
        } catch (Exception e) {

        }
        return appInstalled;
    }

    /**
     * Starts from the application context, hence NEW_TASK; the package in the URI is fixed, not
     * read from the context.
     */
    public static void openAppSettings() {
        Uri packageUri = Uri.parse("package:music.musik.musi.offlinemusic.offline.iplay");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                packageUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.get().startActivity(intent);
    }

    /**
     * A single playlist opens directly, after its display cover is set to the type's cover. More
     * than one opens the expand list, and an empty list does nothing.
     */
    public static void openOnlineSecondType(Context context, OnlineSecondType data) {
        if (data.getPlayLists().size() == 1) {
            PlayListData playListData = data.getPlayLists().get(0);
            playListData.setDisPlayCover(data.getCover());
            openPlayList(context, playListData);
        } else if (data.getPlayLists().size() > 1)
            openOnlineSecondExpandList(context, data);
    }

    /**
     * The fragment class follows isLocalPlayList. The playlist is stored under the same key that
     * launchPlayBanner uses for its bundle extra, and showFragment receives the class and the
     * bundle.
     */
    public static void openPlayList(Context context, IPlayList playListData) {
        BasePlayListFragment fragment;
        if (playListData.isLocalPlayList())
            fragment = new LocalPlayListFragment();
        else
            fragment = new OnlinePlayListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("FRAGMENT_BUNDLE", playListData);
        fragment.setArguments(bundle);
        Navigator.showFragment(context, fragment.getClass(), bundle);
    }

    /**
     * No bundle is passed, so an already visible list is shown as is, without new arguments.
     */
    public static void openArtistList(Context context) {
        showFragment(context, OnlineArtistListFragment.class, null);
    }

    /**
     * The artist's page (songs and albums tabs); OnlineArtistFragment reads the artist from "DATA".
     */
    public static void openArtist(Context context, OnlineArtist artist) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("DATA", artist);
        showFragment(context, OnlineArtistFragment.class, bundle);
    }

    /**
     * The genres and online list openers each wrap their data under a fixed key that the target
     * fragment must read: DATA here, KEY_LIST_CONTENT_ACTIVITY for the expand lists.
     */
    public static void openGenresSecondList(Context context, GenresFirstType data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("DATA", data);
        showFragment(context, GenresSecondListFragment.class, bundle);
    }

    public static void openGenresSecondExpandList(Context context, GenresFirst data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_LIST_CONTENT_ACTIVITY", data);
        showFragment(context, GenresSecondExpandListFragment.class, bundle);
    }

    public static void openOnlineSecondList(Context context, OnlineFirstType data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("DATA", data);
        showFragment(context, OnlineSecondListFragment.class, bundle);
    }

    public static void openOnlineSecondExpandList(Context context, OnlineSecondType data) {
        Bundle bundle = new Bundle();
        // Both the title and the whole data object are passed; data.getTitle() is called here, so
        // data must not be null.
        bundle.putString("KEY_TITLE_CONTENT_ACTIVITY", data.getTitle());
        bundle.putParcelable("KEY_LIST_CONTENT_ACTIVITY", data);
        showFragment(context, OnlineSecondExpandListFragment.class, bundle);
    }

    /**
     * Both branches use request code 1009, so the caller's onActivityResult sees the same code
     * whether the YouTube app or WebActivity handled the video.
     */
    public static void openYoutubeVideo(Activity activity, String videoId) {
        if (isAppInstalled(activity, "com.google.android.youtube")) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
            activity.startActivityForResult(i, 1009);
        } else {
            openYoutubePlaylistForResult(activity, "http://www.youtube.com/watch?v=" + videoId, 1009);
        }
    }

    /**
     * NEW_TASK is added only when the application counts no activities, and CLEAR_TASK takes
     * effect only together with NEW_TASK. Request code 0 with no flags reuses an existing matching
     * PendingIntent unchanged. If that PendingIntent is cancelled, the intent is started directly.
     */
    public static void openPlayAction(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, MainActivity.class);
        int activityCount = HelloFreeMusicApplication.getInstance().getActivityCount();
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (activityCount == 0) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("hello.free.music.offline.trending.music.ACTION_OPEN_PLAY_ACTION");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, 0);
        try {
            pIntent.send();
        } catch (PendingIntent.CanceledException e) {
            context.startActivity(intent);
        }
    }

    /**
     * FLAG_UPDATE_CURRENT lets a later call with the same requestCode replace the KEY_MAIN_PAGE
     * extra of an existing PendingIntent. NEW_TASK with CLEAR_TASK starts MainActivity in a fresh
     * task.
     */
    public static void openMainPage(Context context, String name,int requestCode) {
        if (context == null) return;
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("KEY_MAIN_PAGE", name);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            pIntent.send();
        } catch (PendingIntent.CanceledException e) {
            context.startActivity(intent);
        }
    }

    /**
     * Only the liking path uses the caller's bundle. The other path builds CommonTitleFragment
     * arguments from the LikedMusicFragment class and a title string resource.
     */
    public static void openLikedMusic(Context context, Bundle bundle, boolean isLiking) {
        if (isLiking) {
            showFragment(context, LikingMusicFragment.class, bundle);
        } else {
            bundle = CommonTitleFragment.buildArguments(LikedMusicFragment.class, R.string.common_download);
            showFragment(context, CommonTitleFragment.class, bundle);
        }
    }

    /**
     * The app URI is tried only when the Facebook app has a launch intent. If that start throws
     * ActivityNotFoundException, or the app is absent, the web page opens through openUri.
     */
    public static void openFacebookPage(Context context, String facebookPage) {
        try {
            if (Navigator.isAppInstalled(context, "com.facebook.katana")) {
                //Trys to make intent with FB's URI
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + facebookPage));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else
                openUri(context, Uri.parse("https://www.facebook.com/examplepage"));
        } catch (ActivityNotFoundException e) {
            openUri(context, Uri.parse("https://www.facebook.com/examplepage")); //catches and opens a url to the desired page
        }
    }

    /**
     * The play queue is filled before WebActivity starts; NEW_TASK is added only when no activity
     * stands behind the context.
     */
    public static void openWebPlayer(Context context, int position, List<Music> musics) {
        PlayQueue.getInstance().setMusicList(position, musics);
        Intent intent = new Intent(context, WebActivity.class);
        if (ActivityUtil.getActivity(context) == null)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * setFlags overwrites all flags with NEW_TASK, so this works from any context.
     */
    public static void openYoutubePlaylist(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_YOUTUBE_PLAYLIST", url);
        context.startActivity(intent);
    }

    /**
     * Runs in the caller's task, and the result comes back to the activity under requestCode.
     */
    public static void openYoutubePlaylistForResult(Activity activity, String url, int requestCode) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("KEY_YOUTUBE_PLAYLIST", url);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * URLs passing either check open as a view intent without NEW_TASK, so the context should be
     * an Activity. Any other string is taken as a package name for openPlayStore, and a null url
     * throws.
     */
    public static void openLink(Context context, String url) {
        if (url.startsWith("https://app.appsflyer.com")
                || url.toLowerCase().contains("appsflyer")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } else {
            openPlayStore(context, url);
        }
    }
}
