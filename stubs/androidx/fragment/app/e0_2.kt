// Stand-in for an R8-renamed library type: the merged androidx.activity.result.contract.ActivityResultContracts
// under its shrunk name. The code builds it with kind 1, which is RequestMultiplePermissions (LaunchActivity's
// permission launcher, launched with an array of permissions); it hands on to the real contract.
package androidx.fragment.app

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class e0_2(val kind: Int) : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    private val contract = ActivityResultContracts.RequestMultiplePermissions()

    override fun createIntent(context: Context, input: Array<String>): Intent =
        contract.createIntent(context, input)

    override fun getSynchronousResult(context: Context, input: Array<String>): SynchronousResult<Map<String, Boolean>>? =
        contract.getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> =
        contract.parseResult(resultCode, intent)
}
