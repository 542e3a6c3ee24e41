// Stand-in for Play services' TaskCompletionSource as the inlined TaskUtil.setResultOrApiException reaches it,
// tasks.TaskSource: task is the real TaskCompletionSource, which sets the task's result or exception.
package tasks

import com.google.android.gms.tasks.TaskCompletionSource

class TaskSource(@JvmField val task: TaskCompletionSource<Any?>)
