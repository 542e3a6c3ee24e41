// Stand-in for AppCompat's AppCompatActivity under the name the contact row in ComposeUtils gives the activity it
// is drawn in, activities.CompatActivity. A typealias: the app's activities pass as they are.
package activities

typealias CompatActivity = androidx.appcompat.app.AppCompatActivity
