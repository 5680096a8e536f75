package com.norradex.igao.igao.event;

/**
 * EventBus event: whether MainActivity shows the red dot on the user tab.
 */
public class UpdateUserInfoFresh {

    private final boolean show;

    public UpdateUserInfoFresh(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
