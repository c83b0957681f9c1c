/*
 * Deferred step that passes new text candidates, their source candidate and a final flag to the
 * controller's IME delegate. It does so only if the controller's sentence id still equals the id
 * captured at construction, so results for an abandoned sentence are dropped.
 */
package unnamed;

import java.util.List;

final class CandidateAppendTask
    implements Runnable
{

    private CandidateController controller;
    private int expectedId;
    private List candidates;
    private Candidate source;
    private boolean isFinal;

    @Override
    public final void run()
    {
        if(expectedId == CandidateController.getSentence_Id())
            controller.imeDelegate.appendTextCandidates(candidates, source, isFinal);
    }

    CandidateAppendTask(CandidateController controller, int expectedId, List candidates, Candidate source, boolean isFinal)
    {
        this.controller = controller;
        this.expectedId = expectedId;
        this.candidates = candidates;
        this.source = source;
        this.isFinal = isFinal;
    }
}
