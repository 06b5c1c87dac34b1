// Stand-in for the third-party application SDK: it holds the Application it was initialised with.
package sdk

import android.app.Application

object ApplicationSdk {
    var application: Application? = null
        private set

    fun initialize(application: Application) {
        this.application = application
    }
}
