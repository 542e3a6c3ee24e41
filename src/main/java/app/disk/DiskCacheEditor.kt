/*
 * Packs six unrelated roles into one class, each chosen by a constructor: reading a
 * domain-settings JSONObject, tracking per-index on/off changes in a fixed-size array, handling an
 * authentication error, two disk-cache editors (one over coil.disk types, one over DiskCache and
 * CacheEntry), and preparing an androidx.work specification. Calling a method on an object built
 * by another constructor fails with ClassCastException. The disk editors expect newSink or getFile
 * before a single commit or abort. The work role expects the constructor, then an optional
 * setBackoffDelay, then buildWorkRequest.
 */
package app.disk

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.work.OverwritingInputMerger
import androidx.work.r_2
import androidx.work.s_2

import coil.disk.h_2

import com.zoho.accounts.zohoaccounts.C0_2
import com.zoho.accounts.zohoaccounts.P0_2
import com.zoho.accounts.zohoaccounts.utils.BiometricFallbackVerificationActivity
import com.zoho.accounts.zohoaccounts.y_2
import com.zoho.accounts.zohoaccounts.z_2

import java.io.File
import java.io.IOException
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.TimeUnit

import okio.Path

import org.json.JSONException
import org.json.JSONObject

import util.closeQuietly
import workspec.WorkSpecification

/**
 * One class with several roles (the revoke-result role is com.zoho.accounts.zohoaccounts.UserRemovalCallback). Each constructor fixes what key, value, owner and closed hold, and
 * each method casts them for its matching constructor only.
 */
class DiskCacheEditor {
 @JvmField var key: Any? = null
 @JvmField var value: Any? = null
 @JvmField var owner: Any? = null
 /**
  * Its meaning depends on the role: is_prefixed for the JSON role, a pending-changes flag for the
  * tracker, a switch that allows the fallback branch in handleAuthFailure, a closed flag for the
  * coil editor, and a backoff-was-set flag for the work role.
  */
 @JvmField var closed: Boolean = false

 @Throws(JSONException::class)
 constructor(`object`: JSONObject) {
  // getString throws JSONException when a key is missing, so basedomain, server_url, location and
  // equivalent_basedomains are required, and getBoolean makes is_prefixed required too;
  // description is read with optString and is optional.
  key = `object`.getString("basedomain")
  `object`.getString("server_url")
  closed = `object`.getBoolean("is_prefixed")
  value = `object`.getString("location")
  `object`.optString("description")
  var getEquivalentBaseDomainRegex = `object`.getString("equivalent_basedomains")
  if (getEquivalentBaseDomainRegex != null && getEquivalentBaseDomainRegex.isNotEmpty()) {
   // same pieces as String.split(","), which drops trailing empty entries
   val split = getEquivalentBaseDomainRegex.split(",").dropLastWhile { it.isEmpty() }
   getEquivalentBaseDomainRegex = split.joinToString(separator = "") {
    "([^.]*" + it.replace(".", "\\.") + "$)|"
   }.let { it.substring(0, it.length - 1) }
    .replace("[^.]", ".")
  }
  // optJSONArray gives null when dCCustomDomains is absent or is not an array, so owner may be
  // null here.
  owner = `object`.optJSONArray("dCCustomDomains")
 }
 /**
  * Clamps the delay to between 10 s and 5 h, so 1 day (86,400,000 ms) becomes 18,000,000 ms and 3
  * s becomes 10,000 ms; setting closed records that a backoff was set, which buildWorkRequest
  * checks.
  */
 fun setBackoffDelay(duration: Long, timeUnit: TimeUnit) {
  closed = true
  val workSpec = value as WorkSpecification
  workSpec.backoffPolicy = 1
  var millis: Long
  millis = timeUnit.toMillis(duration)
  if (millis > 18000000L) {
   r_2.e().h()
   millis = 18000000L
  }
  if (millis < 10000L) {
   r_2.e().h()
   millis = 10000L
  }
  workSpec.backoffDelayDuration = millis
 }
 /**
  * All three arrays have length i, which collectStateChanges relies on when it indexes value and
  * owner by key's positions; a negative i throws NegativeArraySizeException.
  */
 constructor(i: Int) {
  key = LongArray(i)
  value = BooleanArray(i)
  owner = IntArray(i)
 }

 /**
  * Error code 11 stores the trimmed D of the user data in y_2.q, where the !! throws if q is null,
  * and calls k0 with the login id. Code 12 opens the fallback activity only when the device has a
  * secure lock and closed is true. Any other code, and 12 when those checks fail, is reported
  * through z_2.authorization_failed.
  */
 fun handleAuthFailure(errorCode: Int, errorString: String) {
  val activity = owner as FragmentActivity
  val keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
  val accountInfo = value as P0_2
  if (errorCode == 11) run {
   y_2.q!!.c =
    accountInfo.D.trim { it <= ' ' }
   (key as C0_2).k0(
    activity,
    mapOf("login_id" to accountInfo.y)
   )
  } else if (keyguardManager.isDeviceSecure && errorCode == 12 && closed) {
   val intentBiometric =
    Intent(activity, BiometricFallbackVerificationActivity::class.java).apply {
     putExtra("mzuid", accountInfo.A)
    }
   activity.startActivity(intentBiometric)
  } else {
   z_2.authorization_failed.apply {
    c = errorString
    u = Throwable(errorCode.toString() + "--" + errorString)
   }.run {
    // If C0_2.m is null, c and u are still set but nothing is reported.
    C0_2.m?.c(this)
   }
  }
 }

 constructor(sdk: C0_2, userData: P0_2, activity: FragmentActivity, closed: Boolean) {
  key = sdk
  value = userData
  owner = activity
  this.closed = closed
 }

 /**
  * Under the object lock, a count above 0 in key means on, and it is compared with the last state
  * in value. owner gets 1 for off-to-on, 2 for on-to-off and 0 for no change. For example, key [3,
  * 0] with value [false, true] gives [1, 2] and leaves value [true, false]. Returns a copy so
  * callers can't change owner, or null when closed is false.
  */
 fun collectStateChanges(): IntArray? {
  return synchronized(this) {
   if (closed) {
    (key as LongArray).forEachIndexed { index, l ->
     val changed: Boolean = l > 0
     if (changed != (value as BooleanArray)[index]) {
      (owner as IntArray)[index] = if (changed) 1 else 2
     } else {
      (owner as IntArray)[index] = 0
     }
     (value as BooleanArray)[index] = changed
    }
    closed = false
    (owner as IntArray).clone()
   } else {
    null
   }
  }
 }

 constructor(cache: h_2, entry: coil.disk.c_2) {
  owner = cache
  key = entry
  value = BooleanArray(2)
 }

 /**
  * Marks index as written before touching files, so any index other than 0 or 1 throws
  * ArrayIndexOutOfBoundsException first; it then makes sure the path exists by opening a sink and
  * closing it at once, all under the cache's lock.
  */
 fun newSink(index: Int): Path {
  return (owner as h_2).let { cache ->
   synchronized(cache) {
    if (closed) {
     throw IllegalStateException("editor is closed")
    }
    (value as BooleanArray)[index] = true
    val dirtyFile = (key as coil.disk.c_2).d[index]
    val fileSystem = cache.I
    if (!fileSystem.exists(dirtyFile)) {
     fileSystem.sink(dirtyFile).closeQuietly()
    }
    dirtyFile
   }
  }
 }

 /**
  * Throws IllegalStateException unless the entry's currentEditor is this editor; value holds flags
  * only for an entry that was not readable when the editor was built, and mkdirs makes the cache
  * directory exist before the first dirty file is returned.
  */
 fun getFile(): File {
  return (owner as DiskCache).run {
   synchronized(this) {
    val entry = (key as CacheEntry)
    if (entry.currentEditor !== this@DiskCacheEditor) {
     throw IllegalStateException()
    }
    if (!entry.readable) {
     (value as BooleanArray)[0] = true
    }
    val file = entry.dirtyFiles[0]
    directory.mkdirs()
    file
   }
  }
 }

 /**
  * Throws if already closed, passes the result to h_2.b only while the entry's g still points at
  * this editor, and marks the editor closed in either case, so a later commit or newSink throws.
  */
 fun commit(success: Boolean) {
  (owner as h_2).let { cache ->
   synchronized(cache) {
    if (closed) {
     throw IllegalStateException("editor is closed")
    }
    if ((key as coil.disk.c_2).g == this) {
     h_2.b(cache, this, success)
    }
    closed = true
   }
  }
 }

 @Throws(IOException::class)
 fun abort() {
  // Finishes the edit as failed; unlike commit, it does not check the closed flag.
  DiskCache.completeEdit(owner as DiskCache, this, false)
 }

 constructor(cache: DiskCache, entry: CacheEntry) {
  owner = cache
  key = entry
  // A readable entry needs no written flags, so value stays null; otherwise there is one flag per
  // cache value.
  value = if (entry.readable) null else BooleanArray(cache.valueCount)
 }

 /**
  * Starts with a random id, a spec naming the worker class, the class name as the first tag, and
  * OverwritingInputMerger; closed false means no backoff has been set yet.
  */
 constructor(workerClass: Class<*>) {
  closed = false
  owner = HashSet<String>()
  key = UUID.randomUUID()
  value = WorkSpecification((key as UUID).toString(), workerClass.name)
  val name = workerClass.name
  (owner as HashSet<String>).add(name)
  (value as WorkSpecification).inputMergerClassName = OverwritingInputMerger::class.java.name
 }

 /**
  * Rejects a set backoff when constraints.c is true, and rejects an expedited spec that has any of
  * the listed constraints or an initial delay above 0. The returned s_2 gets the current id, the
  * spec and the same tag set object. Afterwards this object moves to a fresh id and a new spec
  * copied field by field, so a second call returns an s_2 with a different id.
  */
 fun buildWorkRequest(): s_2 {
  if (closed && (value as WorkSpecification).constraints.c) {
   throw IllegalArgumentException("Cannot set backoff criteria on an idle mode job")
  }
  val id = key as UUID
  val spec = value as WorkSpecification
  val tags = owner as HashSet<String>
  val builder = s_2()
  builder.a = id
  builder.b = spec
  builder.c = tags
  val constraints = spec.constraints
  val hasUnsupportedConstraints =
   constraints.h.a.size > 0 || constraints.d || constraints.b || constraints.c
  if (spec.expedited) {
   if (hasUnsupportedConstraints) {
    throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
   }
   if (spec.initialDelay > 0L) {
    throw IllegalArgumentException("Expedited jobs cannot be delayed")
   }
  }
  // continue with a copy of the spec under a new id
  key = UUID.randomUUID()
  val oldWorkSpec = value as WorkSpecification
  val newWorkSpec = WorkSpecification()
  newWorkSpec.state = 1
  newWorkSpec.input = androidx.work.h_2.b
  newWorkSpec.output = androidx.work.h_2.b
  newWorkSpec.constraints = androidx.work.c_2.i
  newWorkSpec.backoffPolicy = 1
  newWorkSpec.backoffDelayDuration = 30000L
  newWorkSpec.scheduleRequestedAt = -1L
  newWorkSpec.outOfQuotaPolicy = 1
  newWorkSpec.id = oldWorkSpec.id
  newWorkSpec.workerClassName = oldWorkSpec.workerClassName
  newWorkSpec.state = oldWorkSpec.state
  newWorkSpec.inputMergerClassName = oldWorkSpec.inputMergerClassName
  newWorkSpec.input = androidx.work.h_2(oldWorkSpec.input)
  newWorkSpec.output = androidx.work.h_2(oldWorkSpec.output)
  newWorkSpec.initialDelay = oldWorkSpec.initialDelay
  newWorkSpec.intervalDuration = oldWorkSpec.intervalDuration
  newWorkSpec.flexDuration = oldWorkSpec.flexDuration
  val oldConstraints = oldWorkSpec.constraints
  val constraintsCopy = androidx.work.c_2(0)
  constraintsCopy.a = 1
  constraintsCopy.f = -1L
  constraintsCopy.g = -1L
  constraintsCopy.h = androidx.work.e_2()
  constraintsCopy.b = oldConstraints.b
  constraintsCopy.c = oldConstraints.c
  constraintsCopy.a = oldConstraints.a
  constraintsCopy.d = oldConstraints.d
  constraintsCopy.e = oldConstraints.e
  // h is assigned by reference, so the new constraints share that object with the old spec.
  constraintsCopy.h = oldConstraints.h
  newWorkSpec.constraints = constraintsCopy
  newWorkSpec.runAttemptCount = oldWorkSpec.runAttemptCount
  newWorkSpec.backoffPolicy = oldWorkSpec.backoffPolicy
  newWorkSpec.backoffDelayDuration = oldWorkSpec.backoffDelayDuration
  newWorkSpec.lastEnqueueTime = oldWorkSpec.lastEnqueueTime
  newWorkSpec.minimumRetentionDuration = oldWorkSpec.minimumRetentionDuration
  newWorkSpec.scheduleRequestedAt = oldWorkSpec.scheduleRequestedAt
  newWorkSpec.expedited = oldWorkSpec.expedited
  newWorkSpec.outOfQuotaPolicy = oldWorkSpec.outOfQuotaPolicy
  value = newWorkSpec
  // The new id is set last, after the old id was copied in, so only the returned s_2 keeps the
  // previous one.
  newWorkSpec.id = (key as UUID).toString()
  return builder
 }

}
