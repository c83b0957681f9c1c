/*
 * Button handler for the confidential notice. It records the acknowledged version code in
 * preferences and clears ConfidentialBuildNotice.notice.
 */
package unnamed;

import android.content.DialogInterface;

final class NoticeAcknowledgeListener implements DialogInterface.OnClickListener
{
	private Preferences store;
	private int noticeVersion;

	NoticeAcknowledgeListener(Preferences store, int noticeVersion)
	{
		this.store = store;
		this.noticeVersion = noticeVersion;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton)
	{
		// With a null dialog, nothing is recorded and the stored notice stays set.
		if (dialog != null)
		{
			this.store.putInt("confidential_notice", this.noticeVersion);
			ConfidentialBuildNotice.notice = null;
		}
	}
}
