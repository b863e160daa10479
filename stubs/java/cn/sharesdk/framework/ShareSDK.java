// Stand-in for ShareSDK's entry point cn.sharesdk.framework.ShareSDK (no share service here).
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
