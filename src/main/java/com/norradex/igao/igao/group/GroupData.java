package com.norradex.igao.igao.group;

/**
 * Where an adapter position stands in its group: its index there, and whether it ends the group.
 */
public class GroupData {

    private final int position;
    private final boolean lastViewInGroup;

    public GroupData(int position, boolean lastViewInGroup) {
        this.position = position;
        this.lastViewInGroup = lastViewInGroup;
    }

    /** The index inside the group; 0 is the group's first item, under its header. */
    public int getPosition() {
        return position;
    }

    public boolean isLastViewInGroup() {
        return lastViewInGroup;
    }
}
