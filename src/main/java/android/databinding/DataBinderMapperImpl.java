/*
 * Maps data-binding layout resource ids to the binding classes that wrap their root views, and
 * maps root-view tags back to those ids. getDataBinder picks a layout name and a class simple name
 * for the id, checks that the root view's tag is exactly "layout/<name>_0", then loads PACKAGE
 * plus that simple name by reflection and calls its public (DataBindingComponent, View)
 * constructor. getLayoutId runs the other way, from a tag string to its id, and returns 0 for a
 * null or unknown tag. The two switches share no state, only the naming rule, so a layout added to
 * one must be added to the other under the same name.
 */
package android.databinding;

import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * The app's layout-to-binding mapper: each data-binding layout of src/main/res/layout with the binding class
 * that maps its views. Layout roots carry the tag "layout/<name>_0". The binding classes are looked up by name,
 * so this mapper compiles while some of them still wait for their view classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Prefix joined directly to a simple class name from the switch below; the trailing dot
     * matters, e.g. PACKAGE + "MainBindingImpl" gives a fully qualified name. Every binding class
     * named below must sit in this one package, be public, and have a public constructor, because
     * getConstructor only finds public constructors.
     */
    private static final String PACKAGE = "offline.music.free.music.trending.iplay.databinding.";

    /**
     * Builds a new binding for the given root view on every call, with nothing cached. Ids not
     * listed return null before the view is touched. A listed id with a wrong tag throws
     * IllegalArgumentException. A missing or unusable class throws RuntimeException. Exceptions
     * thrown by the binding constructor come out unwrapped where possible.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Both strings start null, but every case sets both before its break and default returns
        // at once, so after the switch neither is null.
        String name = null;
        String binding = null;
        // Case labels must be constant expressions, so this switch compiles only while the
        // R.layout fields are static final; two fields sharing one value would also be rejected as
        // duplicate case labels.
        switch (layoutId) {
            // The name string must equal the resource name exactly, since it builds the expected
            // tag, e.g. activity_full_screen gives "layout/activity_full_screen_0".
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.activity_full_screen:
                name = "activity_full_screen";
                binding = "FullscreenPlayerBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.activity_locker:
                name = "activity_locker";
                binding = "ActivityLockerBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.activity_main:
                name = "activity_main";
                // Class names often do not echo the layout name, as with activity_main and
                // MainBindingImpl, so searching for a layout's binding by layout name alone will
                // miss it.
                binding = "MainBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.activity_play_banner:
                name = "activity_play_banner";
                binding = "MainBaseBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.activity_web:
                name = "activity_web";
                binding = "WebViewBaseBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.common_content_layout:
                name = "common_content_layout";
                // common_content_layout binds through FrameBaseBindingImpl; the tag check still
                // uses the layout name, never the class name.
                binding = "FrameBaseBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.common_loading_layout:
                name = "common_loading_layout";
                binding = "CommonLoadingLayoutBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.common_recycler:
                name = "common_recycler";
                binding = "RecyclerBaseBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.dialog_youtube_import:
                name = "dialog_youtube_import";
                binding = "YoutubeImportDialogBinding2";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_about:
                name = "fragment_about";
                binding = "AboutBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_background_play:
                name = "fragment_background_play";
                binding = "BackgroundPlayBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_blur_image:
                name = "fragment_blur_image";
                binding = "FragmentBlurImageBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_change_language:
                name = "fragment_change_language";
                binding = "ChangeLanguageBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_common_title:
                name = "fragment_common_title";
                binding = "CommonTitleBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_crop_image:
                name = "fragment_crop_image";
                binding = "CropImageBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_customized_music:
                name = "fragment_customized_music";
                binding = "CustomizedMusicBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_equalizer:
                name = "fragment_equalizer";
                binding = "EqualizerBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_home:
                name = "fragment_home";
                // fragment_home binds through RecyclerEmptyBindingImpl, so changes to that class
                // affect this layout even though neither name mentions the other.
                binding = "RecyclerEmptyBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_library:
                name = "fragment_library";
                binding = "TabViewPagerBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_like_manager:
                name = "fragment_like_manager";
                binding = "PlaylistSelectBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_like_quality:
                name = "fragment_like_quality";
                // fragment_like_quality maps to SettingsBindingImpl; the mapping is taken as
                // given, and this string alone decides which class wraps the view.
                binding = "SettingsBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_liked_music:
                name = "fragment_liked_music";
                binding = "MusicItemBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_liking:
                name = "fragment_liking";
                binding = "LikingMusicBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_local_scan:
                name = "fragment_local_scan";
                binding = "LocalScanBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_main:
                name = "fragment_main";
                binding = "FragmentMainBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_me:
                name = "fragment_me";
                binding = "FragmentMeBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_music_taste:
                name = "fragment_music_taste";
                binding = "FragmentMusicTasteBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_online_artist:
                name = "fragment_online_artist";
                binding = "FragmentOnlineArtistBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_online_artist_list:
                name = "fragment_online_artist_list";
                binding = "FragmentOnlineArtistListBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_online_artist_songs:
                name = "fragment_online_artist_songs";
                binding = "FragmentOnlineArtistSongsBindingImpl";
                break;
            // The layout name is spelled as it stands and must keep that exact spelling here, in
            // getLayoutId and in the resource, or the tag comparison fails.
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_online_sencond_list:
                name = "fragment_online_sencond_list";
                // fragment_online_sencond_list pairs with GenresListBindingImpl; any rename of the
                // resource has to be made both here and in the matching getLayoutId case.
                binding = "GenresListBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_play_list:
                name = "fragment_play_list";
                binding = "LocalPlayListBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_play_list_edit:
                name = "fragment_play_list_edit";
                binding = "PlayListEditBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_player_banner:
                name = "fragment_player_banner";
                binding = "PlayerBannerBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_playing_bottom:
                name = "fragment_playing_bottom";
                binding = "PlayingBottomBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_playlist_select:
                name = "fragment_playlist_select";
                binding = "PlayListSelectBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_search:
                name = "fragment_search";
                binding = "FragmentSearchBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_search_recommend:
                name = "fragment_search_recommend";
                binding = "SearchRecommendBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_search_result:
                name = "fragment_search_result";
                binding = "SearchResultBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_search_result_base:
                name = "fragment_search_result_base";
                binding = "FragmentSearchResultBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_search_top_songs:
                name = "fragment_search_top_songs";
                binding = "FragmentSearchTopSongsBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_select_play_list:
                name = "fragment_select_play_list";
                binding = "SelectPlayListBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_settings:
                name = "fragment_settings";
                binding = "FragmentSettingsBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_splash:
                name = "fragment_splash";
                binding = "FragmentSplashBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_splash_first:
                name = "fragment_splash_first";
                binding = "FragmentSplashFirstBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_theme:
                name = "fragment_theme";
                binding = "FragmentThemeBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_timer:
                name = "fragment_timer";
                binding = "FragmentTimerBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_youtube_search:
                name = "fragment_youtube_search";
                binding = "FragmentYoutubeSearchBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.header_theme:
                name = "header_theme";
                binding = "HeaderThemeBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.holder_liking:
                name = "holder_liking";
                binding = "ItemLikingMusicBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.holder_online_title:
                name = "holder_online_title";
                // holder_online_title binds through TwoCoverBindingImpl, another pairing visible
                // only in this table.
                binding = "TwoCoverBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.holder_play_list_controller:
                name = "holder_play_list_controller";
                binding = "PlayListSortBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.holder_play_list_manager:
                name = "holder_play_list_manager";
                binding = "PlayListManagerItemBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.holder_play_music_manager:
                name = "holder_play_music_manager";
                binding = "PlayMusicManagerItemBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.holder_playing_bottom:
                name = "holder_playing_bottom";
                binding = "PlayingBottomItemBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.holder_stream_quality:
                name = "holder_stream_quality";
                binding = "StreamQualityItemBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.item_banner:
                name = "item_banner";
                binding = "ItemBannerBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.item_daily:
                name = "item_daily";
                binding = "DailyItemBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.item_daily_songs:
                name = "item_daily_songs";
                binding = "ItemDailySongsBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.item_dividing_line:
                name = "item_dividing_line";
                binding = "ItemDividingLineBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.item_genres:
                name = "item_genres";
                binding = "GenresItemBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.item_local_play_list:
                name = "item_local_play_list";
                binding = "ItemLocalPlayListBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.item_menu:
                name = "item_menu";
                binding = "MenuItemExtraBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.item_online_banner:
                name = "item_online_banner";
                binding = "ItemOnlineBannerBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.item_online_common:
                name = "item_online_common";
                binding = "ItemOnlineCommonBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.item_online_common_item:
                name = "item_online_common_item";
                binding = "OnlineCommonItemBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.item_online_second_expand_list:
                name = "item_online_second_expand_list";
                binding = "PlayListCoverBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.item_online_second_list:
                name = "item_online_second_list";
                binding = "ItemOnlineSecondListBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.item_play_info:
                name = "item_play_info";
                binding = "PlayInfoBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.item_play_list:
                name = "item_play_list";
                binding = "ItemPlayListBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.item_play_list_add_new:
                name = "item_play_list_add_new";
                binding = "ItemPlayListAddNewBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.item_recommendation:
                name = "item_recommendation";
                binding = "ItemRecommendationBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.item_theme:
                name = "item_theme";
                binding = "ItemBaseBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.item_youtube_import:
                name = "item_youtube_import";
                binding = "ItemYoutubeImportBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.layout_artist_search_bar:
                name = "layout_artist_search_bar";
                binding = "LayoutArtistSearchBarBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.layout_empty_state:
                name = "layout_empty_state";
                binding = "LayoutEmptyStateBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.layout_fullscreen_controller:
                name = "layout_fullscreen_controller";
                binding = "FullscreenControllerBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.layout_loading_state:
                name = "layout_loading_state";
                binding = "LayoutLoadingStateBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.layout_locker_controller:
                name = "layout_locker_controller";
                binding = "LockerControllerBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.layout_no_network:
                name = "layout_no_network";
                binding = "LayoutNoNetworkBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.layout_player_banner_bar:
                name = "layout_player_banner_bar";
                binding = "PlayerBannerBarBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.layout_player_controls:
                name = "layout_player_controls";
                binding = "PlayerControlsBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.layout_youtube_import:
                name = "layout_youtube_import";
                binding = "YoutubeImportBaseBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.locker_header:
                name = "locker_header";
                binding = "HeaderBindingImpl";
                break;
            case music.musik.musi.offlinemusic.offline.iplay.R.layout.stream_quality_dialog:
                name = "stream_quality_dialog";
                // Last listed layout; a new layout is added by a case here that sets both strings
                // and breaks, plus a matching case in getLayoutId.
                binding = "StreamQualityDialogBindingImpl";
                break;
            // Unlisted ids return null without reading the tag or loading any class, so a view of
            // any kind can be passed for them.
            default:
                return null;
        }
        // The tag may be null or any object; calling equals on the built String rather than on the
        // tag keeps a null tag from throwing NullPointerException, and it reaches the message as
        // "Received: null".
        Object tag = view.getTag();
        // Only the exact "layout/" prefix and "_0" suffix match, e.g. activity_main passes with
        // "layout/activity_main_0" and fails with "layout/activity_main_1" or "activity_main".
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        // Lookup and construction run on every call; nothing is cached between calls, so each bind
        // pays for one class resolution and one constructor search.
        try {
            // One-argument Class.forName uses the caller's class loader and initializes the class
            // on first load, so a static initializer in a binding class runs here.
            Constructor<?> constructor = Class.forName(PACKAGE + binding)
                    .getConstructor(DataBindingComponent.class, View.class);
            // component is handed to the constructor unchanged, null included; the cast is
            // unchecked at compile time and fails at run time if the class does not extend
            // ViewDataBinding.
            return (ViewDataBinding) constructor.newInstance(component, view);
        } catch (InvocationTargetException e) {
            // Unwrapping the cause lets a runtime exception from the constructor reach the caller
            // with its own type and stack trace instead of a reflection wrapper.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            // Checked exceptions and Errors from the constructor are not RuntimeExceptions, so
            // they are wrapped here; an Error therefore surfaces as the cause of a
            // RuntimeException.
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("No binding class " + binding + " for layout " + name, e);
        }
    }

    /**
     * Reverse of getDataBinder: turns a root-view tag into its layout id, returning 0 when the tag
     * is null or unknown; 0 works as the not-found value because no generated resource id is 0.
     */
    public int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so this check has to come before
        // the switch.
        if (tag == null) {
            return 0;
        }
        // String cases match by exact, case-sensitive equality, so the full tag is required:
        // "layout/fragment_me_0" gives R.layout.fragment_me, while "fragment_me" or
        // "layout/fragment_me_1" fall through to 0.
        switch (tag) {
            // Each tag here must be built from the same name string used in getDataBinder, so the
            // id found here passes that method's tag check for the same view.
            case "layout/activity_full_screen_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.activity_full_screen;
            case "layout/activity_locker_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.activity_locker;
            case "layout/activity_main_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.activity_main;
            case "layout/activity_play_banner_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.activity_play_banner;
            case "layout/activity_web_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.activity_web;
            case "layout/common_content_layout_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.common_content_layout;
            case "layout/common_loading_layout_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.common_loading_layout;
            case "layout/common_recycler_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.common_recycler;
            case "layout/dialog_youtube_import_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.dialog_youtube_import;
            case "layout/fragment_about_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_about;
            case "layout/fragment_background_play_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_background_play;
            case "layout/fragment_blur_image_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_blur_image;
            case "layout/fragment_change_language_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_change_language;
            case "layout/fragment_common_title_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_common_title;
            case "layout/fragment_crop_image_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_crop_image;
            case "layout/fragment_customized_music_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_customized_music;
            case "layout/fragment_equalizer_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_equalizer;
            case "layout/fragment_home_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_home;
            case "layout/fragment_library_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_library;
            case "layout/fragment_like_manager_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_like_manager;
            // Returns the id that getDataBinder pairs with SettingsBindingImpl; this method knows
            // only layout ids, never class names.
            case "layout/fragment_like_quality_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_like_quality;
            case "layout/fragment_liked_music_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_liked_music;
            case "layout/fragment_liking_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_liking;
            case "layout/fragment_local_scan_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_local_scan;
            case "layout/fragment_main_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_main;
            case "layout/fragment_me_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_me;
            case "layout/fragment_music_taste_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_music_taste;
            case "layout/fragment_online_artist_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_online_artist;
            case "layout/fragment_online_artist_list_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_online_artist_list;
            case "layout/fragment_online_artist_songs_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_online_artist_songs;
            case "layout/fragment_online_sencond_list_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_online_sencond_list;
            case "layout/fragment_play_list_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_play_list;
            case "layout/fragment_play_list_edit_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_play_list_edit;
            case "layout/fragment_player_banner_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_player_banner;
            case "layout/fragment_playing_bottom_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_playing_bottom;
            case "layout/fragment_playlist_select_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_playlist_select;
            case "layout/fragment_search_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_search;
            case "layout/fragment_search_recommend_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_search_recommend;
            case "layout/fragment_search_result_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_search_result;
            case "layout/fragment_search_result_base_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_search_result_base;
            case "layout/fragment_search_top_songs_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_search_top_songs;
            case "layout/fragment_select_play_list_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_select_play_list;
            case "layout/fragment_settings_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_settings;
            case "layout/fragment_splash_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_splash;
            case "layout/fragment_splash_first_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_splash_first;
            case "layout/fragment_theme_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_theme;
            case "layout/fragment_timer_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_timer;
            case "layout/fragment_youtube_search_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.fragment_youtube_search;
            case "layout/header_theme_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.header_theme;
            case "layout/holder_liking_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.holder_liking;
            case "layout/holder_online_title_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.holder_online_title;
            case "layout/holder_play_list_controller_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.holder_play_list_controller;
            case "layout/holder_play_list_manager_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.holder_play_list_manager;
            case "layout/holder_play_music_manager_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.holder_play_music_manager;
            case "layout/holder_playing_bottom_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.holder_playing_bottom;
            case "layout/holder_stream_quality_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.holder_stream_quality;
            case "layout/item_banner_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.item_banner;
            case "layout/item_daily_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.item_daily;
            case "layout/item_daily_songs_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.item_daily_songs;
            case "layout/item_dividing_line_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.item_dividing_line;
            case "layout/item_genres_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.item_genres;
            case "layout/item_local_play_list_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.item_local_play_list;
            case "layout/item_menu_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.item_menu;
            case "layout/item_online_banner_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.item_online_banner;
            case "layout/item_online_common_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.item_online_common;
            case "layout/item_online_common_item_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.item_online_common_item;
            case "layout/item_online_second_expand_list_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.item_online_second_expand_list;
            case "layout/item_online_second_list_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.item_online_second_list;
            case "layout/item_play_info_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.item_play_info;
            case "layout/item_play_list_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.item_play_list;
            case "layout/item_play_list_add_new_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.item_play_list_add_new;
            case "layout/item_recommendation_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.item_recommendation;
            case "layout/item_theme_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.item_theme;
            case "layout/item_youtube_import_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.item_youtube_import;
            case "layout/layout_artist_search_bar_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.layout_artist_search_bar;
            case "layout/layout_empty_state_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.layout_empty_state;
            case "layout/layout_fullscreen_controller_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.layout_fullscreen_controller;
            case "layout/layout_loading_state_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.layout_loading_state;
            case "layout/layout_locker_controller_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.layout_locker_controller;
            case "layout/layout_no_network_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.layout_no_network;
            case "layout/layout_player_banner_bar_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.layout_player_banner_bar;
            case "layout/layout_player_controls_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.layout_player_controls;
            case "layout/layout_youtube_import_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.layout_youtube_import;
            case "layout/locker_header_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.locker_header;
            // Last case; the list should hold exactly the same layouts as the getDataBinder
            // switch, in any order.
            case "layout/stream_quality_dialog_0":
                return music.musik.musi.offlinemusic.offline.iplay.R.layout.stream_quality_dialog;
        }
        // Reached when no case matches, since the switch has no default; an unknown but non-null
        // tag gives 0, the same result as a null tag.
        return 0;
    }
}
