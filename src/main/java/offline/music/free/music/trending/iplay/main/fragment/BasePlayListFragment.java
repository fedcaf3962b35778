/*
 * Base screen that lists one playlist's tracks under a collapsing header, whose play button slides
 * into the collapsed bar as the header scrolls away. Subclasses supply the presenter, the row
 * adapter and the per-track menu; the presenter pages tracks in through loadData and is reset
 * before each full reload after a database event. The play button shows pause only when this
 * list's playing-list id equals the one saved in AppPrefs and the player is running, and it is
 * refreshed on service connection, play start, pause and track removal. EventBus database events
 * trigger reloads or row refreshes, and storage-permission requests go through
 * PlayListStoragePermissions, which calls back into the public dialog and action methods. onCreate
 * must set playList and presenter before initView uses them.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import org.greenrobot.eventbus.EventBus;
import com.android.business.subscriber.BaseSubscriber;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BasePlayerFragment;
import offline.music.free.music.trending.iplay.base.recyclerview.SimpleLoadMoreView;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.IPlayList;
import offline.music.free.music.trending.iplay.databinding.LocalPlayListBinding;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.like.engine.MusicDownloadEngine;
import offline.music.free.music.trending.iplay.like.fragment.LikeAllFragment;
import offline.music.free.music.trending.iplay.main.presenter.PlayListPresenter;
import offline.music.free.music.trending.iplay.play.FloatPlayerManager;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.BlurTransformation;
import offline.music.free.music.trending.iplay.util.DisplayUtil;
import offline.music.free.music.trending.iplay.util.ImageOptions;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.PermissionUtils;
import offline.music.free.music.trending.iplay.wrapper.MusicHolder;
import offline.music.free.music.trending.iplay.wrapper.MusicPlayEvent;

import org.greenrobot.eventbus.Subscribe;

public abstract class BasePlayListFragment<D extends IPlayList> extends BasePlayerFragment<LocalPlayListBinding> implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Created in onCreate from playList by the subclass; supplies the playlist id, the paging
     * state (hasMore, reset) and the loadMusic stream.
     */
    protected PlayListPresenter presenter;
    /**
     * Read from the "FRAGMENT_BUNDLE" argument; when it is absent the fragment pops itself and
     * presenter stays unset.
     */
    protected D playList;
    protected BaseQuickAdapter<Music, BaseViewHolder> adapter;

    /**
     * Track chosen through the like icon; showError downloads this one and does nothing while it
     * is null.
     */
    private Music selectedMusic;
    /**
     * Set when loadHeaderImages had no cover and fell back to a plain color, so the first full
     * load retries the header images once.
     */
    private boolean usingDefaultCover;

    /**
     * Vertical distance from the anchor to the play button, measured once after the first layout;
     * the button is shifted up by this much when the header is fully collapsed.
     */
    private float playButtonYOffset;
    /**
     * Horizontal shift applied to the play button when fully collapsed; both offsets stay 0 until
     * the first layout pass, so earlier scroll callbacks move nothing.
     */
    private float playButtonXOffset;
    private FloatEvaluator floatEvaluator = new FloatEvaluator();
    private IntEvaluator intEvaluator = new IntEvaluator();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            playList = (D) bundle.getParcelable("FRAGMENT_BUNDLE");
        }
        // Without a playlist there is nothing to show, so the fragment removes itself and skips
        // creating the presenter.
        if (playList == null) {
            pop();
            return;
        }
        presenter = createPresenter(playList);
    }

    @Override
    protected void onPlayServiceConnected() {
        // Syncs the button with the player's current state once the service is bound.
        updatePlayButton(FloatPlayerManager.getInstance().isPlaying());
    }

    @Override
    public void onMusicRemoved() {
        super.onMusicRemoved();
        updatePlayButton(FloatPlayerManager.getInstance().isPlaying());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_like_batch:
                // Batch like asks for storage permission on the alternate request path rather than
                // the single-track one.
                PlayListStoragePermissions.requestStoragePermissionAlt(this);
                break;
            case R.id.play: // 播放
                // If this list is the one already playing, the button toggles pause and resume;
                // otherwise it starts this list from its first loaded track, e.g. with 20 rows
                // loaded the service gets all 20 and index 0.
                if (TextUtils.equals(playList.getPlayingListId(), AppPrefs.getPlayingListId())) {
                    // 当前列表正在播放
                    if (FloatPlayerManager.getInstance().isPlaying())
                        playService.pause();
                    else
                        playService.resume();
                } else {
                    playService.playList(presenter.getPlayListId(), adapter.getData(), 0);
                }
                break;
        }
    }

    @Override
    protected void initView() {
        binding.emptyButton.setOnClickListener(this);
        binding.emptyHintView.setOnClickListener(this);
        setupListeners();
        setupAdapter();
        loadHeaderImages();
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against positions past the loaded data, such as the load-more footer row.
        if (this.adapter.getData().size() <= position)
            return;

        // Tracks that can play in the app start the whole loaded list from the tapped position and
        // announce a MusicPlayEvent; the rest open in the web player with the same list and
        // position.
        if (MusicUtils.canPlayInApp(this.adapter.getData().get(position))) {
            playService.playList(presenter.getPlayListId(), this.adapter.getData(), position);
            EventBus.getDefault().post(new MusicPlayEvent());
        } else {
            Navigator.openWebPlayer(getActivity(), position, this.adapter.getData());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Music info = this.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_favorite: // 喜欢
                // Toggles the track's presence in DataStoreManager, then flips its favorite state
                // and redraws only that row.
                if (DataStoreManager.getInstance().containsMusic(info))
                    DataStoreManager.getInstance().removeMusic(info);
                else
                    DataStoreManager.getInstance().addMusic(info);
                MusicUtils.toggleFavorite(info);
                this.adapter.notifyItemChanged(position);
                break;
            case R.id.iv_like:
                // Remembers the track for showError before asking for storage permission.
                requestLikeMusic(info);
                break;
            case R.id.iv_menu: // 更多选项
                showMusicMenu(view, info);
                break;
        }
    }

    @Override
    public void onPlayStart() {
        super.onPlayStart();
        updatePlayButton(true);
    }

    @Override
    public void onPlayPause() {
        super.onPlayPause();
        updatePlayButton(false);
    }

    public void showError() {
        // Nothing to download until a track has been picked through the like icon.
        if (selectedMusic == null)
            return;

        MusicDownloadEngine.getInstance().startDownload(getActivity(), selectedMusic);
    }

    public void openLikeAllFragment() {
        // Does nothing before setupAdapter has run or while the list is empty; the loaded rows are
        // passed on as an ArrayList.
        if (adapter != null) {
            List<Music> list = adapter.getData();
            if (list.size() > 0)
                start(LikeAllFragment.newInstance((ArrayList<Music>) list));
        }
    }

    public void showStoragePermissionDialog() {
        PermissionUtils.requestPermissionWithCallback(getActivity(), R.string.permission_dialog_storage_content, new Runnable() {
            @Override
            public void run() {
                PlayListStoragePermissions.requestStoragePermission(BasePlayListFragment.this);
            }
        });
    }

    /**
     * The retry for the batch-like path (request code 0), which ends in openLikeAllFragment.
     */
    public void showStoragePermissionDialogAlt() {
        PermissionUtils.requestPermissionWithCallback(getActivity(), R.string.permission_dialog_storage_content, new Runnable() {
            @Override
            public void run() {
                PlayListStoragePermissions.requestStoragePermissionAlt(BasePlayListFragment.this);
            }
        });
    }

    public void showStoragePermissionHint() {
        PermissionUtils.requestPermission(getActivity(), R.string.permission_dialog_storage_content);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded after the default handling so PlayListStoragePermissions can route
        // them by request code back to this fragment.
        PlayListStoragePermissions.onPlayListPermissionResult(this, requestCode, grantResults);
    }

    @Subscribe
    public void onEvent(DbChangedSubscriber subscriber) {
        String name = subscriber.getEventName();
        // Events without a name are ignored.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        switch (name) {
            case "MUSIC_SORT_CHANGED_EVENT":
            case "DELETE_MUSIC_EVENT":
            case "ADD_MUSIC_EVENT":
                // Sorting, deleting or adding tracks invalidates the paging state, so the
                // presenter is reset and the list is reloaded from scratch behind the loading
                // view.
                presenter.reset();
                loadData(true);
                break;
            case "MUSIC_FAVORITE_EVENT":
                if (adapter != null && adapter.getData().size() > 0)
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 1);
                break;
            default:
                // Any other named event only refreshes the header cover and title.
                loadHeaderImages();
                break;
        }
    }

    @Subscribe
    public void onEvent(MusicHolder holder) {
        if (adapter != null) {
            // Any MusicHolder event redraws every row.
            adapter.notifyDataSetChanged();
        }
    }

    private void updatePlayButton(boolean playing) {
        // Shows the play or pause state only for the list that is currently playing; any other
        // list always shows play.
        if (TextUtils.equals(playList.getPlayingListId(), AppPrefs.getPlayingListId())) {
            binding.playButton.setSelected(playing);
            binding.playText.setText(playing ? R.string.common_pause : R.string.common_play);
        } else {
            binding.playButton.setSelected(false);
            binding.playText.setText(R.string.common_play);
        }
        // Rows are redrawn with payload 0 so the playing-state change reaches each visible item.
        if (adapter != null && adapter.getData().size() > 0)
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 0);
    }

    protected void setupListeners() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBack();
            }
        });

        binding.playButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself so the offsets are measured once, from the first laid-out
                // positions.
                binding.playButton.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);

                // 获取播放按钮距离底部高度
                playButtonYOffset = binding.playButton.getY() - binding.playAnchor.getY();
                // collapsed horizontal offset of the play button, measured from the screen center
                playButtonXOffset = binding.playAnchor.getX() - DisplayUtil.getScreenWidth() / 2 - DisplayUtil.dpToPx(36f);
            }
        });

        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // ratio runs from 1 when the header is fully expanded to 0 when it is fully
                // collapsed; e.g. a total scroll range of 400 px and an offset of -100 gives 1 -
                // 100/400 = 0.75.
                float ratio = 1 - Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange();

                // A zero scroll range with a zero offset gives 0/0 = NaN, and an unchanged ratio
                // means the last call already applied it, so both cases skip the work.
                if (Float.isNaN(ratio) || ratio == binding.headerBackground.getAlpha())
                    return;

                binding.headerBackground.setAlpha(ratio);

                // With an external player the play button is gone, so only the background fades.
                if (binding.playButton.getVisibility() == View.GONE)
                    return;

                // The evaluator returns start + ratio * (end - start): at ratio 0.75 the button
                // sits at a quarter of the collapsed offsets, at 0 it reaches them fully, and at 1
                // it is back in place.
                binding.playButton.setTranslationX(floatEvaluator.evaluate(ratio, playButtonXOffset, 0));
                binding.playButton.setTranslationY(floatEvaluator.evaluate(ratio, -playButtonYOffset, 0));

                // Padding shrinks from 8 dp vertical and 24 dp horizontal to 0 while the text size
                // goes from 18 dp to 0, so the label disappears into the collapsed button.
                Integer spaceS = intEvaluator.evaluate(ratio, 0, DisplayUtil.dpToPx(8f));
                Integer spaceL = intEvaluator.evaluate(ratio, 0, DisplayUtil.dpToPx(24f));

                binding.playText.setPadding(spaceL, spaceS, spaceL, spaceS);
                binding.playText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        floatEvaluator.evaluate(ratio, 0, DisplayUtil.dpToPx(18f)));

                // The collapsed bar appears only in the last 5 percent of the collapse and is
                // hidden otherwise, with no fade.
                if (ratio <= 0.05f)
                    binding.collapsedBar.setAlpha(1.f);
                else
                    binding.collapsedBar.setAlpha(0.f);
            }
        });

        binding.playButton.setOnClickListener(this);
        // The batch-like button exists only when liking is enabled in AppPrefs.
        binding.likeBatchButton.setVisibility(AppPrefs.isLikeEnabled() ? View.VISIBLE : View.GONE);
        binding.headerActionButton.setOnClickListener(this);
        binding.likeBatchButton.setOnClickListener(this);
        binding.playButton.setVisibility(MusicUtils.useExternalPlayer() ? View.GONE : View.VISIBLE);
    }

    protected void setupAdapter() {
        adapter = createAdapter(playList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(binding.recyclerView);
        // Load more stays off until the first page fills the screen.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // Local playlists have paging disabled entirely.
        adapter.setEnableLoadMore(!playList.isLocalPlayList());
    }

    protected void loadHeaderImages() {
        if (playList != null) {
            Object cover = getCover();
            // With no cover, the header uses a plain color resource and flags usingDefaultCover
            // for a retry after loading.
            if (cover == null) {
                usingDefaultCover = true;
                cover = R.color.black_10p_color;
            }
            // The background is a blurred copy (radius 25) decoded at only 46 x 36 dp, while the
            // cover view gets the normal cover options.
            GlideHelper.with(this)
                    .load(cover)
                    .apply(new RequestOptions().transform(new BlurTransformation(getAppContext(), 25))
                            .override(DisplayUtil.dpToPx(46f), DisplayUtil.dpToPx(36f)))
                    .transition(new DrawableTransitionOptions().crossFade()).into(binding.headerBackground);

            GlideHelper.with(this)
                    .load(cover)
                    .apply(ImageOptions.coverOptions)
                    .transition(new DrawableTransitionOptions().crossFade()).into(binding.coverImage);
            setTitle3(playList.getDisPlayName());
        }
    }

    protected void setTitle3(String title) {
        binding.collapsingToolbar.setTitle(title);
    }

    protected void loadData(final boolean loadCover) {
        if (playList == null)
            return;

        // Once paging is exhausted only the footer is ended; with 5 or fewer rows the footer is
        // hidden entirely.
        if (!presenter.hasMore()) {
            adapter.loadMoreEnd(adapter.getItemCount() <= 5);
            return;
        }

        // A full reload clears the rows and shows the loading view instead of the empty hints;
        // page loads keep the existing rows.
        if (loadCover) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            binding.loadingLayout.loadingView.setVisibility(View.VISIBLE);
            binding.emptyHintView.setVisibility(View.GONE);
            binding.emptyButton.setVisibility(View.GONE);
        }

        presenter.loadMusic().subscribe(new BaseSubscriber<List<Music>>() {
            @Override
            public void onNext(List<Music> musicInfos) {
                super.onNext(musicInfos);
                // A non-empty page is appended and the footer released; an empty page ends paging.
                if (musicInfos != null && musicInfos.size() > 0) {
                    adapter.addData(musicInfos);
                    if (adapter.isLoading())
                        adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (adapter.isLoading())
                    adapter.loadMoreFail();
                adapter.notifyDataSetChanged();
                // The error path runs the completion steps itself, so the loading view is hidden
                // and the app bar updated even on failure.
                onCompleted();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The result may arrive after the fragment is detached, when the binding must not
                // be touched.
                if (!isAdded())
                    return;
                binding.loadingLayout.loadingView.setVisibility(View.GONE);

                // Only full loads retry a fallback cover, and only once, since the flag is then
                // cleared.
                if (usingDefaultCover && loadCover) {
                    loadHeaderImages();
                    usingDefaultCover = false;
                }

                // An empty list keeps the header expanded; a non-empty one lets it collapse.
                updateAppBarScroll(adapter.getData().isEmpty());
            }
        });
    }

    /**
     * 更新滚动标记
     *
     * @param empty 列表是否为空
     */
    protected void updateAppBarScroll(boolean empty) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) binding.collapsingToolbar.getLayoutParams();
        // Layout params are reassigned only when the flags actually change, avoiding a relayout on
        // every load.
        if (empty) {
            // 如果列表为空，取消滚动标记
            if (params.getScrollFlags() != 0) {
                params.setScrollFlags(0);
                binding.collapsingToolbar.setLayoutParams(params);
            }
        } else {
            // 如果列表不是空，为其添加滚动标记
            if (params.getScrollFlags() == 0) {
                // SCROLL lets the toolbar scroll, EXIT_UNTIL_COLLAPSED keeps its collapsed bar
                // pinned, and SNAP settles it fully open or fully closed.
                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                binding.collapsingToolbar.setLayoutParams(params);
            }
        }
    }

    private void requestLikeMusic(Music info) {
        this.selectedMusic = info;
        PlayListStoragePermissions.requestStoragePermission(this);
    }

    protected void showPlayListSelect(Music info) {
        Navigator.showFragment(getActivity(), PlayListSelectFragment.class, PlayListSelectFragment.newInstance(info));
    }

    protected abstract PlayListPresenter createPresenter(D playList);

    protected abstract void showMusicMenu(View anchor, Music info);

    protected abstract BaseQuickAdapter<Music, BaseViewHolder> createAdapter(D playList);

    /**
     * Subclasses may override this to supply another header image; null selects the fallback
     * color.
     */
    protected Object getCover() {
        return playList.getDisPlayCover();
    }
}
