/*
 * Collects a feedback description, picked photos or files and an optional debug log, shows each
 * attachment as a card in a one-column grid, and sends them through a loader. Picker results come
 * back through onActivityResult and go to ShareAttachmentTask, which is given this fragment.
 * addAttachmentView builds each card, and resolveAttachment turns a content or file Uri into an
 * Attachment, copying content of unknown size to a local file. The attachments list is the shared
 * state: it is saved and restored across recreation, read by onCreateLoader when the Done item
 * restarts loader 4, and trimmed in onLoadFinished. loaderRunning records whether a send is in
 * flight, so a recreated fragment reattaches to the same loader.
 */
package feedback.attachments

import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.google.android.material.snackbar.Snackbar
import app.resources.ColorToken
import app.util3.AppUtils
import com.zoho.accounts.zohoaccounts.C0_2
import com.zoho.apptics.feedback.FeedbackDialogClickListener
import com.zoho.zcaller.ApplicationClass
import com.zoho.zcaller.R
import com.zoho.zcaller.interactor.AppInteractor
import com.zoho.zcaller.interactor.FeedbackEmailClickListener
import com.zoho.zcaller.util.AccountsSessionUtil
import com.zoho.zcaller.util.CallHelper
import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Looper
import android.provider.OpenableColumns
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URI
import java.net.URISyntaxException
import java.text.DecimalFormat
import java.util.ArrayList
import org.json.JSONObject

/**
 * Implements LoaderCallbacks with an untyped result: onLoadFinished treats any non-null data as a
 * finished send to show and close on, and null as the case that offers sending by email instead.
 */
class AttachmentFragment : Fragment(), LoaderManager.LoaderCallbacks<Any?> {
    lateinit var rootView: View
    @JvmField var attachmentHeader: TextView? = null

    var sizeLabel: TextView? = null
    var attachmentContainer: RelativeLayout? = null
    /**
     * Set in onCreateLoader and cleared in onLoadFinished. It is saved as isLoaderRunning, so
     * onActivityCreated calls initLoader only when a send was still in progress.
     */
    var loaderRunning: Boolean = false // variable that checks the status of loader
    @JvmField val fitImages: Boolean = true
    /**
     * Order matters here. Restored cards are rebuilt from the last index down. While the logs
     * switch is on, the debug log is appended last and is removed from the end after the load.
     */
    @JvmField var attachments: ArrayList<Attachment>? = arrayListOf()
    var description: String? = null
    lateinit var attachmentView: View
    /**
     * Points at the cancel button of the card added most recently; each addAttachmentView call
     * overwrites it, as it does attachmentView and sizeLabel.
     */
    lateinit var removeButton: View
    var progressDialog: ProgressDialog? = null

    lateinit var attachmentGrid:GridLayout
    lateinit var descriptionInput:EditText
    lateinit var photoButton:TextView
    lateinit var fileButton:TextView
    lateinit var includeLogsSwitch: SwitchCompat
    lateinit var sendDetailsSwitch: SwitchCompat
    lateinit var includeLogsLabel:TextView
    lateinit var sendDetailsLabel:TextView

    /**
     * Resolved in onCreate so the Done item can reuse it. Done resolves it again if it is still
     * null, and onLoadFinished clears it after a send that included logs.
     */
    var debugLogAttachment:Attachment? = null
    lateinit var listener:FeedbackView

    /**
     * Reads the whole stream into memory, decodes only the bounds first to pick a sample size,
     * then decodes the real bitmap from the same bytes. Returns null when reading or decoding
     * throws, and closes the stream in every case; a null stream makes the first read throw, which
     * is caught the same way.
     */
    fun decodeSampledBitmap(inputStream: InputStream?, requiredWidth:Int, requiredHeight:Int): Bitmap? {
        var result:Bitmap? = null
        try {
            var buffer = ByteArray(0)
            var actualLength = 0

            val chunk = ByteArray(1024)
            var nRead: Int = inputStream!!.read(chunk)
            while (nRead > -1) {
                if (nRead != 0) {
                    // The buffer grows to twice the needed length. After a first 1024-byte read it
                    // becomes 2048; a third 1024-byte read needs 3072 and grows it to 6144, so
                    // copies stay rare.
                    if (actualLength + nRead > buffer.size) {
                        val b: ByteArray = ByteArray((actualLength + nRead) * 2)
                        System.arraycopy(buffer, 0, b, 0, actualLength)
                        buffer = b
                    }
                    System.arraycopy(chunk, 0, buffer, actualLength, nRead)
                    actualLength += nRead
                }
                nRead = inputStream.read(chunk)
            }
            val options = BitmapFactory.Options()
            // This bounds-only pass fills outWidth and outHeight without allocating pixel memory.
            options.inJustDecodeBounds = true
                BitmapFactory.decodeByteArray(buffer, 0, actualLength, options)
            var height = options.outHeight
            var width = options.outWidth
            var inSampleSize = 1
            // Sampling applies only when both targets are non-zero. For a 4000 by 3000 image and a
            // 120 pixel target, width exceeds height, so the sample size is round(3000 / 120) =
            // 25. An image at or under the target keeps 1.
            if (requiredHeight != 0 && requiredWidth != 0) {
                val halfHeight = height
                val halfWidth = width
                if (halfHeight > requiredHeight || halfWidth > requiredWidth) {
                    inSampleSize = if (width > height) {
                        Math.round(halfHeight.toFloat() / requiredHeight)
                    } else {
                        Math.round(halfWidth.toFloat() / requiredWidth)
                    }
                }
                options.inSampleSize = inSampleSize
            }
            options.inPurgeable = true
            options.inInputShareable = true
            // Turning the bounds flag off before the second call makes it return a real bitmap;
            // ARGB_8888 asks for four bytes per pixel.
            options.inJustDecodeBounds = false
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            result = BitmapFactory.decodeByteArray(buffer, 0, actualLength, options)
        } catch (t:Exception) {
            t.printStackTrace()
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e:Exception) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    // Opens the file picker
    fun openFilePicker(resultCode:Int, mimeType:String) {
        // The resultCode argument is passed as the request code, so callers use 1 for the photo
        // picker and 2 for the file picker. EXTRA_ALLOW_MULTIPLE lets the picker return several
        // items in one result.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.type = mimeType
        startActivityForResult(intent, resultCode)
    }

    /**
     * Inflates one card for an attachment, tints it, and chooses a thumbnail or a file icon from
     * the title's extension. It then fills in the title and size and adds the card to the grid.
     * Finally it sets the header count and the grid's visibility from the attachments list rather
     * than from the grid.
     */
    fun addAttachmentView(attachmentItemTitle:String,attachmentSize:Long,uri: Uri?) {
        attachmentGrid.visibility = LinearLayout.VISIBLE
        attachmentHeader!!.visibility = TextView.VISIBLE

        attachmentView = LayoutInflater.from(activity).inflate(R.layout.draft_attachment_view, attachmentGrid, false)
        var unwrappedDrawable = attachmentView.background
        // SRC_ATOP paints the secondary container color only over the background's opaque pixels,
        // keeping its shape.
        unwrappedDrawable.setColorFilter(ColorToken.sys_container_secondary.getColor(AppInteractor.currentContext()), PorterDuff.Mode.SRC_ATOP)
        attachmentView.background = unwrappedDrawable

        var unwrappedDrawableRemoveIcon = attachmentView.findViewById<View>(R.id.attachment_remove_button)
        unwrappedDrawable = unwrappedDrawableRemoveIcon.background
        unwrappedDrawable.setColorFilter(ColorToken.sys_container_secondary.getColor(AppInteractor.currentContext()), PorterDuff.Mode.SRC_ATOP)
        unwrappedDrawableRemoveIcon.background = unwrappedDrawable

        val type:String = attachmentItemTitle
        val mimeTypeMap = MimeTypeMap.getSingleton()
        // The extension is taken after the last dot and lowercased: 'Photo.JPG' gives 'jpg', which
        // MimeTypeMap maps to image/jpeg. A title with no dot gives an empty extension and an
        // empty MIME type, so the card keeps the file icon.
        val pos = type.lastIndexOf(".")
        var ext: String? = if (pos == -1) null else type.substring(pos + 1)
        ext = if (ext != null) ext.lowercase() else ""
        var mimeType = mimeTypeMap.getMimeTypeFromExtension(ext) ?: ""

        var attachmentTypeView = attachmentView.findViewById<ImageView>(R.id.paperclip)
        attachmentTypeView.setImageResource(AppUtils.fileIconRes(attachmentItemTitle))

        if (fitImages) {
            // The cast holds because the view was inflated with attachmentGrid as its parent and
            // attachToRoot false, which gives it GridLayout params.
            val layoutParams = attachmentView.layoutParams as GridLayout.LayoutParams
            layoutParams.width = GridLayout.LayoutParams.WRAP_CONTENT
            layoutParams.height = GridLayout.LayoutParams.WRAP_CONTENT
            attachmentView.layoutParams = layoutParams
            // image
            if (mimeType.contains("image")) {
                attachmentTypeView.scaleType = ImageView.ScaleType.FIT_XY
                loadThumbnail(uri, attachmentTypeView)
            } else { //Not an image
                attachmentTypeView.scaleType = ImageView.ScaleType.FIT_XY
                attachmentTypeView.setImageResource(AppUtils.fileIconRes(attachmentItemTitle))
            }
        } else { //Image has a fixed size
            // image
            if (mimeType.contains("image")) {
                loadThumbnail(uri, attachmentTypeView)
            }
        }
        attachmentGrid.addView(attachmentView)
        var cancelButton = attachmentView.findViewById<View>(R.id.cancel_button) as View
        removeButton = cancelButton
        var checkIcon = attachmentView.findViewById<ImageView>(R.id.check_icon_view)
        checkIcon.setColorFilter(ColorToken.sys_primary_default.getColor(AppInteractor.currentContext()))
        // The listener gets this fragment and the value 2; the photo and file buttons in
        // onCreateView get 0 and 1.
        cancelButton.setOnClickListener(FeedbackClickListener(this, 2))
        // This count comes from the grid's children and is replaced below whenever attachments is
        // non-empty.
        var countValue = java.lang.Integer.toString(attachmentGrid.childCount)
        var headerText = "${resources.getString(R.string.attachments_header_text)} ($countValue)"
        attachmentHeader?.text = headerText
        attachmentHeader?.let { AppUtils.applyDefaultTypeface(it) }
        var attachmentTitle = attachmentView.findViewById<TextView>(R.id.attachment_title)
        var color: Int = AppInteractor.contentPrimaryColor()
        attachmentTitle.setTextColor(color)
        AppUtils.applyDefaultTypeface(attachmentTitle)
        sizeLabel = attachmentView.findViewById<TextView>(R.id.file_size_label)
        sizeLabel?.let { AppUtils.applyDefaultTypeface(it) }

        var attachmentSizeTemp = attachmentSize
        // Size is shown in decimal units with at most two fraction digits. 512 bytes gives 0.51
        // KB. 2,500,000 bytes is 2500 KB, so it switches to 2.5 MB. Anything above 20 MB, such as
        // 25,000,000 bytes, is shown as the bare byte count.
        var format = DecimalFormat()
        format.maximumFractionDigits = 2
        format.maximumIntegerDigits = 5
        var conversion = attachmentSize.toDouble() / 1000
        var formattedSize =""
        if(conversion < 1000)
        {
            formattedSize = format.format(conversion) + " KB"
        }
        else
        {
            conversion = attachmentSize.toDouble() / 1000000
            formattedSize = if (conversion <= 20 && conversion >= 1) {
                format.format(conversion) + " MB"
            } else {
                attachmentSizeTemp.toString() + ""
            }
        }
        sizeLabel?.text = formattedSize
        color = ColorToken.sys_content_secondary.getColor(AppInteractor.currentContext())
        sizeLabel?.setTextColor(color)
        attachmentTitle.text = attachmentItemTitle
        var attachmentCount = attachmentGrid.childCount
        // Visibility and the header follow the list. A non-empty list shows the grid and container
        // with the list size, as in 'header ( 3 )'. An empty one hides both and clears the header.
        if(attachments!!.isNotEmpty()) {
            attachmentGrid.visibility = GridLayout.VISIBLE
            attachmentContainer?.visibility = RelativeLayout.VISIBLE
            attachmentHeader?.text = String.format("%s ( %d )",resources.getString(R.string.attachments_header_text),attachments!!.size)
        }
        else {
            attachmentGrid.visibility = GridLayout.GONE
            attachmentContainer?.visibility = RelativeLayout.GONE
            attachmentHeader?.text = ""
        }
    }

    /**
     * Opens the Uri through the activity's resolver and decodes it for a square target of 40 dp in
     * pixels, which is 120 at a density of 3. Any thrown failure, including a null Uri or a
     * detached fragment, is printed and leaves the view's current image in place.
     */
    fun loadThumbnail(uri: Uri?, attachmentTypeView:ImageView)
    {
        try {
            val cr = activity!!.contentResolver
            val inputStream = cr.openInputStream(uri!!)
            var imageSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.toFloat(), context!!.resources.displayMetrics).toInt()
            val bitmap = decodeSampledBitmap(inputStream, imageSize, imageSize)
            // Compares the decoded pixel size with 40; a null bitmap counts as 0 by 0 and skips
            // the scale change.
            if (bitmap?.width ?: 0 > 40 || bitmap?.height ?: 0 > 40) {
                attachmentTypeView.scaleType = ImageView.ScaleType.FIT_XY
            }
            attachmentTypeView.setImageBitmap(bitmap)
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the theme on AppUtils.context before super.onCreate. It then resolves the debug log
     * file as a file Uri titled debug_logs.txt, so the Done item can attach it without resolving
     * it again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.context!!.setTheme(R.style.AccountsAppTheme)
        try
        {
            val uri = Uri.fromFile(com.zoho.zcaller.util.CallHelper.getDebugLogFile())
            debugLogAttachment = resolveAttachment(uri,uri.scheme,"debug_logs.txt")
        }
        catch (e:Exception)
        {
            // the fragment works without the debug log attachment
        }
        super.onCreate(savedInstanceState)
        // Required for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    /**
     * Adds the menu items and tints their icons; the Done item starts the send in
     * onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu:Menu, inflater:MenuInflater) {
        inflater.inflate(R.menu.attachment_menu, menu)
        AppInteractor.tintMenuIcons(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Binds and colors every view and wires the photo and file buttons. It then rebuilds cards
     * from attachments, taking them from the saved bundle only when the current list is empty.
     */
    override fun onCreateView(inflater:LayoutInflater, container:ViewGroup?, savedInstanceState:Bundle?):View? {
        // The hosting activity must implement FeedbackView; otherwise this cast throws.
        listener = activity as FeedbackView
        rootView = inflater.inflate(R.layout.feedback_activity_screen2, container, false)
        rootView.setBackgroundColor(AppInteractor.containerPrimaryColor())
        attachmentGrid = rootView.findViewById(R.id.attachment_grid) as GridLayout
        attachmentContainer = rootView.findViewById(R.id.attachments_container) as RelativeLayout
        attachmentHeader = rootView.findViewById(R.id.attachments_header_text) as TextView
        attachmentHeader?.let { AppUtils.applyDefaultTypeface(it) }
        attachmentHeader?.setTextColor(AppInteractor.contentPrimaryColor())
        descriptionInput = rootView.findViewById(R.id.description_input) as EditText
        descriptionInput.setHintTextColor(ColorToken.sys_content_secondary.getColor(AppInteractor.currentContext()))
        descriptionInput.setTextColor(AppInteractor.contentPrimaryColor())
        descriptionInput.setBackgroundColor(AppInteractor.containerPrimaryColor())
        photoButton = rootView.findViewById(R.id.photo_input) as TextView
        photoButton.setTextColor(ColorToken.sys_primary_default.getColor(AppInteractor.currentContext()))
        fileButton = rootView.findViewById(R.id.file_input) as TextView
        fileButton.setTextColor(ColorToken.sys_primary_default.getColor(AppInteractor.currentContext()))
        var linearLayoutScrollView = rootView.findViewById(R.id.layout_scrollview) as ScrollView
        linearLayoutScrollView.setBackgroundColor(AppInteractor.containerPrimaryColor())
        var linearLayoutHeaderView = rootView.findViewById(R.id.layout_header_text) as LinearLayout
        linearLayoutHeaderView.setBackgroundColor(AppInteractor.containerPrimaryColor())
        var layoutMoreDetailsView = rootView.findViewById(R.id.layout_more_details) as RelativeLayout
        layoutMoreDetailsView.setBackgroundColor(AppInteractor.containerPrimaryColor())
        includeLogsSwitch = rootView.findViewById(R.id.switch_include_logs) as SwitchCompat
        AppInteractor.tintSwitch(includeLogsSwitch)
        sendDetailsSwitch = rootView.findViewById(R.id.switch_include_details) as SwitchCompat
        AppInteractor.tintSwitch(sendDetailsSwitch)
        var relativeLayoutSendView = rootView.findViewById(R.id.layout_send_details) as RelativeLayout
        relativeLayoutSendView.setBackgroundColor(AppInteractor.containerPrimaryColor())
        includeLogsLabel = rootView.findViewById(R.id.label_include_logs) as TextView
        includeLogsLabel.text = resources.getString(R.string.include_logs)
        includeLogsLabel.setTextColor(AppInteractor.contentPrimaryColor())
        fileButton.text = resources.getString(R.string.more_details_file)
        photoButton.text = resources.getString(R.string.more_details_photo)
        sendDetailsLabel = rootView.findViewById(R.id.label_include_details) as TextView
        sendDetailsLabel.text = resources.getString(R.string.send_more_details)
        sendDetailsLabel.setTextColor(AppInteractor.contentPrimaryColor())
        descriptionInput.setHint(resources.getString(R.string.feedback_activity_screen_1_description_hit_optional))

        CallHelper.getDebugLogFile()
        AppUtils.interactor.getThemeMode()
        photoButton.setOnClickListener(FeedbackClickListener(this, 0))
        fileButton.setOnClickListener(FeedbackClickListener(this, 1))
        attachmentGrid.columnCount = 1
        // Rebuilds cards when the fragment already holds attachments or a saved state exists. The
        // loop runs from the last index to the first, so the grid shows them in reverse list
        // order, and duration is passed as the size.
        if (savedInstanceState != null || attachments!!.size != 0) {
            if (attachments!!.size == 0) {
                // A bundle without this key yields null, and the loop below then runs zero times.
                attachments = savedInstanceState!!.getParcelableArrayList("attachmentList")
            }
                for (i in (attachments?.size ?: 0) - 1 downTo 0) {
                var title: String? = null
                if (attachments != null) {
                    title = attachments!![i].title
                }
                val size = attachments!![i].duration
                val mimetype = attachments!![i].mimeType
                val path = attachments!![i].uri
                // title!! throws for an attachment saved without a title.
                addAttachmentView(title!!, size, path)
            }
        }
        return rootView
    }

    /**
     * Done checks the description and the network, optionally appends the debug log, shows a
     * blocking progress dialog and restarts loader 4. The photo and file items open the picker.
     * Every branch reports the item as handled.
     */
    override fun onOptionsItemSelected(item:MenuItem):Boolean {
        val id = item.itemId
        if(id == R.id.done)
        {
            descriptionInput = rootView.findViewById(R.id.description_input) as EditText
            description = descriptionInput.text.toString()
            // Whitespace-only text counts as empty and shows the empty-description snackbar
            // instead of sending.
            if(description!!.trim()!="") {
                var connectivityManager = activity!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                var activeNetworkInfo = connectivityManager?.activeNetworkInfo
                // With no active network, or one not connected, the network snackbar shows and no
                // loader starts.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    var accountsClient = AccountsSessionUtil.accountsClientFor(AccountsSessionUtil)
                    val currentAccount = C0_2.l
                    var feedbackSubscribeEmail = currentAccount?.y ?: ""
                    // The log is added as a new Attachment at the end of the list, which is the
                    // entry onLoadFinished removes while the switch stays checked. A log with an
                    // empty title adds nothing.
                    if(includeLogsSwitch.isChecked)
                    {
                        var file:File = com.zoho.zcaller.util.CallHelper.getDebugLogFile()
                        if(debugLogAttachment == null)
                        {
                            var uri = Uri.fromFile(com.zoho.zcaller.util.CallHelper.getDebugLogFile())
                            debugLogAttachment = resolveAttachment(uri,uri.scheme,"debug_logs.txt")
                            if(debugLogAttachment != null && debugLogAttachment!!.title !="" )
                            {
                                var attachment = Attachment(debugLogAttachment!!.title!!, debugLogAttachment!!.uri!!, debugLogAttachment!!.duration, debugLogAttachment!!.mimeType!!)
                                attachments!!.add(attachment)
                            }
                        }
                        else if(!TextUtils.isEmpty(debugLogAttachment!!.title))
                        {
                            var attachment = Attachment(debugLogAttachment!!.title!!, debugLogAttachment!!.uri!!, debugLogAttachment!!.duration, debugLogAttachment!!.mimeType!!)
                            attachments!!.add(attachment)
                        }
                    }

                    progressDialog = ProgressDialog(activity)
                    progressDialog!!.setMessage(resources.getString(R.string.progress_title))
                    progressDialog!!.isIndeterminate = true
                    // Not cancelable, so the screen stays blocked until onLoadFinished dismisses
                    // the dialog.
                    progressDialog!!.setCancelable(false)
                    progressDialog!!.show()
                    val bundle = Bundle()
                    // onCreateLoader reads this key. When a loader is created with no bundle, the
                    // flag defaults to true.
                    bundle.putBoolean("isUserPermitToSendDiagnosisDetails",sendDetailsSwitch.isChecked)
                    // restart loader 4 with the new arguments and start loading right away
                    val loaderManager = LoaderManager.getInstance(this)
                    // restartLoader refuses a call while a loader is being created or off the main
                    // thread; an earlier loader 4 is dropped.
                    loaderManager.restartLoader(4, bundle, this)
                }
                else
                {
                    Snackbar.make(requireView(), resources.getString(R.string.network_error), Snackbar.LENGTH_SHORT).show()
                }
            }
            else
            {
                Snackbar.make(requireView(),resources.getString(R.string.empty_description_error_message),Snackbar.LENGTH_SHORT).show()
            }
            return true
        }
        else if(id == R.id.photo) {
            var title = resources.getString(R.string.more_details_photo)
            // Picker request 1 is limited to images; the file and document items use request 2
            // with any type.
            openFilePicker(1,"image/*")
        }
        else if(id == R.id.file || id == R.id.document) {
            openFilePicker(2,"*/*")
        }
        return true
    }


    /**
     * Hides the photo and document items each time the menu is prepared and sets their titles;
     * findItem!! throws if the menu resource lacks either item.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.photo)!!.setVisible(false)
        menu.findItem(R.id.document)!!.setVisible(false)
        menu.findItem(R.id.photo)!!.setTitle(resources.getString(R.string.more_details_photo_title))
        menu.findItem(R.id.document)!!.setTitle(resources.getString(R.string.more_details_document_title))
    }


    /**
     * Keeps only the last path element of the title, so '../notes/report.pdf' becomes
     * 'report.pdf', and rejects null, empty, '.' and '..'. The exception reaches the copy's catch
     * in resolveAttachment, which prints it and leaves the content Uri and a size of -1.
     */
    private fun localAttachmentFile(title: String?): File {
        val name = File(title ?: "").name
        if (name.isEmpty() || name == "." || name == "..") {
            throw IllegalArgumentException("Invalid attachment name")
        }
        // A name already copied goes into a numbered folder, so picked files of one name do not
        // overwrite each other.
        return AttachmentStorage.fileFor(name) { it.exists() }
    }

    /**
     * Builds an Attachment from a Uri by its scheme. Content Uris are described through the
     * resolver and file Uris through java.io.File; any other scheme returns null. A null scheme
     * throws, and exceptions not handled inside are rethrown to the caller.
     */
    fun resolveAttachment(u:Uri,scheme:String?,title:String?) : Attachment? {
        var attachment:Attachment? = null
        try {
            if(scheme!! == "content") {
                var attachment1:Attachment? = null
                val resolver = activity!!.contentResolver
                val type = resolver.getType(u)
                attachment = Attachment()
                attachment.title = null
                // mimeType holds an extension, not a MIME type. A resolver type of application/pdf
                // gives 'pdf', and an unknown type gives an empty string.
                var mimetype = MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
                attachment.mimeType = if(mimetype!=null) mimetype else ""
                // -1 marks the size as not yet known; the cursor's SIZE column or a local copy
                // replaces it.
                attachment.duration = -1L
                attachment.uri = u
                var c: Cursor?
                try {
                    // A provider that rejects the query makes the whole call return null.
                    c = resolver.query(u, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)
                }
                catch (e:Exception)
                {
                    return null
                }
                if (c != null && c.moveToFirst()) {
                    try {
                        if (attachment.mimeType == null) {
                            if(c.getString(0) != null && c.getString(0).lastIndexOf(".") < c.getString(0).length && c.getString(0).lastIndexOf(".") != -1)
                            {
                                attachment.mimeType = c.getString(0).substring(c.getString(0).lastIndexOf(".") , c.getString(0).length)
                            }
                            else
                            {
                                attachment.mimeType = ""
                            }
                        }
                        if (attachment.title == null) {
                            // The title is the provider's DISPLAY_NAME, which may be null; the
                            // fallback after the cursor then uses the Uri's last path segment.
                            attachment.title = c.getString(0)
                            var endOffset = attachment.title!!.lastIndexOf(".")
                            if (endOffset >= 0) {
                                val name = attachment.title!!.substring(0, endOffset)
                            }
                        }
                        if (attachment.duration == -1L) {
                            var size = c.getLong(1)
                            // A SIZE of 0 or less means the size is unknown. The content is then
                            // copied locally, the copy's length becomes the size, and the
                            // attachment's Uri points at the copy.
                            if (size > 0L) {
                                attachment.duration = size
                            } else {
                                // size unknown: copy the content to a local file and measure it
                                var input: InputStream? = null
                                var output: FileOutputStream? = null
                                try {
                                    input = activity!!.contentResolver.openInputStream(u)
                                    val localFile = localAttachmentFile(attachment.title)
                                    output = FileOutputStream(localFile)
                                    val data = ByteArray(1024)
                                    var count: Int
                                    while (true) {
                                        // A null input stream is treated as end of data, giving an
                                        // empty copy of length 0.
                                        count = if(input != null) input.read(data) else -1
                                        if (count == -1) {
                                            break
                                        }
                                        output.write(data, 0, count)
                                    }
                                    attachment.uri = Uri.fromFile(localFile)
                                    val monthList = localFile.length()
                                    attachment.duration = monthList
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                } finally {
                                    try {
                                        input?.close()
                                    } catch (e: Exception) {
                                    }
                                    try {
                                        output?.close()
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }
                    } finally {
                        // The cursor is closed here for the branch that read a row; the check
                        // below closes it when moveToFirst found none.
                        c.close()
                    }
                }
                if (c != null && !c.isClosed) {
                    c.close()
                }
                if (attachment.title == null) {
                    attachment.title = u.lastPathSegment
                }
                attachment1 = attachment
                return attachment1
            } else if(scheme == "file") {
                try {
                    val file = File(URI(u.toString()))
                    var attachmentTitle = file.name
                    if(title != null)
                    {
                        attachmentTitle = title
                    }
                    val startIndex = if (attachmentTitle.lastIndexOf(".") != -1) attachmentTitle.lastIndexOf(".") else attachmentTitle.length
                    val length = attachmentTitle.length
                    val substring = attachmentTitle.substring(startIndex, length)
                    val size = file.length()
                    attachment = Attachment(attachmentTitle, u, size, substring)
                } catch (error: URISyntaxException) {
                    error.printStackTrace()
                }

            }
            return attachment
        }
        catch (e:Exception)
        {
            // Rethrown unchanged. onCreate ignores it, while a call from the Done item lets it
            // escape the menu handler.
            throw e
        }
    }

    /**
     * Builds the send loader from the current context, description and attachments; attachments!!
     * throws if the list is null. loaderRunning is set first, so a state save during the load
     * records it.
     */
    override fun onCreateLoader(id: Int, data:Bundle?): Loader<Any?> {
        loaderRunning = true
        var context = context
        var description = description
        var attachments = attachments
        attachments!!.size

        var attachmentAdapter= AttachmentLoader(context)
        var detailsInJSON= JSONObject()
        var permitDiagnosis:Boolean = true
        if(data!=null) {
            // Restarts from Done carry the switch state. initLoader after recreation passes null,
            // so a loader created there assumes permission.
            permitDiagnosis = data.getBoolean("isUserPermitToSendDiagnosisDetails")
        }
        attachmentAdapter.permitDiagnosis = permitDiagnosis;
        attachmentAdapter.appContext = context
        attachmentAdapter.description = description
        attachmentAdapter.attachments = attachments
        return attachmentAdapter
    }


    /**
     * Reconnects to loader 4 only when the saved state says a send was in flight. initLoader
     * reuses a running loader with that id, so its result reaches this new instance through
     * onLoadFinished.
     */
    override fun onActivityCreated(savedInstanceState:Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            loaderRunning = savedInstanceState.getBoolean("isLoaderRunning")
        }
        if (savedInstanceState != null && loaderRunning) {
            LoaderManager.getInstance(this).initLoader(4, null, this)
        }
    }


    /**
     * Any OK result, from either picker, goes to ShareAttachmentTask on the shared thread pool.
     * The request code is not checked, and canceled picks are ignored.
     */
    override fun onActivityResult(requestCode:Int, resultCode:Int, data:Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK)
        {
            ShareAttachmentTask(this, data, activity)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            return
        }
    }


    /**
     * Handles only request code 2. A grant opens picker request 1 for any type. A denial with no
     * rationale to show, such as after the user chose not to be asked again, opens this app's
     * settings page; otherwise a rationale toast appears. super is called in every case.
     */
    override fun onRequestPermissionsResult(requestCode:Int, permissions:Array<String>, grantResults:IntArray) {
        if (requestCode == 2 && grantResults.isNotEmpty()) {
            // A zero result means the permission was granted.
            if (grantResults[0] == 0) {
                val title = resources.getString(R.string.more_details_photo)
                openFilePicker(1,"*/*")
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", context!!.packageName, null)
                context!!.startActivity(intent)
            } else {
                Toast.makeText(context, resources.getString(R.string.message_permission_rationale_desc), Toast.LENGTH_SHORT).show()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    /**
     * Clears a window flag on the activity and reapplies the default typeface. Failures, such as a
     * detached activity, are printed and ignored.
     */
    override fun onResume() {
        super.onResume()
        try {
            activity!!.window.clearFlags(8192)
            AppUtils.applyDefaultTypeface(descriptionInput)
            AppUtils.applyDefaultTypeface(photoButton)
            AppUtils.applyDefaultTypeface(fileButton)
            AppUtils.applyDefaultTypeface(includeLogsLabel)
            AppUtils.applyDefaultTypeface(sendDetailsLabel)
        } catch (e:Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Saves the list and the loader flag under the keys that onCreateView and onActivityCreated
     * read back.
     */
    override fun onSaveInstanceState(outState:Bundle) {
        outState.putParcelableArrayList("attachmentList", attachments)
        outState.putBoolean("isLoaderRunning", loaderRunning)
        super.onSaveInstanceState(outState)
    }


    /**
     * Nothing to release, since the fragment keeps no reference to the loader's data.
     */
    override fun onLoaderReset(loader: Loader<Any?>) {}

    /**
     * Non-null data is shown as a toast and closes the activity. Null data leads to an email
     * option: the debug log entry is taken off the list, and a dialog is built around
     * FeedbackEmailClickListener with the attachments, context and description.
     */
    override fun onLoadFinished(loader: Loader<Any?>, data:Any?) {
        loaderRunning = false

        try {
            // In an instance recreated during a send, progressDialog is null; the thrown exception
            // is caught, so the result is still handled.
            progressDialog!!.dismiss()
            progressDialog = null
        } catch (e:Exception) {
            e.printStackTrace()
        }
        if(data!=null)
        {
            Toast.makeText(context,data.toString(),Toast.LENGTH_SHORT).show()
            activity!!.finish()
        }
        else
        {

            // Removes the list's final item, taking it to be the debug log that Done appended
            // while this switch was on.
            if(includeLogsSwitch.isChecked)
            {
                debugLogAttachment = null
                if(attachments!!.size>0)
                {
                    attachments!!.removeAt(attachments!!.size-1)
                }
            }
            val context = context
            val builder = F1.i(context!!)
            val application = ApplicationClass.instance
            // The listener receives the list after the log entry has been removed.
            val listener = FeedbackEmailClickListener(attachments, context, description)
            builder.r(context.getString(R.string.pos), listener)
            val workerNegative = context.getString(R.string.neg)
            builder.p(workerNegative, FeedbackDialogClickListener(2))
            val params = builder.v as h.b_2
            params.m = true
            params.f = context.getString(R.string.feedback_send_email_desc)
            val dialog = builder.k()
            dialog.show()
        }
    }

}
