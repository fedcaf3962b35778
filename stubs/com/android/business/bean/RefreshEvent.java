// Stand-in for the app maker's refresh event (com.android.business.bean.RefreshEvent): the sticky EventBus event
// event/RefreshEventSubscriber posts when a result asks for a refresh.
package com.android.business.bean;

public class RefreshEvent {
}
