package cn.elroria.upontu.contractionrecorder.advertise;

/**
 * Tells the screen whether its banner is showing an ad.
 */
public interface AdPlatformListener {
    /**
     * Called when the banner has an ad to show.
     */
    void onAdShown();

    /**
     * Called when no ad could be had.
     */
    void onAdFailed();
}
