/*
 * Posted by ContactsDataManager; clears its pending flag before starting the import so later
 * changes can schedule again.
 */
package unnamed;

final class ContactsImportRunnable
    implements Runnable
{

    private ContactsDataManager owner;

    ContactsImportRunnable(ContactsDataManager contactsDataManager)
    {
        owner = contactsDataManager;
    }

    @Override
    public final void run()
    {
        owner.importScheduled = false;
        owner.startImport();
    }
}
