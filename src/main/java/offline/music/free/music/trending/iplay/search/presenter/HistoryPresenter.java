package offline.music.free.music.trending.iplay.search.presenter;

import java.util.List;

import offline.music.free.music.trending.iplay.search.contract.KeywordSearchContract;
import offline.music.free.music.trending.iplay.search.interactor.SearchHistory;

/**
 * Pass-through to SearchHistory with no state of its own; onConfirm and onCancel do nothing
 * here. The constructor hands this presenter to the view.
 */
public class HistoryPresenter implements KeywordSearchContract.KeywordSearchPresenter {

  private SearchHistory repository;
  private KeywordSearchContract.KeywordSearchView view;

  public HistoryPresenter(SearchHistory repository, KeywordSearchContract.KeywordSearchView view) {
    this.repository = repository;
    this.view = view;
    this.view.onResult(this);
  }

  @Override public void onConfirm() {
  }

  @Override public void onCancel() {
  }

  /**
   * Returns the repository's list as is; no copy is made here.
   */
  @Override public List<String> getRecords() {
    return repository.onConfirm();
  }

  @Override public void addHistory(String keyword) {
    repository.addHistory(keyword);
  }

  @Override public void clearRecords() {
    repository.onCancel();
  }

  @Override public void removeHistory(String keyword) {
    repository.removeHistory(keyword);
  }
}
