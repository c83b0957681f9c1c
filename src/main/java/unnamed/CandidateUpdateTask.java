package unnamed;

final class CandidateUpdateTask
    implements Runnable
{

    private CandidateController controller;
    private int expectedId;
    private boolean isFinal;

    /**
     * i is the sentence id when the task was created. flag is passed through as isFinal.
     */
    CandidateUpdateTask(CandidateController candidatecontroller, int i, boolean flag)
    {
        controller = candidatecontroller;
        expectedId = i;
        isFinal = flag;
    }

    // Skips the update when a newer sentence has started since this task was posted.
    @Override
    public final void run()
    {
        if(expectedId == CandidateController.getSentence_Id())
            controller.imeDelegate.textCandidatesUpdated(isFinal);
    }
}
