/*
 * Runnable that CandidatePopupHelper posts to its Handler. Each run repositions and shows the
 * popup.
 */
package unnamed;

final class PopupUpdateTask implements Runnable
{
    private CandidatePopupHelper owner;

    PopupUpdateTask(CandidatePopupHelper owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.updatePosition();
    }
}
