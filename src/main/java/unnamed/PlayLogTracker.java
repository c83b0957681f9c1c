/*
 * Process-wide singleton that sends log events through a logging client over an API connection.
 * Each trackEvent connects the client, queues the event and sets the tracking flag. Once
 * connected, onConnected starts a FlushLogTask that flushes and disconnects; that task, or a
 * connection failure, clears the flag. The client fields and the flag are package-visible so
 * FlushLogTask can reach them.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.apps.inputmethod.libs.framework.core.ILogTracker;

/**
 * Tracks log events and sends them through the Play Services logging API.
 */
public final class PlayLogTracker implements ILogTracker, ConnectionCallbacks, ConnectionFailedListener
{
	private static PlayLogTracker instance;

	LogClient logClient;
	ApiConnection apiClient;
	boolean tracking;

	public synchronized static PlayLogTracker getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new PlayLogTracker(context);
		}
		return instance;
	}

	private PlayLogTracker(Context context)
	{
		logClient = new LogClient(context, 59, null, null);
		apiClient = new ApiClientBuilder(context).addApi2(LogClient.API).build();
		apiClient.registerConnectionCallbacks(this);
		apiClient.registerConnectionFailedListener(this);
	}

	@Override
	public synchronized void trackEvent(LogEvent event, int eventCode)
	{
		try
		{
			// Any exception from connect is logged, and the event is dropped before it is queued.
			apiClient.connect();
		}
		catch (Exception ex)
		{
			Logger.logMessage("Shouldn't happen in production code.");
			return;
		}

		LogEventRequest logBuilder = logClient.newEvent(EventConverter.toBytes(event));
		logBuilder.setEventCode(eventCode);
		logBuilder.log(apiClient);
		// Set only after the event is queued; FlushLogTask or onConnectionFailed clears it.
		tracking = true;
        Logger.debugTrace ();
	}

	@Override
	public void onConnected(Bundle bundle)
	{
		Preconditions.checkState (ThreadUtils.isUiThread(), "onConnected should run from UI thread");
		// Each connection starts a new flush task, which runs in the background because the flush
		// blocks.
		new FlushLogTask(this).execute();
	}

	@Override
	public void onConnectionSuspended(int cause)
	{
        Logger.debugTrace ();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result)
	{
		Logger.logErrorFormat("PlayLogger can't connect to GoogleApiClient: %d", result.getErrorCode());
		tracking = false;
	}

	@Override
	public synchronized boolean isTrackingStarted()
	{
		return tracking;
	}
}
