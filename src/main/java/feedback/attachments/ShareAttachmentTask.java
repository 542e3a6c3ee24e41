/*
 * Turns the URIs carried by an intent into Attachment objects on the worker thread. Back on the
 * main thread it rejects the whole batch if any item is over the size limit; otherwise it adds
 * each titled attachment to the owning fragment's list and grid. The progress dialog created in
 * onPreExecute is shared state that onPostExecute casts and dismisses, so onPreExecute has to run
 * first.
 */
package feedback.attachments;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zoho.zcaller.interactor.AppInteractor;


import java.util.ArrayList;
import java.util.Iterator;

/**
 * Loads attachments from an intent (type 0) with a progress dialog in mProgressDialog. The account
 * jobs that were merged in are in ShareAttachmentTaskAccountsRoles.
 */
public final class ShareAttachmentTask extends AsyncTask {
    /**
     * Stored as Object and cast back to ProgressDialog where it is used.
     */
    public Object mProgressDialog;
    public final Context context;
    public final int type;
    public final Object owner;
    public final Object input;

    public ShareAttachmentTask(AttachmentFragment attachmentFragment, Intent intent, FragmentActivity activity) {
        this.type = 0;
        this.owner = attachmentFragment;
        this.input = intent;
        this.context = activity;
    }

    /**
     * The only constructor sets type 0, which lands in this default branch. ClipData items take
     * priority over getData(), so a multi-select intent gives one attachment per item and an
     * intent with neither gives an empty list.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.type) {
            default: {
                ArrayList attachments = new ArrayList();
                Intent intent = (Intent) this.input;
                AttachmentFragment fragment = (AttachmentFragment) this.owner;
                if (intent.getClipData() != null) {
                    ClipData clipData = intent.getClipData();

                    for (int i = 0; i < clipData.getItemCount(); ++i) {
                        Uri uri = clipData.getItemAt(i).getUri();
                        attachments.add(fragment.resolveAttachment(uri, uri.getScheme(), null));
                    }
                } else if (intent.getData() != null) {
                    Uri uri = intent.getData();
                    attachments.add(fragment.resolveAttachment(uri, uri.getScheme(), null));
                }

                return attachments;
            }
        }
    }

    @Override
    public void onPreExecute() {
        switch (this.type) {
            case 0:
                this.mProgressDialog = new ProgressDialog(this.context);
                ((ProgressDialog) this.mProgressDialog).setTitle(((AttachmentFragment) this.owner).getResources().getString(R.string.core_preparing_attachments_message));
                ((ProgressDialog) this.mProgressDialog).setProgress(0);
                ((ProgressDialog) this.mProgressDialog).show();
                break;
            default:
                super.onPreExecute();
        }
    }

    @Override
    public void onProgressUpdate(Object[] params) {
        switch (this.type) {
            default:
                super.onProgressUpdate(params);
                break;
            case 0:
                // attachment loading reports no progress
                break;
        }
    }

    /**
     * Checks sizes first: the do-while stops at the first duration above 15,000,000, so exactly
     * 15,000,000 passes. Example: sizes 4,000,000 and 16,000,000 show the size toast and add
     * neither item. An empty list passes the check and adds nothing.
     */
    @Override
    public final void onPostExecute(Object result) {
        switch (this.type) {
            default: {
                AttachmentFragment fragment = (AttachmentFragment) this.owner;
                ArrayList attachments = (ArrayList) result;
                ((ProgressDialog) this.mProgressDialog).dismiss();
                fragment.getClass();
                attachments.size();
                AppInteractor.INSTANCE.getClass();
                AppInteractor.INSTANCE.getClass();
                Iterator iterator = attachments.iterator();

                long size;
                do {
                    if (!iterator.hasNext()) {
                        for (int i = 0; i < attachments.size(); ++i) {
                            size = ((Attachment) attachments.get(i)).duration;
                        }

                        AppInteractor.INSTANCE.getClass();

                        for (Object item : attachments) {
                            Attachment attachment = (Attachment) item;
                            AppInteractor.INSTANCE.getClass();
                            // Entries with an empty title are skipped; each other entry is copied
                            // into the fragment's list and gets its own tile.
                            if (!attachment.title.equals("")) {
                                size = attachment.duration;
                                fragment.attachments.add(new Attachment(attachment.title, attachment.uri, size, attachment.mimeType));
                                fragment.addAttachmentView(attachment.title, attachment.duration, attachment.uri);
                            }
                        }

                        return;
                    }

                    size = ((Attachment) iterator.next()).duration;
                    AppInteractor.INSTANCE.getClass();
                } while (size <= 15000000L);

                // an attachment is larger than 15 MB
                Context fragmentContext = fragment.getContext();
                String message = fragment.getString(R.string.feedback_compose_attachments_file_size_error);
                AppInteractor.INSTANCE.getClass();
                // The limit reaches the message as the text "15".
                Toast.makeText(fragmentContext, String.format(message, String.valueOf(15)), 0).show();
                return;
            }
        }
    }
}
