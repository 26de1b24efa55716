package mxhd.ad.mi;

public class MIADManager {

    /**
     * Private so the only instance is the one built by the holder class.
     */
    private MIADManager() {

    }

    //静态内部类
    private static class SingletonClassInstance {
        /**
         * The JVM builds this once, when the holder class is first initialised, and class
         * initialisation is thread-safe.
         */
        private static final MIADManager instance = new MIADManager();
    }

    //获取单例对象
    public static MIADManager getInstance() {
        // The first call triggers the holder's loading; every later call returns that same object.
        return SingletonClassInstance.instance;
    }

    public void createBannerAd(String adId, MIBannerStyle bannerStyle, String animType) {
    }

    public void updateBannerAd(String adId, MIBannerStyle bannerStyle, String animType) {
    }

    public void operateBannerAd(String adId, String operateType, String animType) {
    }

    public void createNativeAd(String adId, MINativeStyle style, String animType) {
    }

    public void updateNativeAd(String adId, MINativeStyle style, String animType) {
    }

    public void operateNativeAd(String adId, String type, String args) {
    }

    public void createInterstitialAd(String adId, String animType) {
    }

    public void operateInterstitialAd(String adId, String type, String message) {
    }

    public void createRewardVideo(String adId, String animType) {
    }

    public void operateVideoAd(String adId, String type, String message) {
    }
}
