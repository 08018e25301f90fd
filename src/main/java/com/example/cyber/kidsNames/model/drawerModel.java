package com.example.cyber.kidsNames.model;

/**
 * One drawer row: its title and icon, at its index in the items array.
 */
public class drawerModel
{
    private int position;
    private String drawerTitle;
    private int icon;

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Row 0 of the drawer is the header, so item i of the array sits at row i + 1.
     */
    public String getDrawerTitle() {
        return drawerTitle;
    }

    public void setDrawerTitle(String drawerTitle) {
        this.drawerTitle = drawerTitle;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * An int, so this holds a resource id and not a drawable.
     */
    public void setIcon(int icon) {
        this.icon = icon;
    }
}
