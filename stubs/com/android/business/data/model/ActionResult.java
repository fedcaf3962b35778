// Stand-in for the app maker's action result (com.android.business.data.model.ActionResult): a result carrying a
// code; code 103 asks for a refresh (event/RefreshEventSubscriber).
package com.android.business.data.model;

public class ActionResult {

    private int code;

    public ActionResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
