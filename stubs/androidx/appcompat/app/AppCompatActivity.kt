// Stand-in for androidx.appcompat, whose AAR needs Android's build.
package androidx.appcompat.app

open class AppCompatActivity : android.app.Activity()
