// Stand-in for the app maker's API response wrapper (com.android.business.net.model.ApiResponse; the tree also
// named it api.model.ApiResponse, model.response.ApiResponse, net.response.BaseResponse, entity.response.BaseResponse
// and network.model.BaseResponse): the {"code", "data"} envelope the music API answers with, read by Gson.
package com.android.business.net.model;

import java.io.Serializable;

public class ApiResponse<T> implements Serializable {

    private int code;

    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
