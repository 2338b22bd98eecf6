package cn.elroria.upontu.contractionrecorder;

/**
 * Runs 2000 ms after launch and does what the skip control does.
 */
class LaunchDelayTask implements Runnable {

    final LaunchActivity activity;

    LaunchDelayTask(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Null is passed in place of the clicked view.
        activity.skip(null);
    }
}
