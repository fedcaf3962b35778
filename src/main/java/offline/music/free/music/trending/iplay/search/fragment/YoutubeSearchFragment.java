/*
 * Hosts a search box above a SearchResultFragment and sends searches out over EventBus as a
 * SearchEntry carrying the current keyword and true. The keyword comes from the KEY_KEYWORD
 * argument or from typing. A keyword passed as an argument fills the box and triggers a search
 * shortly after the view is built.
 */
package offline.music.free.music.trending.iplay.search.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.databinding.FragmentYoutubeSearchBinding;
import offline.music.free.music.trending.iplay.search.bean.SearchEntry;

public class YoutubeSearchFragment extends BaseFragment<FragmentYoutubeSearchBinding>
    implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {

  private SearchResultFragment resultFragment;
  private String keyword;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    themeEnabled = true;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_youtube_search;
  }

  @Override
  protected void initView() {
    // Reuses an existing SearchResultFragment when findFragment returns one, creating one only
    // otherwise.
    resultFragment = findFragment(SearchResultFragment.class);
    if (resultFragment == null) {
      resultFragment = SearchResultFragment.newInstance(true);
    }
    loadRootFragment(R.id.search_result_content, resultFragment);

    binding.searchEdit.setOnEditorActionListener(this);
    binding.searchEdit.addTextChangedListener(this);
    binding.clearImg.setOnClickListener(this);

    binding.loadingView.setVisibility(View.INVISIBLE);
    binding.backImg.setOnClickListener(this);

    if (getArguments() != null) {
      keyword = getArguments().getString("KEY_KEYWORD");
    }
    if (!TextUtils.isEmpty(keyword)) {
      binding.searchEdit.setText(keyword);
      binding.searchEdit.setSelection(keyword.length());
      // Runs the search 200 ms after the text and cursor are set, through the edit box's message
      // queue.
      binding.searchEdit.postDelayed(new Runnable() {
        @Override public void run() {
          performSearch();
        }
      }, 200);
    }
  }

  @Override
  public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
    // Only the keyboard's search action is consumed; other actions return false and keep their
    // default handling.
    if (i == EditorInfo.IME_ACTION_SEARCH) {
      performSearch();
      return true;
    }
    return false;
  }

  private void performSearch() {
    hideSoftInput();
    binding.loadingView.setVisibility(View.VISIBLE);
    // keyword may be null here when nothing has been typed or passed in.
    EventBus.getDefault().post(new SearchEntry(keyword, true));
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override
  public void afterTextChanged(Editable editable) {
    // Empty text hides the clear icon and leaves keyword as it was; any other text shows the icon
    // and becomes the new keyword.
    if (editable == null || TextUtils.isEmpty(editable.toString())) {
      binding.clearImg.setVisibility(View.GONE);
    } else {
      binding.clearImg.setVisibility(View.VISIBLE);
      keyword = editable.toString();
    }
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.search_back_img:
        pop();
        hideSoftInput();
        break;

      case R.id.search_clear_img:
        // Setting empty text fires afterTextChanged, which hides the clear icon.
        binding.searchEdit.setText("");
        break;
    }
  }
}
