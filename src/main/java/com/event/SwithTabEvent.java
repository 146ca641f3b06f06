/*
 * An immutable event carrying one tab index; any int is accepted.
 */
package com.event;

public class SwithTabEvent {
    private final int tabPosition;

    public SwithTabEvent(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public int getTabPosition() {
        return tabPosition;
    }
}
