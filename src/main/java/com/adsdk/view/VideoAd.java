/*
 * Video ad model with parsed fields behind plain getters and a lock-guarded map of lifetime
 * events. It also has a download step that writes the video bytes into a temporary file and
 * records that file's path.
 */
package com.adsdk.view;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

final class VideoAd extends AdModel {
    AdParams adParams = new AdParams();
    EndCard endCard = new EndCard();
    ContentBarData contentBar;
    AdEvents events = new AdEvents();
    String videoUrl, videoClickThrough;
    boolean needFullscreen;
    /**
     * transient keeps this device-local path out of the serialised form.
     */
    transient String downloadedVideoLocalUri;
    private final HashMap<String, Object> lifetimeEvents = new HashMap<>();

    AdParams getAdParams() { return adParams; }
    EndCard getEndCard() { return endCard; }
    ContentBarData getContentBar() { return contentBar; }
    AdEvents getEvents() { return events; }
    String getVideoClickThrough() { return videoClickThrough; }
    String getDownloadedVideoLocalUri() { return downloadedVideoLocalUri; }
    boolean isNeedFullscreen() { return needFullscreen; }

    synchronized void addLifeTimeEvent(String name, Object value) {
        lifetimeEvents.put(name, value);
    }

    /**
     * Returns a copy made under the lock, so callers can iterate it while other threads keep
     * adding events.
     */
    synchronized HashMap<String, Object> getLifetimeEvents() {
        return new HashMap<>(lifetimeEvents);
    }

    /** Downloads the video into dir; on failure the local path stays null and the web player is used. */
    void download(File dir) {
        try {
            // createTempFile adds a unique part to the name, so repeated downloads into the same
            // dir do not overwrite each other. The path is assigned only after the whole body is
            // written, so any exception leaves it null.
            File file = File.createTempFile("ad-video", ".mp4", dir);
            Files.write(file.toPath(), SdkUtils.get(videoUrl));
            downloadedVideoLocalUri = file.getPath();
        } catch (Exception ignored) {
        }
    }
}
