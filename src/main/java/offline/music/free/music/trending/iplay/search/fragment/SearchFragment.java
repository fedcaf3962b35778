/*
 * Hosts the search screen: a text field over two stacked child areas, one for search history and
 * one for results, with one visible at a time. Typing updates the stored keyword and the clear and
 * YouTube controls. The search key or a SearchKeyword event posts a QueryState on EventBus and
 * switches to the results area, and emptying the field switches back to history. While attached it
 * marks SearchController as in progress, and a tap on the YouTube row opens a separate YouTube
 * search with the current keyword.
 */
package offline.music.free.music.trending.iplay.search.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.databinding.FragmentSearchBinding;
import offline.music.free.music.trending.iplay.search.SearchController;
import offline.music.free.music.trending.iplay.search.bean.QueryState;
import offline.music.free.music.trending.iplay.search.bean.SearchKeyword;
import offline.music.free.music.trending.iplay.search.presenter.HistoryPresenter;
import offline.music.free.music.trending.iplay.search.interactor.impl.SharedPrefsSearchHistory;
import offline.music.free.music.trending.iplay.util.Navigator;

import org.greenrobot.eventbus.Subscribe;

public class SearchFragment extends BaseFragment<FragmentSearchBinding>
    implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {

  private SearchRecordFragment recordFragment;
  private SearchResultFragment resultFragment;
  /**
   * Last non-empty text from the field; emptying the field does not reset it, so it keeps the
   * previous value until new text arrives.
   */
  private String keyword;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    themeEnabled = true;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_search;
  }

  @Override protected void initView() {
    // Reuses a child already restored by the fragment manager, so recreation does not stack a
    // second history fragment; a new one is built only when none exists.
    recordFragment = findChildFragment(SearchRecordFragment.class);
    if (recordFragment == null) {
      recordFragment = new SearchRecordFragment();
    }
    // Built only for its constructor, which calls onResult on recordFragment; no reference is
    // kept here.
    new HistoryPresenter(new SharedPrefsSearchHistory(), recordFragment);
    loadRootFragment(R.id.search_history_content, recordFragment);

    resultFragment = findChildFragment(SearchResultFragment.class);
    if (resultFragment == null) {
      resultFragment = new SearchResultFragment();
    }
    loadRootFragment(R.id.search_result_content, resultFragment);

    binding.searchEdit.setOnEditorActionListener(this);
    binding.searchEdit.addTextChangedListener(this);

    binding.searchClearImg.setOnClickListener(this);
    binding.searchFromYoutubeLayout.setOnClickListener(this);
    binding.searchBackImg.setOnClickListener(this);

    // Starts on the history area with results hidden.
    setSearching(false);

    binding.searchEdit.setFocusable(true);
    binding.searchEdit.setFocusableInTouchMode(true);
    binding.searchEdit.requestFocus();
    showSoftInput(binding.searchEdit);
  }

  @Override public FragmentAnimator onCreateFragmentAnimator() {
    FragmentAnimator fragmentAnimator = new FragmentAnimator();
    fragmentAnimator.setEnter(R.anim.anim_alpha_fast_in);
    fragmentAnimator.setExit(R.anim.anim_alpha_fast_out);
    return fragmentAnimator;
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Set on attach and cleared in onDetach, so the flag is true only while this screen is
    // attached.
    SearchController.getInstance().setInProgress(true);
  }

  @Override public void onDetach() {
    super.onDetach();
    SearchController.getInstance().setInProgress(false);
  }

  @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      performSearch();
      return true;
    }
    return false;
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  public void setSearching(boolean searching) {
    // INVISIBLE rather than GONE keeps both containers laid out; the two are always set to
    // opposite states.
    binding.searchHistoryContent.setVisibility(searching ? View.INVISIBLE : View.VISIBLE);
    binding.searchResultContent.setVisibility(searching ? View.VISIBLE : View.INVISIBLE);
  }

  private void performSearch() {
    hideSoftInput();
    // The keyword reaches the results only through this EventBus post; this class never calls the
    // result fragment directly.
    EventBus.getDefault().post(new QueryState(keyword, true));
    setSearching(true);
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override public void afterTextChanged(Editable s) {
    // Non-empty text hides history without showing results yet; results appear only after
    // performSearch.
    if (s != null && !TextUtils.isEmpty(s.toString())) {
      binding.searchHistoryContent.setVisibility(View.INVISIBLE);
      binding.searchFromYoutubeLayout.setVisibility(View.VISIBLE);
      binding.searchClearImg.setVisibility(View.VISIBLE);
      binding.searchKeywordText.setText(s);

      keyword = s.toString();
    } else {
      binding.searchClearImg.setVisibility(View.GONE);
      binding.searchFromYoutubeLayout.setVisibility(View.GONE);
      setSearching(false);
    }
  }

  @Subscribe @SuppressWarnings("unused") public void onEvent(SearchKeyword keyword) {
    // setText runs afterTextChanged first, so keyword already holds the new text when
    // performSearch posts it; for the keyword "rock" the cursor is placed at 4, the end.
    binding.searchEdit.setText(keyword.getKeyword());
    binding.searchEdit.setSelection(keyword.getKeyword().length());
    performSearch();
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.search_back_img:
        pop();
        hideSoftInput();
        break;
      case R.id.search_clear_img:
        binding.searchEdit.setText("");
        break;
      case R.id.search_from_youtube_layout:
        final Bundle args;
        // An empty keyword sends no arguments at all rather than an empty string.
        if (!TextUtils.isEmpty(keyword)) {
          args = new Bundle();
          args.putString("KEY_KEYWORD", keyword);
        } else {
          args = null;
        }
        Navigator.showFragment(getActivity(), YoutubeSearchFragment.class, args);
        break;
    }
  }

}
