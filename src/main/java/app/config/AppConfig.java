/*
 * Holds the ad log tag behind one shared instance, holder.
 */
package app.config;

public final class AppConfig {

    public static final AppConfig holder = new AppConfig();

    /**
     * 广告日志标签
     */
    public String getTag() {
        return "AdConfig";
    }
}
