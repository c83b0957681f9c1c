package unnamed;

final class RepeatTask implements Runnable {
    private SoftKeyTouchHandler touchHandler;

    RepeatTask(SoftKeyTouchHandler touchHandler) {
        this.touchHandler = touchHandler;
    }

    @Override
    public void run() {
        // Repeating continues only while the current action is a repeatable one. Otherwise the
        // flag drops and nothing is posted again.
        touchHandler.repeatScheduled =
                touchHandler.hasCurrentAction() && touchHandler.currentAction.isRepeatable;

        if (touchHandler.repeatScheduled) {
          // Each later repeat waits repeatInterval ms instead of the first delay.
          touchHandler.fireAction(touchHandler.currentAction, true);

            // Re-schedule the repeat
            touchHandler.handler.postDelayed(touchHandler.repeatTask, touchHandler.getKeyDef().repeatInterval);
        }
    }
}
