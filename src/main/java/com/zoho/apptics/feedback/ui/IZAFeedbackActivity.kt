/*
 * Collects a feedback message, image attachments and an account choice, then hands them to
 * AppticsFeedbackViewModel for submission. The attachment and account lists live in the view
 * model, so the activity keeps only view references and rebuilds the UI from that state. Every
 * change to attachments is followed by refreshAttachments, which brings the header and
 * RecyclerView back in step. Images arrive in two ways: through the system picker (request 500,
 * capped at five and copied into the cache directory by createAttachment), or as a prepared image
 * carried by an intent (onCreate or request 501, handled by handlePickedImage). The send menu item
 * calls submitFeedback and finishes, while onCreate separately collects
 * FeedbackHelper.feedbackAlert to show success or limit dialogs.
 */
package com.zoho.apptics.feedback.ui

import android.app.AlertDialog
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import feedback.attachment.FeedbackAttachment
import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsContextWrapper
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.refreshRemoteFlag
import com.zoho.apptics.feedback.DiagnosticInfoRegistry
import com.zoho.apptics.feedback.FeedbackDialogClickListener
import com.zoho.apptics.feedback.FeedbackHelper
import com.zoho.apptics.feedback.annotation.ImageAnnotationViewModelFactory
import app.global.AppServices
import h.b_2
import h.h_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.launch
import app.tasks.DispatchTask

/**
 * The activity itself holds no feedback data. All the lateinit views are bound in onCreate, so any
 * method touching them must run after those findViewById calls.
 */
class IZAFeedbackActivity : h_2() {
    lateinit var viewModel: AppticsFeedbackViewModel
    lateinit var mailLayout: AppCompatSpinner
    lateinit var feedbackMessage: AppCompatEditText
    lateinit var attachmentHeader: TextView
    lateinit var attachmentsList: RecyclerView
    lateinit var diagnosticInfoLayout: Group
    lateinit var systemLogsLayout: Group
    lateinit var systemLogsViewButton: TextView
    lateinit var diagnosticViewButton: TextView
    lateinit var systemLogsSwitch: SwitchCompat
    lateinit var diagnosticInfoSwitch: SwitchCompat
    lateinit var toolbar: Toolbar
    lateinit var toolbarBackAction: ImageView
    /**
     * Passed to the view model factory in onCreate; a new instance is created with each activity
     * instance.
     */
    val stateHolder = FeedbackUiState()

    companion object{
        // Starting index for the clip-data loop in onActivityResult.
        const val ZERO_VALUE = 0
    }

    /**
     * Builds the screen, obtains the view model, starts collecting alerts, binds views and insets,
     * and seeds the message and attachments from the launching intent. The view model must exist
     * before the alert collector and refreshAttachments run, since both read it.
     */
    @Suppress("DEPRECATION")
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate; the same flag is read below for the status bar appearance.
        AppticsComponent.isForeground = false
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(2131558430)
        val stateHolderImageAnnotationViewModelFactory:  ImageAnnotationViewModelFactory =  ImageAnnotationViewModelFactory(stateHolder)
        // Uses the activity's viewModelStore, so the same AppticsFeedbackViewModel and its
        // attachments survive a configuration change. The factory, and with it stateHolder, is
        // used only when the view model is first built.
        viewModel = ViewModelProvider(viewModelStore, stateHolderImageAnnotationViewModelFactory, defaultViewModelCreationExtras)[AppticsFeedbackViewModel::class.java]
        // Collects for as long as the activity's lifecycle scope lives. DEFAULT is ignored, and
        // each of the other two states shows a one-button dialog whose button calls
        // dismissFeedback before closing the dialog.
        lifecycleScope.launch{
            FeedbackHelper.feedbackAlert.collect{
                when(it){
                    FeedbackAlert.DEFAULT -> {}
                    FeedbackAlert.FEEDBACK_SUCCESS -> {
                        val builder: AlertDialog.Builder = AlertDialog.Builder(this@IZAFeedbackActivity, 0)
                        builder.setIcon((getDrawable(2131165405)))
                        builder.setTitle(getString(2132017255))
                        builder.setPositiveButton(getString(2132017254)
                        ) { dialog, _ ->
                            viewModel.dismissFeedback()
                            dialog.dismiss()
                        }
                        .show()
                    }
                    FeedbackAlert.LIMIT_EXCEEDED -> {
                        val builder: AlertDialog.Builder = AlertDialog.Builder(this@IZAFeedbackActivity, 0)
                        builder.setIcon((getDrawable(2131165405)))
                        builder.setTitle(getString(2132017254))
                        builder.setMessage(getString(2132017256))
                        builder.setPositiveButton(getString(2132017253)
                        ) { dialog, _ ->
                            viewModel.dismissFeedback()
                            dialog.dismiss()
                        }
                        .show()
                    }

                }
            }
        }
        val rootView: View = findViewById(2131362443)
        toolbar = findViewById<Toolbar>(2131362580)
        val viewToolbarTitle: TextView = findViewById(2131362582)
        toolbarBackAction = findViewById(2131362581)
        mailLayout = findViewById<AppCompatSpinner>(2131362270)
        feedbackMessage = findViewById<AppCompatEditText>(2131362148)
        attachmentHeader = findViewById(2131361944)
        attachmentsList = findViewById<RecyclerView>(2131361953)
        diagnosticInfoLayout = findViewById<Group>(2131362097)
        systemLogsViewButton = findViewById(2131362539)
        diagnosticViewButton = findViewById(2131362100)
        systemLogsSwitch = findViewById<SwitchCompat>(2131362537)
        diagnosticInfoSwitch = findViewById<SwitchCompat>(2131362098)
        systemLogsLayout = findViewById<Group>(2131362536)
        // A prefilled message goes into the editor with the cursor at its end; a 12-character
        // default puts the selection at index 12.
        val defaultFeedbackMessage: String? = intent.getStringExtra("defaultFeedbackMessage")
        if (defaultFeedbackMessage != null) {
            feedbackMessage.setText(defaultFeedbackMessage)
            feedbackMessage.requestFocus()
            feedbackMessage.setSelection(defaultFeedbackMessage.length)
        }
        val window: Window = window
        WindowInsetsControllerCompat(window, rootView).isAppearanceLightStatusBars = AppticsComponent.isForeground
        window.setNavigationBarContrastEnforced(false)
        // Two MultiModeCallback instances, one per view, handle window insets once
        // enableEdgeToEdge lets content draw behind the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, MultiModeCallback(1))
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, MultiModeCallback(2))
        // FeedbackNavigationListener with mode 0 serves the toolbar back action; modes 1 and 2 are
        // attached to the log and diagnostic view buttons below.
        toolbarBackAction.setOnClickListener(
            FeedbackNavigationListener(this,0))
        z(toolbar)
        // Requires that the toolbar call above has installed a support action bar; the !! throws
        // if none is set.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // initMailSpinnerCoroutine is awaited first, so the adapter is built only after
        // accountsList is filled. With an empty list the spinner gets no adapter.
        lifecycleScope.launch {
            initMailSpinnerCoroutine(this@IZAFeedbackActivity)
            if (viewModel.accountsList.isNotEmpty()){
                val adapter: AccountsAdapter = AccountsAdapter(this@IZAFeedbackActivity)
                mailLayout.adapter = adapter
                mailLayout.setSelection(viewModel.selectedAccountPosition)
                val height: Int = mailLayout.getMeasuredHeight()
                mailLayout.clipToPadding = false
                // The offset is the spinner's measured height minus a fixed dimension, so a 120 px
                // spinner with a 20 px dimension shifts its dropdown 100 px down.
                mailLayout.dropDownVerticalOffset =
                    height - resources.getDimensionPixelSize(2131165250)
            }
        }

        // Redraws attachments already held by the view model, which matters after a recreation.
        refreshAttachments(attachmentHeader, attachmentsList)
        // Defaults to -2 here so that an absent extra can be told apart from -1, which marks an
        // image to be appended as a new attachment.
        val attachmentPosition = intent.getIntExtra("attachmentPosition", -2)
        if (attachmentPosition == -1){
            handlePickedImage(intent, attachmentHeader, attachmentsList)
            // Removing the extra keeps a later read of this intent from adding the same image
            // again.
            intent.removeExtra("attachmentPosition")
        }

        // The logs section and the diagnostics section each appear only when
        // DiagnosticInfoRegistry holds attachment URIs or diagnostic entries, respectively.
        systemLogsLayout.visibility = if (DiagnosticInfoRegistry.attachmentUris.isNotEmpty()) View.VISIBLE else View.GONE
        diagnosticInfoLayout.visibility = if (DiagnosticInfoRegistry.diagnosticInfoMap.isEmpty()) View.GONE else View.VISIBLE

        systemLogsViewButton.setOnClickListener(
            FeedbackNavigationListener(this,1)
        )
        diagnosticViewButton.setOnClickListener(
            FeedbackNavigationListener(this,2)
        )
    }

    /**
     * Inflates the menu and tints the image-picker and send icons with a color resolved from the
     * current theme. SRC_ATOP keeps each icon's shape and replaces its color, and the safe calls
     * skip missing items or icons.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(2131689472, menu)
        val tintTypedValue = TypedValue()

        theme.resolveAttribute(2130968711, tintTypedValue, true)
        menu?.findItem(2131361946)?.icon?.colorFilter =
            PorterDuffColorFilter(tintTypedValue.data, PorterDuff.Mode.SRC_ATOP)

        menu?.findItem(2131362475)?.icon?.colorFilter =
            PorterDuffColorFilter(tintTypedValue.data, PorterDuff.Mode.SRC_ATOP)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Handles up navigation, the image-picker item and the send item. Every path that does not
     * return early falls through to the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val userName: AppCompatSpinner = mailLayout
        val message: AppCompatEditText = feedbackMessage

        val sysLogSwitch = systemLogsSwitch
        val diagnosticInfoSwitch = this.diagnosticInfoSwitch
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            2131361946 -> {
                // Requests images through ACTION_GET_CONTENT with multiple selection allowed; the
                // result returns to onActivityResult under request code 500.
                val intent: Intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*")
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
                val chooser: Intent = Intent.createChooser(intent,"Select Picture")
                startActivityForResult(chooser, 500)
            }
            2131362475 -> {
                AppticsComponent.listeners
                val context: Context = AppServices.appContext
                // Without a network the send is refused with a toast before the message is read,
                // so nothing is submitted and the activity stays open.
                if (!AppticsCoreUtils.isNetworkAvailable(context)) {
                    showToast(this.getString(2132017251))
                    return true
                } else {
                    val messageText: String = message.getText().toString()
                    // A blank message, including one of only whitespace, shows a dialog instead of
                    // submitting and leaves the activity open.
                    if (messageText.isBlank()) {
                        try {
                            val builder = q3.b_2(this, 0)
                            (builder.v as b_2).f = this.getString(2132017252)
                            builder.u(getString(2132017253), FeedbackDialogClickListener(1))
                            builder.k().show()
                            return true
                        } catch (e: NoClassDefFoundError) {
                            AppticsComponent.listeners
                            refreshRemoteFlag()
                            val builder = F1.i(this)
                            (builder.v as b_2).f = this.getString(2132017252)
                            builder.r(getString(2132017253), FeedbackDialogClickListener(1))
                            builder.k().show()
                            return true
                        }
                    }
                    // DeviceMeta takes orientation, previous screen name, type and source from the
                    // launching intent, falling back to "0", "", "0" and "1" when an extra is
                    // absent.
                    viewModel.submitFeedback(
                        DeviceMeta(intent.getStringExtra("orientation") ?: "0", intent.getStringExtra("previousScreenName") ?: "", intent.getStringExtra("type") ?: "0", intent.getStringExtra("source") ?: "1"),
                        messageText,userName,
                        sysLogSwitch, diagnosticInfoSwitch)
                    finish()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Routes results by request code: 500 adds picked images, 501 handles a prepared image, and
     * 502 handles an account being added. A 502 that is not OK gets its own branch.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){
        super.onActivityResult(requestCode, resultCode, data)
        val attachmentHeader: TextView = this.attachmentHeader
        val attachmentsList: RecyclerView = this.attachmentsList
        val accountSpinner: AppCompatSpinner = mailLayout
        // -1 is Activity.RESULT_OK; any other result code matters only for request 502.
        if (resultCode == -1){
            when (requestCode) {
                500 -> {
                    if (data == null) {
                        return
                    } else if (viewModel.attachments.size >= 5) {
                        showToast(
                            this.getString(2132017225))
                        return
                    } else if (data.clipData != null) {
                        val clipData: ClipData? = data.clipData
                        val spareAttachmentsSize: Int = clipData!!.itemCount
                        // A multi-selection is all-or-nothing. With 3 attachments and 3 picked
                        // images, 3 + 3 = 6 exceeds 5, so a toast is shown and none are added.
                        if (viewModel.attachments.size + spareAttachmentsSize > 5) {
                            this.showToast(
                                    getString(2132017225))
                            return
                        }
                        var i = ZERO_VALUE
                        while (i < clipData.itemCount) {
                            val imageUri: Uri? = clipData.getItemAt(i).uri
                            // Items without a URI are skipped. A failure inside addAttachment
                            // shows a toast but does not stop the loop, so fewer than itemCount
                            // images may be added.
                            if (imageUri != null) {
                                addAttachment(imageUri)
                            }
                            i += 1
                        }
                        refreshAttachments(attachmentHeader, attachmentsList)
                        return
                    } else if (viewModel.attachments.size + 1 > 5) {
                        showToast(this.getString(2132017225))
                        return
                    }
                    val imageData: Uri? = data.data
                    if (imageData != null) {
                        addAttachment(imageData)
                    }
                    refreshAttachments(attachmentHeader, attachmentsList)
                }
                // A null result intent is ignored; otherwise handlePickedImage appends or updates
                // an attachment according to its attachmentPosition extra.
                501 -> {
                    data?.let {
                        handlePickedImage(intent = data,attachmentHeader,attachmentsList)
                    }
                }
                502 -> {
                    // "authAccount" is the key AccountManager uses for an account name.
                    val newlyAddedAccount: String? = data!!.getStringExtra("authAccount")
                    // With no account name returned, the activity finishes when auto-send is off
                    // and accountsList has at most one entry.
                    if (newlyAddedAccount == null) {
                        if (!FeedbackHelper.isAutoSendEnabled){
                            if (viewModel.accountsList.size <= 1) {
                                finish()
                            }
                        }
                        return
                    }
                    // An account that is already listed is just selected, at its last occurrence.
                    val lastIndex = viewModel.accountsList.lastIndexOf(newlyAddedAccount)
                    if (lastIndex != -1) {
                        viewModel.selectedAccountPosition = lastIndex
                        accountSpinner.setSelection(viewModel.selectedAccountPosition)
                        return
                    }
                    // The new account is inserted before the final entry, so with [a, b, X] adding
                    // c yields [a, b, c, X] and X stays last.
                    viewModel.accountsList.add(viewModel.accountsList.size - 1, newlyAddedAccount)
                    // The adapter is refreshed only if onCreate installed one. The DispatchTask is
                    // queued on the spinner to run later on the UI thread.
                    if (accountSpinner.adapter is AccountsAdapter) {
                        val localAdapter: android.widget.Adapter = accountSpinner.adapter as android.widget.Adapter
                        (localAdapter as AccountsAdapter).notifyDataSetChanged()
                        val dispatchTask: DispatchTask = DispatchTask(this, 5, accountSpinner)
                        accountSpinner.post(dispatchTask)
                    }
                    // The account is recorded in validAccounts even when the spinner has no
                    // adapter.
                    viewModel.validAccounts.add(newlyAddedAccount)
                }
            }
        }else{
            // A 502 result that is not OK applies the same finish rule as a missing name, then
            // restores the spinner to the previously selected position.
            if (requestCode == 502){
                if (!FeedbackHelper.isAutoSendEnabled){
                    if (viewModel.accountsList.size <= 1) {
                        finish()
                    }
                }
                accountSpinner.setSelection(viewModel.selectedAccountPosition)
            }
        }
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        AppticsComponent.listeners
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context) {
        AppticsComponent.listeners
        // Every base-context lookup of this activity goes through AppticsContextWrapper around the
        // given context.
        super.attachBaseContext(AppticsContextWrapper(newBase))
    }

    /**
     * Turns an image URI carried by an intent into attachment state. With attachmentPosition
     * absent or -1, it appends a new attachment named by the fileName extra. Otherwise it replaces
     * the thumbnail and size of the attachment at that index. Nothing changes when the URI is
     * missing or the bitmap cannot be decoded.
     */
    fun handlePickedImage(intent: Intent,attachmentHeader: TextView?, attachmentsList: RecyclerView?) {
        val imageUri = intent.data
        val bitmap = imageUri?.let { decodeScaledBitmap(it) }

        bitmap?.let {
            val attachmentPosition = intent.getIntExtra("attachmentPosition", -1)
            // In this branch fileName must be present, and the same URI fills both URI arguments.
            // A missing fileSize defaults to -1 before formatting.
            if (attachmentPosition == -1){
                val attachment = FeedbackAttachment(
                    imageUri!!,
                    intent.getStringExtra("fileName")!!,
                    AppticsFeedbackViewModel.formatFileSize(intent.getLongExtra("fileSize",-1).toString()),
                    bitmap,
                    imageUri
                )
                viewModel.attachments.add(attachment)
                refreshAttachments(attachmentHeader, attachmentsList)
            }else{
                // The index must lie within viewModel.attachments; the entry's URIs and name are
                // kept as they were.
                viewModel.attachments[attachmentPosition].apply {
                    this.thumbnail = bitmap
                    this.size = AppticsFeedbackViewModel.formatFileSize(intent.getLongExtra("fileSize",-1).toString())
                }
                refreshAttachments(attachmentHeader, attachmentsList)

            }
        }

    }

    /**
     * Brings the attachment header and list in line with viewModel.attachments. Null views are
     * skipped.
     */
    fun refreshAttachments(attachmentHeader: TextView?, attachmentsList: RecyclerView?) {
        viewModel.feedbackStatus.j(viewModel.attachments.size)

        // With three attachments the header is the formatted string filled with 3; with none, both
        // views are hidden.
        if (viewModel.attachments.size > 0) {
            attachmentHeader?.visibility = View.VISIBLE
            attachmentsList?.visibility = View.VISIBLE
            attachmentHeader?.text = String.format(
                getString(2132017226), viewModel.attachments.size)
            val attachmentListAdapter = attachmentsList?.adapter
            // The layout manager and AttachmentAdapter are created only once; later calls just
            // notify the existing adapter.
            if (attachmentListAdapter == null){
                attachmentsList?.apply {
                    layoutManager = LinearLayoutManager(this@IZAFeedbackActivity, LinearLayoutManager.VERTICAL, false)
                    adapter = AttachmentAdapter(this@IZAFeedbackActivity)
                }
            }else{
                (attachmentsList?.adapter as AttachmentAdapter).notifyDataSetChanged()
            }
        }else{
            attachmentHeader?.visibility = View.GONE
            attachmentsList?.visibility = View.GONE
        }

    }
    
    /**
     * Wraps createAttachment so each failure becomes a toast instead of an exception. An image
     * that cannot be decoded, an I/O error during the copy, and anything else, such as a missing
     * size, each get their own message, and nothing is added.
     */
    fun addAttachment(uri: Uri) {
        try {
            viewModel.attachments.add(createAttachment(uri))
        } catch (e: FeedbackException) {
            AppticsComponent.listeners
            refreshRemoteFlag()
            this.showToast(getString(2132017249))
        } catch (e: IOException) {
            AppticsComponent.listeners
            refreshRemoteFlag()
            this.showToast(getString(2132017248))
        } catch (e: Exception) {
            AppticsComponent.listeners
            refreshRemoteFlag()
            this.showToast(getString(2132017272))
        }
    }

    /**
     * Builds an attachment by decoding a thumbnail, reading the size from the content provider,
     * and copying the content into a cache file named by the current time. The returned attachment
     * points at the cache file and keeps the source URI as its last argument.
     */
    @Throws(FeedbackException::class, IOException::class)
    fun createAttachment(uri: Uri): FeedbackAttachment {
        // A null thumbnail, meaning the content could not be decoded, throws FeedbackException
        // before any query or copy.
        val thumbnail: Bitmap = decodeScaledBitmap(uri) ?: throw FeedbackException()
        val projection: Array<String> = arrayOf("_display_name","_size")
        val cursor: Cursor = contentResolver.query(uri, projection, null, null, null, null)!!
        val (filename, fileSize) = cursor.use { cur ->
            cur.moveToNext()
            // The display name from the cursor is not used; the name is the current time in
            // milliseconds followed by a fixed suffix.
            val displayName: String = System.currentTimeMillis().toString() + "-apptics-attachment.png"
            val columnIndexSize: Int = cur.getColumnIndex("_size")
            // A null size column gives an empty string. The check below turns that into
            // IllegalStateException, which addAttachment reports through its generic branch.
            val size: String = if (cur.isNull(columnIndexSize)) "" else cur.getString(columnIndexSize)
            Pair(displayName, size)
        }
        if (fileSize.isBlank()) {
            throw IllegalStateException()
        }
        // Files go into cacheDir, which the system may clear when storage runs low.
        val file = File(cacheDir, filename)
        val source: InputStream = contentResolver.openInputStream(uri)!!
        val buffer: ByteArray = ByteArray(1024)
        // Copy the picked image into the cache file before the attachment points at it, so a
        // failed copy reaches addAttachment's catch
        source.use { input ->
            FileOutputStream(file).use { output ->
                var read = input.read(buffer)
                while (read != -1) {
                    output.write(buffer, 0, read)
                    read = input.read(buffer)
                }
            }
        }
        return FeedbackAttachment(Uri.fromFile(file), filename, AppticsFeedbackViewModel.formatFileSize(fileSize), thumbnail, uri)
    }

    /**
     * Decodes the image at a URI into a bitmap, scaled down by a power of two towards a target
     * pixel size read from resources. The first decode reads only the bounds, and the second
     * decodes the pixels with the chosen sample size. Any exception while decoding returns null,
     * which createAttachment turns into FeedbackException. The descriptor is closed on both paths.
     */
    fun decodeScaledBitmap(uri: Uri): Bitmap? {
        val media: ParcelFileDescriptor = contentResolver.openFileDescriptor(uri,"r")!!
        val value = media.fileDescriptor
        val scaleSize = resources.getDimensionPixelSize(2131165266)
        var result: Bitmap? = null

        try {
            val outPadding = Rect(-1, -1, -1, -1)
            val w = BitmapFactory.Options()
            // With inJustDecodeBounds set, only outHeight and outWidth are filled and no bitmap is
            // returned.
            w.inJustDecodeBounds = true

            BitmapFactory.decodeFileDescriptor(value, outPadding, w)
            val inputImageHeight = w.outHeight
            val inputImageWidth = w.outWidth
            // Largest power-of-two sample size that keeps both half dimensions at least scaleSize
            var scaleBy = 1
            // Images no larger than the target on both sides decode at full size. Take a 100 px
            // target and an image 1000 px tall and 800 px wide: the halves are 500 and 400,
            // scaleBy goes 1, 2, 4, 8, and it stops when 500 / 8 = 62 falls below 100. The image
            // then decodes at about 125 by 100.
            if (inputImageHeight > scaleSize || inputImageWidth > scaleSize) {
                val halfHeight = inputImageHeight / 2
                val halfWidth = inputImageWidth / 2
                while (halfHeight / scaleBy >= scaleSize && halfWidth / scaleBy >= scaleSize) {
                    scaleBy *= 2
                }
            }

            w.inSampleSize = scaleBy
            w.inJustDecodeBounds = false
            result = BitmapFactory.decodeFileDescriptor(value, outPadding, w)
            media.close()
        } catch (e: Exception) {
            AppticsComponent.listeners
            refreshRemoteFlag()
            media.close()
        }

        return result
    }

    /**
     * Shows a one-button error dialog built the same way as the blank-message dialog, with the
     * same fallback when the first builder class cannot be loaded.
     */
    fun showErrorDialog() {
        try {
            val builder = q3.b_2(this, 0)
            (builder.v as b_2).f = this.getString(2132017224)
            builder.u(getString(2132017253), FeedbackDialogClickListener(1))
            builder.k().show()
        } catch (e: NoClassDefFoundError) {
            AppticsComponent.listeners
            refreshRemoteFlag()
            val builder = F1.i(this)
            (builder.v as b_2).f = this.getString(2132017224)
            builder.r(getString(2132017253), FeedbackDialogClickListener(1))
            builder.k().show()
        }
    }

    /**
     * Long-duration toast used for every limit and error message in this activity.
     */
    fun showToast(message: String) {
        Toast.makeText(this,message,Toast.LENGTH_LONG).let { it.show() }
    }
}
