package offline.music.free.music.trending.iplay.online.model;

import java.io.Serializable;

/**
 * One entry of the "datas" list of the seat response (ListResponse); no caller reads its fields.
 */
public class OnlineItem implements Serializable {
}
