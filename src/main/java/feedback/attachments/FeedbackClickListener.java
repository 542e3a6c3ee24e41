/*
 * Handles three kinds of click on the attachment screen, chosen by the type given at construction:
 * 0 and 1 replace the host activity's frame with the diagnostics or the log fragment, and any
 * other value deletes the tapped attachment tile. The owner fragment supplies the activity through
 * its listener field, and the removal path edits the owner's attachment list, grid and header
 * views in place.
 */
package feedback.attachments;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.zcaller.interactor.AppInteractor;

import com.zoho.vtouch.feedback.FeedbackActivity;

public final class FeedbackClickListener implements View.OnClickListener {
    public final AttachmentFragment owner;
    public final int type;

    public FeedbackClickListener(AttachmentFragment attachmentFragment, int i) {
        this.type = i;
        this.owner = attachmentFragment;
    }

    @Override
    public final void onClick(View view) {
        // Both fragment cases store the new fragment on the activity before the transaction runs,
        // and addToBackStack lets the back button return to the attachment screen.
        switch (this.type) {
            case 0: {
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.owner.listener;
                feedbackActivity.showTitle(feedbackActivity.getResources().getString(R.string.vtouch_core_json_info_header_title));
                feedbackActivity.feedbackModel = new JsonInfoFragment();
                FragmentManager transaction = feedbackActivity.getSupportFragmentManager();
                transaction.getClass();
                FragmentTransaction record = transaction.beginTransaction();
                record.replace(R.id.frame, feedbackActivity.feedbackModel, null);
                record.addToBackStack(null);
                record.commit();
                return;
            }
            case 1: {
                FeedbackActivity feedbackActivity2 = (FeedbackActivity) this.owner.listener;
                feedbackActivity2.showTitle(feedbackActivity2.getResources().getString(R.string.vtouch_core_zia_exception_log_title));
                feedbackActivity2.feedbackCallback = new LogFragment();
                FragmentManager transaction2 = feedbackActivity2.getSupportFragmentManager();
                transaction2.getClass();
                FragmentTransaction record2 = transaction2.beginTransaction();
                record2.replace(R.id.frame, feedbackActivity2.feedbackCallback, null);
                record2.addToBackStack(null);
                record2.commit();
                return;
            }
            default: {
                // The clicked view sits inside the tile, and when owner.fitImages is true the tile
                // is one level further up, so that flag decides which ancestor is removed from the
                // grid.
                View parentView = (View) view.getParent();
                if (this.owner.fitImages) {
                    parentView = (View) parentView.getParent();
                }
                this.owner.attachmentGrid.removeView(parentView);
                TextView fileNameTextView = (TextView) parentView.findViewById(R.id.attachment_title);
                fileNameTextView.setTextColor(AppInteractor.INSTANCE.contentPrimaryColor());
                String fileName = fileNameTextView.getText().toString();
                // Finds the first attachment whose title equals the tile's label, so with
                // duplicate titles the earliest entry is removed; the loop assumes that a matching
                // entry exists.
                int foundIndex = 0;
                while (!fileName.equals(((Attachment) this.owner.attachments.get(foundIndex)).title)) {
                    foundIndex++;
                }
                long l = ((Attachment) this.owner.attachments.get(foundIndex)).duration;
                this.owner.attachments.remove(foundIndex);
                // Hides the header once the last tile is gone; the count below is read after
                // removal, so removing one of three tiles shows the attachments label followed by
                // " (2)".
                if (this.owner.attachmentGrid.getChildCount() == 0) {
                    this.owner.attachmentHeader.setVisibility(View.GONE);
                }
                String childCount = Integer.toString(this.owner.attachmentGrid.getChildCount());
                String string = this.owner.getResources().getString(R.string.vtouch_attachments);
                String finalString = string + " (" + childCount + ")";
                ((TextView) this.owner.rootView.
                        findViewById(R.id.noAttachment)).setText(finalString);
                this.owner.attachmentGrid.getChildCount();
                return;
            }
        }
    }
}
