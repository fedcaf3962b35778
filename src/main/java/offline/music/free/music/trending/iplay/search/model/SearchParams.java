/*
 * Holds search settings: a position, a state code, and online first, second and genre selections.
 * The class only reads its fields, so they keep index 0, state 4097 and null selections unless set
 * from outside. Each isState method compares state with one code; under the default only
 * isStateTwo is true.
 */
package offline.music.free.music.trending.iplay.search.model;

import offline.music.free.music.trending.iplay.data.GenresFirst;
import offline.music.free.music.trending.iplay.data.OnlineFirstType;
import offline.music.free.music.trending.iplay.data.OnlineSecondType;

public class SearchParams {

    private int index;

    // one of 4096, 4097 (default) or 4098
    private int state = 4097;

    private OnlineFirstType firstType;
    private OnlineSecondType secondType;

    private GenresFirst genresFirst;


    public int getIndex() {
        return index;
    }

    public OnlineFirstType getFirstType() {
        return firstType;
    }

    public OnlineSecondType getSecondType() {
        return secondType;
    }

    public GenresFirst getGenresFirst() {
        return genresFirst;
    }

    public boolean isStateOne() {
        return state == 4096;
    }

    public boolean isStateTwo() {
        return state == 4097;
    }

    public boolean isStateThree() {
        return state == 4098;
    }


}
