/*
 * Background task started once the tracker is connected. It flushes the tracker's pending log
 * events with a 15-second limit, disconnects the client, and clears the tracker's tracking flag
 * when it finishes or is cancelled.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.concurrent.TimeUnit;

final class FlushLogTask extends AsyncTask<Void, Void, Boolean>
{
	private PlayLogTracker tracker;

	FlushLogTask(PlayLogTracker tracker)
	{
		this.tracker = tracker;
	}

	@Override
	protected Boolean doInBackground(Void... params)
	{
		return flushLogs ();
	}

	@Override
	protected void onPostExecute(Boolean success)
	{
		clearTrackingFlag ();
	}

	protected Boolean flushLogs ()
	{
		// The flush blocks, so it must stay off the UI thread.
		Preconditions.checkState (!ThreadUtils.isUiThread(), "flushAndDisconnect should never be run from UI thread");
		tracker.logClient.flush (tracker.apiClient, 15000L /* 15 seconds */, TimeUnit.MILLISECONDS);
		tracker.apiClient.disconnect ();
		return true;
	}

	protected void clearTrackingFlag ()
	{
		tracker.tracking = false;
	}

	@Override
	protected void onCancelled()
	{
		tracker.tracking = false;
	}
}
