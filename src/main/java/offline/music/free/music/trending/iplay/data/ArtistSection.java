/*
 * Wraps one OnlineArtist as a section list entry labelled with a header string.
 */
package offline.music.free.music.trending.iplay.data;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ArtistSection extends SectionEntity<OnlineArtist> {

    public ArtistSection(String header, OnlineArtist playList) {
        super(playList);
        this.header = header;
    }

}
