/*
 * Pairs a title string with a Fragment; both public fields can be reassigned.
 */
package offline.music.free.music.trending.iplay.search.model;

import android.support.v4.app.Fragment;

public class TitledFragment {

  public String title;
  public Fragment fragment;

  public TitledFragment(String title, Fragment fragment) {
    this.title = title;
    this.fragment = fragment;
  }
}
