package com.example.cyber.kidsNames.helper;

/**
 * One app of the more-apps lists; appIcon is the name of its drawable.
 */
public class MoreAppsModel
{
    private final String appName;
    private final String appLink;
    private final String appIcon;
    private final int position;

    /**
     * All fields are final, so an entry can't change once it is built.
     */
    public MoreAppsModel(String appName, String appLink, String appIcon, int position) {
        this.appName = appName;
        this.appLink = appLink;
        this.appIcon = appIcon;
        this.position = position;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppLink() {
        return appLink;
    }

    /**
     * A drawable name, not a resource id; it has to be looked up by name before it can be shown.
     */
    public String getAppIcon() {
        return appIcon;
    }
}
