/*
 * Lists open-source libraries with their license headers and lets the user open a library's web
 * page or its full license text. onCreate inflates the binding, sets up the toolbar and list, then
 * runs a fixed library list through an Rx chain. The chain sorts the entries by title, ignoring
 * case, and fills each entry's headerText from its license header formatted with its extras. On
 * success the adapter is built, this activity becomes its click listener and the progress view is
 * hidden; on error the screen logs, shows a toast and closes. Row clicks come back through
 * moreInfoClick and fullLicenseClick.
 */
package com.elderex.licenses

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.Launcher
import com.elderex.licenses.LicensesActivity.License.APACHE2
import com.elderex.licenses.LicensesActivity.License.BSD
import com.elderex.licenses.LicensesActivity.License.MIT
import com.elderex.licenses.databinding.ActivityLicensesBinding
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.Serializable
import timber.log.Timber

class LicensesActivity : AppCompatActivity(), LicenseAdapter.ClickListener {

  companion object {
    /**
     * Builds an explicit intent from the launcher's context and lets the launcher start it.
     */
    fun start(launcher: Launcher) {
      launcher.launch(Intent(launcher.context(), LicensesActivity::class.java))
    }
  }

  private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()
  /**
   * Assigned in onCreate before setUpToolbar and the subscriber read it.
   */
  private lateinit var binding: ActivityLicensesBinding

  /**
   * Silences the lint warning for ignoring the Disposable that subscribe returns below.
   */
  @SuppressLint("CheckResult")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityLicensesBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Must follow setContentView, since setUpToolbar reaches the toolbar through binding.
    setUpToolbar()

    binding.licensesList.itemAnimator = DefaultItemAnimator()
    // The list needs a layout manager for its rows to be laid out once the subscriber attaches the
    // adapter.
    binding.licensesList.layoutManager = LinearLayoutManager(this)

    Single.just(listOf(
        Library("Kotlin", APACHE2,
            listOf("2010-2017", "JetBrains s.r.o"),
            "https://github.com/JetBrains/kotlin/tree/master/license"),
        Library("ktlint", MIT, listOf("2016", "Stanley Shyiko")),

        Library("Android Compatibility Library v4",
            APACHE2, listOf("2011-2015", "Android Open Source Project")),
        Library("Android Compatibility Library v7",
            APACHE2, listOf("2011-2015", "Android Open Source Project")),
        Library("Android Compat Support Library",
            APACHE2, listOf("2011-2015", "Android Open Source Project")),
        Library("Android SDK",
            APACHE2, listOf("2011-2015", "Android Open Source Project")),
        Library("Android Design Support Library",
            APACHE2, listOf("2011-2015", "Android Open Source Project")),
        Library("Android Fragment Support Library",
            APACHE2, listOf("2011-2015", "Android Open Source Project")),
        Library("Android RecyclerView Library",
            APACHE2, listOf("2011-2015", "Android Open Source Project")),
        Library("Android Card View Library",
            APACHE2, listOf("2011-2015", "Android Open Source Project")),
        Library("Android Constraint Layout Library",
            APACHE2, listOf("2011-2015", "Android Open Source Project")),
        Library("Android Architecture Components",
            APACHE2, listOf("2011-2015", "Android Open Source Project")),
        Library("Android Persistence Library",
            APACHE2, listOf("2011-2015", "Android Open Source Project")),
        Library("Timber", APACHE2, listOf("2013", "Jake Wharton")),
        Library("RxAndroid", APACHE2, listOf("2015", "The RxAndroid authors")),
        Library("RxBinding", APACHE2, listOf("2015", "Jake Wharton")),
        Library("RxJava", APACHE2, listOf("2016-Present", "RxJava Contributors")),
        Library("RxKotlin", APACHE2, listOf("2016", "The RxKotlin authors")),
        Library("RxLifecycle", APACHE2, listOf("2016", "Trello")),
        Library("RxPermissions", APACHE2, listOf("2015", "Thomas Bruyelle")),
        Library("RxPreferences", APACHE2, listOf("2014", "Prateek Srivastava")),
        Library("OkHttp", APACHE2, listOf("2016", "Square, Inc.")),
        Library("ThreeTen Android", APACHE2, listOf("2015", "Jake Wharton")),
        Library("Retrofit", APACHE2, listOf("2013", "Square, Inc.")),
        Library("Gson", APACHE2, listOf("2008", "Google Inc.")),
        Library("Glide", BSD, listOf("2014", "Google Inc."),
            "https://raw.githubusercontent.com/bumptech/glide/master/LICENSE")
    ))
        .map { libs -> libs.sortedWith(Comparator({ a, b -> a.title.compareTo(b.title, true) })) }
        .flatMap { sortedLibraries: List<Library> ->
          Flowable.fromIterable(sortedLibraries)
              .map { lib ->
                lib.headerText = getString(lib.license.header, *lib.extras.toTypedArray())
                // The same Library object is mutated and passed on, so toList gathers the original
                // instances, now with headerText set, back into a Single.
                lib
              }
              .toList()
        }
        .subscribe({ librariesWithHeaders ->
          val adapter = LicenseAdapter(librariesWithHeaders)
          // With no scheduler in the chain, this runs synchronously inside onCreate, before the
          // analytics event is logged.
          adapter.clickListener = this
          binding.licensesList.adapter = adapter
          // The progress view is hidden only on success; the error path closes the activity
          // instead.
          binding.licensesProgress.visibility = View.GONE
        }, { error ->
          Timber.e(error)
          Toast.makeText(this, "Unable to load licenses", Toast.LENGTH_SHORT).show()
          // Closes the screen, since there is no list to show.
          finish()
        })
    // Logged on every onCreate, so a recreated activity logs again.
    analyticsManager.logEvent(AnalyticsEvents.LEGAL)
  }

  /**
   * Sets up the toolbar for this view
   */
  private fun setUpToolbar() {
    binding.licenseToolbar.title = getString(R.string.menu_licenses)
    binding.licenseToolbar.setNavigationIcon(R.drawable.chevron_left)
    // The navigation icon acts as back by finishing this activity.
    binding.licenseToolbar.setNavigationOnClickListener{ finish() }
  }

  override fun moreInfoClick(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW).apply {
      data = Uri.parse(url)
    })
  }

  /**
   * text is a string resource id that is passed to FullLicenseActivity to show.
   */
  override fun fullLicenseClick(text: Int) {
    FullLicenseActivity.start(this, text)
  }

  /**
   * title is the sort key, extras are the header's format arguments, and moreInfoUrl stays null
   * when no page is given.
   */
  data class Library(val title: String,
                     val license: License,
                     val extras: List<String> = listOf(),
                     val moreInfoUrl: String? = null) : Serializable {
    /**
     * Declared in the body, not the constructor, so equals, hashCode and toString leave it out;
     * onCreate fills it after sorting.
     */
    var headerText: String = ""
  }

  /**
   * header is a string resource formatted with a Library's extras; fullLicense is a string
   * resource id.
   */
  enum class License(val header: Int, val fullLicense: Int) {
    APACHE2(R.string.license_header_apache2, R.string.license_apache2),
    MIT(R.string.license_header_mit, R.string.license_header_mit),
    BSD(R.string.license_header_bsd2, R.string.license_header_bsd2)
  }
}
