/*
 * Runs one of two account jobs off the main thread and hands its result to the AccountInfo on the
 * main thread. The constructor's int picks the job: 1 fetches a response for a string input
 * through the account, and any other value fetches a token for an AccountInfo input through
 * AccountsManager. onPostExecute switches on the same type, casts the result, and passes it with
 * the stored AppticsException to onResponse or onToken.
 */
package feedback.attachments;

import android.content.Context;
import android.os.AsyncTask;

import app.network2.ApiResponse;

import com.zoho.accounts.zohoaccounts.AccountInfo;
import com.zoho.accounts.zohoaccounts.AccountsManager;
import com.zoho.accounts.zohoaccounts.AuthToken;
import com.zoho.apptics.core.exceptions.AppticsException;

/**
 * The account jobs merged into ShareAttachmentTask: type 1 fetches a response for an account and
 * other values fetch a token, with the AppticsException callback in mProgressDialog. Nothing in the
 * app constructs them.
 */
public final class ShareAttachmentTaskAccountsRoles extends AsyncTask {
    /**
     * Holds the AppticsException given to the constructor, typed as Object; onPostExecute casts it
     * back before calling the account.
     */
    public Object mProgressDialog;
    public final Context context;
    public final int type;
    public final Object owner;
    public final Object input;

    public ShareAttachmentTaskAccountsRoles(AccountInfo accountInfo, Context context, Object obj, AppticsException appticsException, int i) {
        this.type = i;
        this.owner = accountInfo;
        this.context = context;
        this.input = obj;
        this.mProgressDialog = appticsException;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // type is final, so this switch and the one in onPostExecute take matching branches, and
        // the result's cast fits the job that made it.
        switch (this.type) {
            case 1:
                return ((AccountInfo) this.owner).fetchResponse(this.context, (String) this.input);
            default:
                // Here input must be an AccountInfo, while owner is used only once the token comes
                // back.
                return AccountsManager.Companion.getInstance(this.context).fetchToken((AccountInfo) this.input);
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.type) {
            case 1: {
                ApiResponse response = (ApiResponse) result;
                super.onPostExecute(response);
                AppticsException callback = (AppticsException) this.mProgressDialog;
                ((AccountInfo) this.owner).onResponse(this.context, (String) this.input, response, callback);
                return;
            }
            default: {
                AuthToken token = (AuthToken) result;
                super.onPostExecute(token);
                AppticsException callback = (AppticsException) this.mProgressDialog;
                ((AccountInfo) this.owner).onToken(this.context, token, callback);
            }
        }
    }
}
