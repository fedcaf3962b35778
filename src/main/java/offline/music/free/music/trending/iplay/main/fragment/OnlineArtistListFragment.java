/*
 * Lists online artists grouped under letter headers, with a side letter index and a search bar
 * that slides in from the toolbar. initView asks the presenter for the full list with a null
 * query, and each edit in the search box asks again with the typed text. The presenter answers
 * through showArtistList, showEmpty, showError and hideLoading. The side bar index is rebuilt only
 * while the search box is empty. HeaderItemDecoration reports the header under the top of the list
 * so the side bar can mark the matching letter. Whether the search bar is visible decides the menu
 * item, the side bar and what back does.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.base.recyclerview.HeaderItemDecoration;
import offline.music.free.music.trending.iplay.data.ArtistSection;
import offline.music.free.music.trending.iplay.databinding.FragmentOnlineArtistListBinding;
import offline.music.free.music.trending.iplay.main.presenter.ArtistOrderContract;
import offline.music.free.music.trending.iplay.main.presenter.ArtistOrderPresenter;
import offline.music.free.music.trending.iplay.main.adapter.OnlineArtistListAdapter;
import offline.music.free.music.trending.iplay.util.DisplayUtil;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.widget.AutoClearFocusEditText;
import offline.music.free.music.trending.iplay.widget.SideBar;

public class OnlineArtistListFragment extends BaseFragment<FragmentOnlineArtistListBinding> implements TextWatcher, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, ArtistOrderContract.View2, AutoClearFocusEditText.OnBackPressedListener, SideBar.OnTouchingLetterChangedListener {
    private OnlineArtistListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private HeaderItemDecoration headerDecoration;
    private ArtistOrderPresenter presenter;
    private MenuItem searchMenuItem;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_artist_list;
    }

    @Override
    protected void initView() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar);
        initToolbar();
        initArtistList();
        binding.loadingState.progressBar.setVisibility(View.VISIBLE);
        binding.emptyState.container.setVisibility(View.GONE);

        // A null query asks for the unfiltered list, and the progress bar shown just above stays
        // up until hideLoading, showError or showEmpty hides it.
        presenter.loadArtists(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the search menu is not inflated.
        setHasOptionsMenu(true);
        themeEnabled = true;

        // onCreate runs before the view is built, so the presenter already exists when initView
        // calls loadArtists.
        presenter = new ArtistOrderPresenter(getAppContext(), this);

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (menu.size() > 0) {
            // The first menu item is treated as the search item. It is hidden again each time the
            // menu is prepared while search is open, so a menu refresh does not show it beside the
            // open search bar.
            searchMenuItem = menu.getItem(0);
            if (binding.searchBar.getRoot().getVisibility() == View.VISIBLE && searchMenuItem != null) {
                searchMenuItem.setVisible(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item opens search, and the superclass result is returned so the selection is
        // not reported as consumed here.
        showSearch();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search_menu, menu);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            hideSoftInput();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideSoftInput();
    }

    public boolean onBackPressed() {
        // Back first closes an open search; only when search was already closed does it fall
        // through to the normal back handling.
        return hideSearch() || super.onBackPressedSupport();
    }

    public void onClick(View v) {
        if (v.getId() == R.id.iv_clear) {
            binding.searchBar.searchInput.setText("");
        }
    }

    public void scrollToLetter(String letter) {
        // indexOfHeader gives -1 when no header matches the letter, and then nothing scrolls.
        int scrollPosition = this.adapter.indexOfHeader(letter);
        if (scrollPosition != -1) {
            this.layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
            // The list gets a 36dp top padding when the header is the first row or is within the
            // last five rows, and no top padding otherwise. For example, with 100 rows a header at
            // 96 gives 96 >= 95, so the padding is 36dp, while a header at 40 gives 0.
            if (scrollPosition == 0 || scrollPosition >= this.adapter.getData().size() - 5) {
                binding.recyclerView.setPadding(binding.recyclerView.getPaddingLeft(), DisplayUtil.dpToPx(36.0f), binding.recyclerView.getPaddingRight(), binding.recyclerView.getPaddingBottom());
            } else {
                binding.recyclerView.setPadding(binding.recyclerView.getPaddingLeft(), 0, binding.recyclerView.getPaddingRight(), binding.recyclerView.getPaddingBottom());
            }
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // The text is read from the input view, which holds the same text as s. INVISIBLE hides
        // the clear button but keeps its space in the layout.
        String searchText = binding.searchBar.searchInput.getText().toString();
        if ("".equals(searchText)) {
            binding.searchBar.clearButton.setVisibility(View.INVISIBLE);
        } else {
            binding.searchBar.clearButton.setVisibility(View.VISIBLE);
        }
        if (this.presenter != null) {
            // Every edit reloads, including the empty text that hideSearch and the clear button
            // set, which asks the presenter with an empty string.
            this.presenter.loadArtists(searchText);
        }
    }

    public void onItemClick(BaseQuickAdapter adapter2, View view, int position) {
        // Header rows only label a letter group and do nothing on tap; other rows carry the artist
        // in section.t.
        ArtistSection section = adapter.getData().get(position);
        if (!section.isHeader) {
            Navigator.openArtist(getActivity(), section.t);
        }
    }

    public void onResult(ArtistOrderContract.Presenter presenter2) {
    }

    public void showArtistList(List<ArtistSection> songs) {
        // While a filter is typed, the side bar keeps the index built from the unfiltered list
        // instead of shrinking to the matched letters.
        if (TextUtils.isEmpty(binding.searchBar.searchInput.getText())) {
            ArrayList<String> titleList = this.presenter.getTypeNames();
            binding.sideBar.setIndex(titleList.toArray(new String[titleList.size()]));
        }
        adapter.replaceData(songs);
    }

    public void showError() {
        binding.emptyState.icon.setImageResource(R.drawable.ic_no_network);
        binding.loadingState.progressBar.setVisibility(View.GONE);
        binding.emptyState.container.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        // Once loading ends, the empty state is shown only if the adapter holds no rows.
        setEmptyVisible(adapter.getItemCount() <= 0);
        binding.loadingState.progressBar.setVisibility(View.GONE);
    }

    public void showEmpty() {
        // The adapter's list is cleared in place, and notifyDataSetChanged redraws the now-empty
        // list.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        binding.emptyState.icon.setImageResource(R.drawable.ic_no_songs);
        binding.loadingState.progressBar.setVisibility(View.GONE);
        binding.emptyState.container.setVisibility(View.VISIBLE);
    }

    public void onRetry() {
    }

    private void initToolbar() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popBack();
            }
        });
        binding.searchBar.searchInput.setOnBackPressedListener(this);
        binding.sideBar.setOnTouchingLetterChangedListener(this);
        binding.searchBar.searchInput.addTextChangedListener(this);
        binding.searchBar.clearButton.setOnClickListener(this);
    }

    private void initArtistList() {

        adapter = new OnlineArtistListAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener(this);
        layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        // Any change in scroll state puts back the 36dp top padding whenever it is 0, for example
        // after scrollToLetter removed it.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getPaddingTop() == 0) {
                    recyclerView.setPadding(recyclerView.getPaddingLeft(), DisplayUtil.dpToPx(36.0f), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
                }
            }
        });
        // The decoration asks for the header text of each row it draws through the section at that
        // adapter position.
        headerDecoration = new HeaderItemDecoration() {

            @Override
            public String getHeader(int position) {
                return adapter.getData().get(position).header;
            }
        };
        headerDecoration.setOnHeaderChangedListener(new HeaderItemDecoration.OnHeaderChangedListener() {
            public void onHeaderChanged(String header) {
                // Keeps the highlighted side bar letter in step with the group at the top of the
                // list as it scrolls.
                binding.sideBar.setChooseText(header);
            }
        });
        binding.recyclerView.addItemDecoration(headerDecoration);
    }

    private void setEmptyVisible(boolean visible) {
        binding.emptyState.container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showSearch() {
        if (binding.searchBar.getRoot().getVisibility() != View.VISIBLE) {
            // The bar starts 100 pixels to the right and fully transparent, then slides and fades
            // in over 200 ms.
            binding.searchBar.getRoot().setTranslationX(100.0f);
            binding.searchBar.getRoot().setAlpha(0.0f);
            binding.searchBar.getRoot().setVisibility(View.VISIBLE);
            binding.searchBar.getRoot().animate().translationX(0.0f).alpha(1.0f).setDuration(200).setInterpolator(new DecelerateInterpolator()).start();
            showSoftInput(binding.searchBar.searchInput);
            if (this.searchMenuItem != null) {
                this.searchMenuItem.setVisible(false);
            }
            // While searching, the list keeps its 36dp top padding and the letter side bar is
            // hidden.
            if (binding.recyclerView.getPaddingTop() == 0) {
                binding.recyclerView.setPadding(binding.recyclerView.getPaddingLeft(), DisplayUtil.dpToPx(36.0f), binding.recyclerView.getPaddingRight(), binding.recyclerView.getPaddingBottom());
            }
            binding.sideBar.setVisibility(View.GONE);
        }
    }

    private boolean hideSearch() {
        // Returns false when search is not open, which lets onBackPressed go on to the normal back
        // handling.
        if (binding.searchBar.getRoot().getVisibility() != View.VISIBLE) {
            return false;
        }
        binding.searchBar.getRoot().setVisibility(View.GONE);
        // Clearing the text triggers afterTextChanged, which reloads with an empty query; because
        // the box is then empty, the next showArtistList rebuilds the side bar index.
        binding.searchBar.searchInput.setText("");
        hideSoftInput();
        if (this.searchMenuItem != null) {
            this.searchMenuItem.setVisible(true);
        }
        binding.sideBar.setVisibility(View.VISIBLE);
        return true;
    }
}
