/*
 * Lets the user mark up an image, passed as the intent's data Uri, on an IZAImageAnnotation view
 * and then save the result. onCreate sets FLAG_SECURE on the window, sets up the toolbar and
 * status bar, hands the Uri to the view and observes the view model's bitmap LiveData; without a
 * Uri the activity finishes. The arrow, blur, rectangle and scribble handlers each pass the
 * clicked view to the view model's selectTool, and clear empties the annotation controller and
 * redraws. The smart mask button is shown only when ML Kit text recognition or face detection
 * classes can be loaded. Choosing done shows a progress dialog and passes it to
 * saveAnnotatedBitmapCoroutine on the IO dispatcher.
 */
package com.zoho.apptics.feedback.ui

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsContextWrapper
import com.zoho.apptics.core.AppticsLogger
import com.zoho.apptics.feedback.annotation.IZAImageAnnotation
import h.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.ViewClickHandler

class IZAImageAnnotationActivity : h_2() {
    lateinit var linearLayout: LinearLayout
    lateinit var toolbar:Toolbar
    lateinit var scribblingView:IZAImageAnnotation
    lateinit var smartMask:ImageView
    lateinit var radioLayout:LinearLayout
    val removedAnnotations=ArrayList<Any>()
    val annotations=ArrayList<Any>()

    companion object {
        // Probes for ML Kit face detection by loading both classes by name; it returns true only
        // if both load, and any Exception, such as ClassNotFoundException, yields false.
        fun isFaceDetectionAvailable():Boolean {
            try {
                Class.forName("com.google.mlkit.vision.face.FaceDetection")
                Class.forName("com.google.mlkit.vision.face.FaceDetector")
            } catch (e: Exception) {
                val message = "AppticsFeedback:\n " + e.stackTraceToString()
                AppticsLogger.log()
                return false
            }
            return true
        }

        // Same probe as the face check, but for the two ML Kit text recognition classes.
        fun isTextRecognitionAvailable():Boolean {
            try {
                Class.forName("com.google.mlkit.vision.text.TextRecognition")
                Class.forName("com.google.mlkit.vision.text.TextRecognizer")
            } catch (e: Exception) {
                val message = "AppticsFeedback:\n " + e.stackTraceToString()
                AppticsLogger.log()
                return false
            }
            return true
        }
    }

    /**
     * Resolves mainHeaderColor when the flag is true and fgHeaderColor otherwise; with resolveRefs
     * true, references are followed, and data holds the color value when the attribute resolves to
     * a color.
     */
    fun resolveThemeColor(isForeground: Boolean): Int {
        val typedValue = TypedValue()
        if(isForeground)
            theme.resolveAttribute(R.attr.mainHeaderColor, typedValue,true)
        else
            theme.resolveAttribute(R.attr.fgHeaderColor, typedValue,true)
        return typedValue.data
    }
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context) {
        val updatedContext = AppticsContextWrapper(newBase)
        super.attachBaseContext(updatedContext)
    }

    fun onArrowClicked(view:View){
        scribblingView.viewModel.selectTool(view)
    }

    override fun onBackPressed() {
        // Setting RESULT_OK here means the caller receives OK even on a back press, including the
        // toolbar home item, which routes through this method.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    fun onBlurClicked(view:View){
        scribblingView.viewModel.selectTool(view)
    }

    fun onClearClicked(view: View) {
        scribblingView.annotationController.clear()
        // Without invalidate, the view would keep showing the cleared annotations until its next
        // redraw.
        scribblingView.invalidate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppticsComponent.isForeground = false
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // FLAG_SECURE blocks screenshots and screen recording of this window while the image is
        // being marked up.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.apptics_image_annotation)
        linearLayout= findViewById(R.id.linearLayout)
        scribblingView= findViewById(R.id.scribblingView)
        smartMask=findViewById(R.id.smartMask)
        val rectangle=findViewById<ImageView>(R.id.rectangle)
        val arrow=findViewById<ImageView>(R.id.arrow)
        val blur=findViewById<ImageView>(R.id.blur)
        val scribble=findViewById<ImageView>(R.id.scribble)
        val clear=findViewById<ImageView>(R.id.clear)
        radioLayout=findViewById(R.id.radioLayout)
        toolbar = findViewById(R.id.toolbar)
        val toolbarTitle=findViewById<TextView>(R.id.toolbar_title)
        val handler=ViewClickHandler(this,7)
        val toolbarNavigationIcon=findViewById<ImageView>(R.id.toolbar_back_action)
        toolbarNavigationIcon.setOnClickListener(handler)
        val currentWindow = window
        // Light or dark status bar icons, depending on the flag
        val isLightStatusBar = AppticsComponent.isForeground
        val statusBarWindow: Window? = currentWindow
        val insetsController = currentWindow.insetsController as WindowInsetsController
        if (isLightStatusBar) {
            if (statusBarWindow != null) {
                val decorView = statusBarWindow.decorView
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or decorView.systemUiVisibility
            }
            insetsController.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            if (statusBarWindow != null) {
                val decorView = statusBarWindow.decorView
                decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
        }
        window.isNavigationBarContrastEnforced = false
        ViewCompat.setOnApplyWindowInsetsListener(linearLayout, MultiModeCallback(1))
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, MultiModeCallback(0))

        z(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        val path=intent.data
        // A null Uri calls finish(), but onCreate still runs to the end, so the smart mask setup
        // below executes either way.
        if(path!=null) {
            scribblingView.imageUri=path
            scribblingView.bitmapFromUriError= ActivityFinisherLambda(this)
            val bitmap=scribblingView.viewModel.bitmapLiveData()
            // With this activity as the lifecycle owner, bitmap updates arrive only while it is at
            // least started, and the observer is removed on destroy.
            bitmap.observe(this, FunctionObserver(TokenCallback(this)))
        }else finish()

        // Either probe succeeding is enough; if both fail, the mask button keeps its layout
        // visibility and the controller refresh is skipped.
        if(IZAImageAnnotationActivity.isTextRecognitionAvailable() || IZAImageAnnotationActivity.isFaceDetectionAvailable()){
            smartMask.visibility=View.VISIBLE
            scribblingView.annotationController.refresh(false,scribblingView.displayMetrics)
            // Night mode tints the icon with mainHeaderColor and day mode with fgHeaderColor;
            // SRC_ATOP recolors only the icon's non-transparent pixels.
            smartMask.setColorFilter(
                if(scribblingView.viewModel.isNightMode()) {
                    resolveThemeColor(true)
                }
                else{
                    resolveThemeColor(false)
                },
                PorterDuff.Mode.SRC_ATOP)
        }
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater: MenuInflater = getMenuInflater()
        menuInflater.inflate(R.menu.apptics_image_annotation_menu, menu)
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.autoColoredIconTint, typedValue, true)

        // Apply it to the done menu item (modify icon's color filter)
        val doneMenuItem = menu.findItem(R.id.done)
        // The safe calls skip tinting if the inflated menu has no done item or that item has no
        // icon.
        doneMenuItem?.icon?.colorFilter = PorterDuffColorFilter(typedValue.data, PorterDuff.Mode.SRC_ATOP)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            R.id.done ->{
                // The dialog is the value of builder.k() from whichever branch completes: first a
                // layout with a CircularProgressIndicator and, if anything in that attempt throws,
                // a fallback layout with a plain ProgressBar.
                val dialog=  try{
                    val layout=layoutInflater.inflate(R.layout.apptics_svg_loading_view,null)
                    val indicator=layout.findViewById<CircularProgressIndicator>(R.id.feedback_loading_view)
                    val typedValue=TypedValue()
                    this.theme.resolveAttribute(R.attr.autoColoredEgg,typedValue,true)
                    // Both branches color their indicator from the same autoColoredEgg attribute:
                    // the circular indicator through its track color and the fallback bar through
                    // its indeterminate tint list.
                    indicator.trackColor=typedValue.data
                    val builder=q3.b_2(this, 0)
                    val params=builder.v as h.b_2
                    params.q=layout
                    params.m=false
                    builder.k()
                }
                catch (e:Exception){
                    val message = "AppticsFeedback:\n " + e.stackTraceToString()
                    AppticsLogger.log()
                    val layout=layoutInflater.inflate(R.layout.apptics_screenshot_loading_view,null)
                    val progressBar=layout.findViewById<ProgressBar>(R.id.feedback_loading_view)
                    val typedValue=TypedValue()
                    this.theme.resolveAttribute(R.attr.autoColoredEgg,typedValue,true)
                    progressBar.indeterminateTintList= ColorStateList.valueOf(typedValue.data)
                    val builder=F1.i(this)
                    val params=builder.v as h.b_2
                    params.q=layout
                    params.m=false
                    builder.k()
                }
                // The dialog is shown on the main thread before the save starts, and the coroutine
                // receives it; running in lifecycleScope cancels the save if the activity is
                // destroyed.
                dialog.show()
                lifecycleScope.launch(Dispatchers.IO) { saveAnnotatedBitmapCoroutine(this@IZAImageAnnotationActivity, dialog) }
                return true
            }
            android.R.id.home -> {
                // Routes through the overridden onBackPressed, so home also returns RESULT_OK.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun onRectangleClicked(view:View){
        scribblingView.viewModel.selectTool(view)
    }

    fun onScribbleClicked(view:View){
        scribblingView.viewModel.selectTool(view)
    }

    fun onSmartMaskClicked(view: View) {
        // Runs on the main dispatcher within lifecycleScope, so the load is cancelled with the
        // activity's lifecycle.
        lifecycleScope.launch(Dispatchers.Main) { loadAnnotationCoroutine(this@IZAImageAnnotationActivity) }
    }
}
