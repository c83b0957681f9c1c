/*
 * Draws one frame of the ink fadeout for a StrokeInputController, reading and updating its timing
 * fields, alpha controller, strokes and overlay view directly. Each run advances the alphas by the
 * time since the last frame and redraws the strokes. It then either reschedules itself 30 ms later
 * or, once the last alpha is no longer positive, runs the completion callback and zeroes the frame
 * counters.
 */
package unnamed;

final class FadeoutRunnable implements Runnable {

    private StrokeInputController owner;

    FadeoutRunnable(StrokeInputController owner) {
        this.owner = owner;
    }

    // One frame must be at least 30 milliseconds in alpha fadeout animation.
    private static final int MINIMUM_FRAME_DELAY = 30;

    @Override
    public void run() {
        long currentTime = System.currentTimeMillis();

        // Adds one frame delay to the real gap, so a run exactly 30 ms after the last gives 60 and
        // a fade step of 2.0. The first run after endStroke, which sets lastFrameTime just before
        // scheduling, gives about 30 and a step of 1.0.
        long currentLoopTime = currentTime - owner.lastFrameTime + MINIMUM_FRAME_DELAY;
        owner.fadeoutAccumulatedTime += currentLoopTime;
        owner.lastFrameTime = currentTime;

        owner.fadeoutManager.fadeAlphas(currentLoopTime / (float) MINIMUM_FRAME_DELAY);

        long accumulatedTime = owner.fadeoutAccumulatedTime;
        long elapsedTime = currentTime - owner.drawStartTime;

        new StringBuilder(106).append("currentLoopTime:").append(currentLoopTime).append(", mFadeoutAccumulatedTime:")
                .append(accumulatedTime).append(" vs ").append(elapsedTime);
        Logger.log();
        owner.fadeoutManager.logAlphas();
        // Check if there is still a partial line in the view.
        boolean hasPartialLine = owner.fadeoutManager.isLastAlphaPositive();

        owner.frameCount = owner.frameCount + 1;

        long beginTime = System.currentTimeMillis();

        owner.overlayView.drawStrokes(owner.strokes, owner.fadeoutManager.alphas);
        int numStrokes = owner.strokes.size();

        long endTime = System.currentTimeMillis();

        new StringBuilder(55).append("draw ").append(numStrokes).append(" takes ").append(endTime - beginTime)
                .append(" miliseconds");
        Logger.log();

        // Check if there are unfinished ink fadeouts.
        if (hasPartialLine) {
            // Prepare for the next animation frame.
            owner.scheduleFadeout(MINIMUM_FRAME_DELAY);
        } else {
            // There is no partial lines to be drawn.
            if (owner.completionCallback != null) {
                owner.completionCallback.run();
            }
            int frames = owner.frameCount;
            long totalTime = System.currentTimeMillis() - owner.drawStartTime;
            long totalAccumulatedTime = owner.fadeoutAccumulatedTime;
            new StringBuilder(86).append("draw").append(frames).append("times takes ").append(totalTime)
                    .append(" accumulated_time: ").append(totalAccumulatedTime);
            Logger.log();

            // Zeroing these lets the next endStroke start its own fadeout timing from scratch.
            owner.drawStartTime = 0;
            owner.frameCount = 0;
            owner.fadeoutAccumulatedTime = 0;
        }
    }

}
