package unnamed;

final class CandidateUpdateTask
    implements Runnable
{

    private CandidateController controller;
    private int expectedId;
    private boolean isFinal;

    /**
     * expectedId is the sentence id when the task was created.
     */
    CandidateUpdateTask(CandidateController controller, int expectedId, boolean isFinal)
    {
        this.controller = controller;
        this.expectedId = expectedId;
        this.isFinal = isFinal;
    }

    // Skips the update when a newer sentence has started since this task was posted.
    @Override
    public final void run()
    {
        if(expectedId == CandidateController.getSentence_Id())
            controller.imeDelegate.textCandidatesUpdated(isFinal);
    }
}
