/* Plain stand-in for AppUpdater (see ../AppUpdaterUtils.java): the store's newest version. */
package com.github.javiersantos.appupdater.objects;

public class Update {
    private final String releaseNotes;

    public Update(String releaseNotes) {
        this.releaseNotes = releaseNotes;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }
}
