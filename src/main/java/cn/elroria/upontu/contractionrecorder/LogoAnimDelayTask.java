package cn.elroria.upontu.contractionrecorder;

/**
 * Runs 200 ms after launch and starts the logo animation.
 */
class LogoAnimDelayTask implements Runnable {

    final LaunchActivity activity;

    LogoAnimDelayTask(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startLogoAnimation();
    }
}
