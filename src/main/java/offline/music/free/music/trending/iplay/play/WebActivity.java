/*
 * Shows a playlist web page in a WebView with swipe-to-refresh, a queue picker and a next button,
 * alongside the player service and ad scheduling. initView takes the URL from PlayQueue's current
 * entry, falling back to an intent extra. It then sets up the ad strategy, randomly decides
 * whether to show an interstitial, and configures and loads the WebView. Playback is toggled once
 * per activity instance, on whichever comes first of service connection or a resume with the
 * service present. Leaving releases the ad strategy, destroys the WebView and resets the queue
 * source.
 */
package offline.music.free.music.trending.iplay.play;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.io.File;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.ads.manager.ModuleScheduler;
import offline.music.free.music.trending.iplay.base.BasePlayerActivity;
import offline.music.free.music.trending.iplay.databinding.WebViewBaseBinding;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.util.strategy.AdStrategy;
import offline.music.free.music.trending.iplay.util.strategy.AdStrategyFactory;
import offline.music.free.music.trending.iplay.playlist.PlayListLoader;
import offline.music.free.music.trending.iplay.playlist.PlayQueue;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.DialogUtils;
import offline.music.free.music.trending.iplay.util.NetworkUtils;
import offline.music.free.music.trending.iplay.util.PrefsUtils;
import offline.music.free.music.trending.iplay.widget.CompatWebView;

public class WebActivity extends BasePlayerActivity<WebViewBaseBinding>
								implements SwipeRefreshLayout.OnRefreshListener,
								View.OnClickListener, OnlineBottomFragment.UrlCallback{

	/**
	 * Comes from the factory in initAd. It is reset and set to null in onDestroy, which is why
	 * later uses check for null.
	 */
	private AdStrategy adManager;
	private Music currentMusic;
	private String url;

	// Whether an interstitial ad is shown on back navigation.
	private boolean showInterstitialAd;
	/**
	 * True only when the strategy allowed ads during setup; forced false when the activity is
	 * destroyed.
	 */
	private boolean adEnabled = false;
	// Whether playback has already been toggled for this screen.
	private boolean playbackToggled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		themeEnabled = false;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		loadIntentData();
		initWebView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		binding.webView.onResume();
		if (playService != null) {
			// The service may connect before or after a resume, so both paths call the once-only
			// toggle; whichever runs first toggles and the other does nothing.
			togglePlaybackOnce();
		}
		if(adEnabled && adManager != null) {
			// Records the resume time on the strategy, but only while ads are enabled.
			adManager.setLastTime(System.currentTimeMillis());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		binding.webView.onPause();
	}

	@Override
	public void onDestroy() {
		// The ad strategy is released before super.onDestroy, and the WebView is destroyed after
		// it. Then the shared PlayQueue's source is set to 0 with a null loader.
		if(adManager != null) {
			adEnabled = false;
			adManager.reset();
			adManager = null;
		}
		super.onDestroy();
		binding.webView.destroy();
		PlayQueue.getInstance().setSource(0, (PlayListLoader) null);
	}

	@Override
	public void handleBackPressed() {
		// When the interstitial was chosen, its ad slot is refreshed on every back press. Back
		// then steps through the WebView's history, and only when no history is left does it leave
		// the screen and call onHide.
		if (showInterstitialAd) {
			ModuleScheduler.getInstance().refresh(
							R.array.play_back_intervatial_ad_ids);
		}
		if(binding.webView.canGoBack()) {
			binding.webView.goBack();
		} else {
			super.handleBackPressed();
			onHide();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_list:
				if (DialogUtils.isActivityAlive(this)) {
					OnlineBottomFragment fragment = OnlineBottomFragment.newInstance();
					fragment.setCallback(this);
					fragment.show(getSupportFragmentManager(), "");
				}
				break;
			case R.id.iv_next:
				// Next advances the shared queue and reloads the page; a null result from nextUrl
				// shows the empty-list toast instead.
				String next = PlayQueue.getInstance().nextUrl();
				if(next != null) {
					url = next;
					onRefresh();
				} else {
					Toast.makeText(getApplicationContext(), R.string.play_list_is_empty,
							Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}

	@Override
	protected void onPlayServiceConnected() {
		togglePlaybackOnce();
	}

	private void togglePlaybackOnce() {
		// The flag limits the toggle to at most once per activity instance, whatever the order of
		// resume and connection.
		if (!playbackToggled) {
			playbackToggled = true;
			playService.togglePause();
		}
	}

	@Override
	public void onPlayStart() {
		super.onPlayStart();
		binding.webView.onPause();
		binding.webView.onResume();
	}

	@Override
	public void onRefresh() {
		loadUrlIfOnline();
		// The refresh spinner is cleared after 500 ms whether or not the page finished loading.
		// With no network, loadUrlIfOnline shows the offline layout instead of loading.
		binding.webView.postDelayed(new Runnable() {
			@Override
			public void run() {
				binding.swipeRefresh.setRefreshing(false);
			}
		}, 500L);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_web;
	}

	@Override
	public void onUrlSelected(String song) {
		url = song;
		onRefresh();
	}

	private void onHide() {
		// Tells the strategy the track changed to null, but only when ads were enabled during
		// setup.
		if (currentMusic != null && adEnabled) {
			if (adManager != null) {
				adManager.onMusicChanged(null, getApplicationContext());
			}
		}
	}

	private void loadIntentData() {
		Intent intent = getIntent();
		String data = PlayQueue.getInstance().currentUrl();
		if (data != null) {
			url = data;
		} else {
			url = intent.getStringExtra("KEY_YOUTUBE_PLAYLIST");
		}
		initAd();
		decideInterstitialAd();
	}

	private void initAd() {
		currentMusic = new Music();
		// A new Music with a duration of 4 * 60 * 1000 = 240000 ms is passed to the strategy's
		// onMusicChanged when ads are enabled. onHide later checks this same field.
		currentMusic.setDuration(4 * 60 * 1000L);
		adManager = AdStrategyFactory.getFirstStrategy();
		adEnabled = adManager.shouldShow(getApplicationContext());
		if (currentMusic != null && adEnabled) {
			if (adManager != null) {
				adManager
								.onMusicChanged(currentMusic, getApplicationContext());
			}
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onHide();
				finish();
			}
		});
		binding.webView.setOnScrollChangedCallback(new CompatWebView.OnScrollChangedCallback() {
			@Override
			public void onScrollChanged(int l, int t) {
				// Pull-to-refresh is enabled only when the page is scrolled to the very top (t ==
				// 0), so scrolling up inside the page does not trigger a reload.
				if (t == 0) {
					binding.swipeRefresh.setEnabled(true);
				} else {
					binding.swipeRefresh.setEnabled(false);
				}
			}
		});
		WebChromeClient wvcc = new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// A progress of 100 hides the bar; any lower value updates the bar and shows it
				// again if it was hidden.
				if(newProgress > 99) {
					binding.progress.setVisibility(View.INVISIBLE);
				} else {
					binding.progress.setProgress(newProgress);
					if(binding.progress.getVisibility() == View.INVISIBLE) {
						binding.progress.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// A null title falls back to a fixed default title.
				binding.toolbar.setTitle(title == null ? "YouTube" : title);
			}
		};

		WebSettings webSettings = binding.webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setSupportMultipleWindows(true);
		File dateFile = getCacheDir();
		// The app cache is configured only when a cache directory is available.
		if (dateFile != null) {
			webSettings.setAppCachePath(dateFile.getAbsolutePath());
			webSettings.setAppCacheEnabled(true);
		}
		webSettings.setDomStorageEnabled(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setAllowContentAccess(false);

		//Bind callbacks.
		WebViewClient webViewClient = new WebViewClient();

		binding.webView.setWebViewClient(webViewClient);
		binding.webView.setWebChromeClient(wvcc);

		//Load playlist url
		loadUrlIfOnline();
		binding.swipeRefresh.setOnRefreshListener(this);
		binding.ivList.setOnClickListener(this);
		binding.ivNext.setOnClickListener(this);
		// With no music in the queue, the list and next buttons are hidden, although their
		// listeners remain set.
		if (!PlayQueue.getInstance().hasMusic()) {
			binding.ivList.setVisibility(View.GONE);
			binding.ivNext.setVisibility(View.GONE);
		}
	}

	private void loadUrlIfOnline() {
		if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
			binding.unloadLayout.setVisibility(View.GONE);
			if (binding.webView != null) {
				binding.webView.loadUrl(url);
			}
		} else {
			binding.unloadLayout.setVisibility(View.VISIBLE);
		}
	}

	private void decideInterstitialAd() {
		// The rate is read from preferences, defaulting to 1.0 when likes are enabled and 0.0
		// otherwise. Because Math.random() is in [0, 1), a rate of 0.3 shows the ad about 30% of
		// the time, 1.0 always and 0.0 never.
		double innerRate = PrefsUtils.getFloat2("play_inner_times_rate",
						AppPrefs.isLikeEnabled() ? 1.0f : 0.0f);
		showInterstitialAd = Math.random() < innerRate;
		if (showInterstitialAd) {
			showInterstitialAdNow();
		}
	}

	private void showInterstitialAdNow() {
		// Uses the same ad id array that handleBackPressed refreshes on back navigation.
		ModuleScheduler.getInstance().showScheduled(getApplicationContext(),
						R.array.play_back_intervatial_ad_ids, 1);
	}
}
