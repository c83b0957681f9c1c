/*
 * Deferred call that hands a list of readings to the controller's IME delegate, skipped when the
 * controller's sentence id no longer matches the one captured at construction.
 */
package unnamed;

import java.util.List;

final class ReadingCandidatesTask
    implements Runnable
{

    private CandidateController controller;
    private int expectedId;
    private List readings;

    ReadingCandidatesTask(CandidateController candidatecontroller, int i, List list)
    {
        controller = candidatecontroller;
        expectedId = i;
        readings = list;
    }

    @Override
    public final void run()
    {
        if(expectedId == CandidateController.getSentence_Id())
            controller.imeDelegate.setReadingTextCandidates(readings);
    }
}
