package callbacks

import dialog.DialogAction
import rootcheck.RootAccessCallback

/**
 * The two answers of the rooted-device confirm dialog: the positive button approves access, the
 * negative one performs the dialog action.
 */
interface ConfirmCallback : RootAccessCallback, DialogAction
