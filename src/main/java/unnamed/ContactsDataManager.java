/*
 * Imports the device's contacts through the inherited content-data machinery and stores the last
 * imported count and time in settings. Data changes and enabling schedule a delayed import on the
 * inherited handler; the posted ContactsImportRunnable clears importScheduled and starts the
 * import. checkCursor decides whether a cursor is worth importing, and logImportResult or
 * logAccessFailure update the stored count and timestamp that choose the next delay. Rows are
 * Object arrays in CONTACT_PROJECTION order.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;

import com.google.android.apps.inputmethod.libs.framework.core.AbstractContentDataManager;

public final class ContactsDataManager extends AbstractContentDataManager
{

    private static final String[] CONTACT_PROJECTION;
    private static ContactsDataManager sInstance;
    /**
     * Set while an import is posted but not yet run, so a second post is blocked; cleared by the
     * runnable and on disable.
     */
    boolean importScheduled;
    private final Runnable importRunnable = new ContactsImportRunnable(this);

    /**
     * Indexes 0, 1 and 2 follow CONTACT_PROJECTION: display name, starred flag, times contacted.
     */
    public static String getDisplayName(Object row[])
    {
        return (String)row[0];
    }

    public static boolean isStarred(Object row[])
    {
        return ((Integer)row[1]).intValue() != 0;
    }

    public static int getTimesContacted(Object row[])
    {
        return ((Integer)row[2]).intValue();
    }

    private ContactsDataManager(Context context)
    {
        super(context);
    }

    private void scheduleImport()
    {
        if(!importScheduled && enabled)
        {
            importScheduled = true;
            Handler handler1 = handler;
            Runnable runnable = importRunnable;
            int contactsCount = settings.getInt("user_contacts_count");
            long importTimestamp = settings.getLong("user_contacts_import_timestamp");
            long delayMillis;
            // Delays: 60000 ms (one minute) when count and timestamp are both 0, as after enabling
            // or resetImportState; 28800000 ms (16 × 30 minutes, eight hours) when the count is 0
            // but a timestamp is set, as after logAccessFailure or an import of zero rows;
            // otherwise 1800000 ms (30 minutes).
            if(contactsCount == 0 && importTimestamp == 0L)
                delayMillis = 60000L;
            else
            if(contactsCount == 0 && importTimestamp != 0L)
                delayMillis = 1800000L * 16;
            else
                delayMillis = 1800000L;
            handler1.postDelayed(runnable, delayMillis);
        }
    }

    @Override
    public final void onDataChanged()
    {
        scheduleImport();
    }

    /**
     * Lazy singleton; only the first caller's Context is used.
     */
    public static synchronized ContactsDataManager getInstance(Context context)
    {
        if(sInstance == null)
            sInstance = new ContactsDataManager(context);
        return sInstance;
    }

    @Override
    public final void onEnabledChanged(boolean nowEnabled)
    {
        if(nowEnabled)
        {
            // Zeroing both values makes the next scheduleImport choose the one-minute delay.
            settings.putInt("user_contacts_count", 0);
            settings.putLong("user_contacts_import_timestamp", 0L);
            scheduleImport();
        } else
        {
            // Clearing the flag along with removing the pending runnable lets a later enable post
            // again.
            importScheduled = false;
            handler.removeCallbacks(importRunnable);
        }
    }

    public final void registerHandler(AbstractContentDataManager.ContentDataHandler dataHandler)
    {
        addHandler(dataHandler);
    }

    @Override
    public final String[] getProjection()
    {
        return CONTACT_PROJECTION;
    }

    @Override
    public final Uri getContentUri()
    {
        return ContactsContract.Contacts.CONTENT_URI;
    }

    @Override
    public final int getSettingKeyId()
    {
        return 2131231152;
    }

    // Returns true when the contacts count changed or the last import is older than a day.
    @Override
    public final boolean checkCursor(Cursor cursor)
    {
        boolean changed = false;
        int savedCount = settings.getInt("user_contacts_count");
        int count = cursor.getCount();
        long now = System.currentTimeMillis();
        // Example: 120 stored rows, a cursor of 120 and an import 3 hours ago give false; 121
        // rows, or 120 rows with a timestamp more than 86400000 ms (24 hours) old, give true. A
        // zero timestamp is older than that.
        if(count == savedCount && now - settings.getLong("user_contacts_import_timestamp") <= 86400000L)
        {
            (new Object[1])[0] = count;
            Logger.verbose();
        } else
        {
            changed = true;
        }
        return changed;
    }

    @Override
    public final void logAccessFailure()
    {
        super.logAccessFailure();
        // Only the time is stamped, so failures before any successful import leave the count at 0
        // with a non-zero time, which selects the eight-hour delay.
        settings.putLong("user_contacts_import_timestamp", System.currentTimeMillis());
    }

    @Override
    public final void logImportResult(int importedCount)
    {
        super.logImportResult(importedCount);
        settings.putInt("user_contacts_count", importedCount);
        settings.putLong("user_contacts_import_timestamp", System.currentTimeMillis());
    }

    public final synchronized void resetImportState()
    {
        settings.putInt("user_contacts_count", 0);
        settings.putLong("user_contacts_import_timestamp", 0L);
    }

    static 
    {
        CONTACT_PROJECTION = (new String[] {"display_name", "starred", "times_contacted"});
    }


}
