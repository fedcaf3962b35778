/*
 * Generic JSON wrapper. With no annotations, Gson reads its fields from the keys 'code' and 'data'
 * by name.
 */
package offline.music.free.music.trending.iplay.data;

import java.io.Serializable;

public class GenericResponse<T extends Serializable> implements Serializable {

    private int code;

    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
