/*
 * One settings row's icon resource id and display name as mutable fields; until set, they stay 0
 * and null.
 */
package com.listitem;

public class SettingsOptionItem {
    private int iconId;
    private String settings_name;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getSettings_name() {
        return settings_name;
    }

    public void setSettings_name(String settings_name) {
        this.settings_name = settings_name;
    }
}
